/*
 * Runs HTTP calls off the caller's thread on a fixed pool of three threads, so at most three run
 * at once and the rest wait in the queue. The commitData* methods optionally add the apiv2 prefix,
 * then the Base variants submit a task that calls HttpUtil and passes the body to a
 * HasDataInterface on that same pool thread. A lazily created singleton owns the pool for the life
 * of the process.
 */
package com.belrotia.androidshenzan.util.http;

import com.belrotia.androidshenzan.util.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpWorkHelper {

    public static volatile HttpWorkHelper helper;
    public static final Object look = new Object();

    ExecutorService pool = Executors.newFixedThreadPool(3);

    private HttpWorkHelper() {
    }

    public void run(Runnable r) {
        // Shares the request pool, so long tasks here delay queued requests.
        pool.submit(r);
    }

    public static HttpWorkHelper getInstance() {
        if (helper == null) {
            synchronized (look) {
                if (helper == null) {
                    helper = new HttpWorkHelper();
                }
            }
        }
        return helper;
    }

    public void commitDataByGet(String urlString, String data,
                                final HasDataInterface hasData) {
        commitDataByGetBase(AppInterface.getPrefixUrl(urlString), data, hasData);
    }

    public void commitDataByPost(String urlString, String data,
                                 final HasDataInterface hasData) {
        commitDataByPostBase(AppInterface.getPrefixUrl(urlString), data, hasData);
    }

    public void commitDataByPostBase(final String urlString, final String data,
                                     final HasDataInterface hasData) {
        pool.submit(new Runnable() {
            // Per-task field holding the body; null until HttpUtil returns.
            String twoData;

            @Override
            public void run() {
                // A thrown exception is only logged; twoData stays null and a non-null callback
                // still runs, with null signalling failure.
                try {
                    twoData = HttpUtil
                            .commitDataByPostUrl(
                                    urlString,
                                    data);
                } catch (Exception e) {
                    LogUtil.net("网络请求出错：" + urlString, e);
                }
                // An exception from the callback ends in the Future returned by submit, which is
                // discarded, so it is not reported.
                if (hasData != null) {
                    hasData.HasData(twoData);
                }
            }
        });
    }

    public void commitDataByGetBase(final String url, final String data,
                                    final HasDataInterface hasData) {
        pool.submit(new Runnable() {
            String twoData;

            @Override
            public void run() {
                try {
                    twoData = HttpUtil.commitDataByGetUrl(
                            url, data);
                } catch (Exception e) {
                    // Same failure rule as the POST task: log, then deliver null.
                    LogUtil.net("网络请求出错：" + url, e);
                }
                if (hasData != null) {
                    hasData.HasData(twoData);
                }
            }
        });
    }

}
