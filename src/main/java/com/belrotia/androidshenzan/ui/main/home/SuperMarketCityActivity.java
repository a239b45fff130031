/*
 * Lets the user pick a region from a list supplied by the server and returns it to the caller as
 * an activity result. start launches the screen for a result. onCreate builds the list and
 * requests cities from SystemManager, and hasInfo flattens the response into superMarketCityBeans,
 * sorts it and starts GPS through FoundManger. Each GPS fix is reverse-geocoded, and
 * onRegeocodeSearched puts the first matching entry at the top, labelled with the province 当前定位
 * and replacing any earlier such entry. A tap returns the chosen bean under cityData with
 * returnFlag, which callers read back with the static getData.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.AdapterUtils;
import com.belrotia.androidshenzan.adapter.CitySelectAdapter;
import com.belrotia.androidshenzan.manage.FoundManger;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.SuperMarketCityBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 多个地区选择
 * <p>
 */

public class SuperMarketCityActivity extends BaseBarActivity implements SystemManager.SuperMarketCityInterface
        , FoundManger.GpsFindInterface, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request code passed to startActivityForResult by both start overloads.
     */
    public static final int startFlag = 0x45F;

    /**
     * Result code set together with the chosen city. It is not RESULT_OK, so a caller has to
     * compare against this value.
     */
    public static final int returnFlag = 0x461;
    protected ListView mList;
    /**
     * The adapter holds this same list, so the list is changed in place and followed by
     * notifyDataSetChanged rather than being replaced.
     */
    public ArrayList<SuperMarketCityBean> superMarketCityBeans = new ArrayList<>();


    public static void start(Activity context) {
        Intent intent = new Intent(context, SuperMarketCityActivity.class);
        context.startActivityForResult(intent, startFlag);
    }
    public static void start(Fragment context) {
        Intent intent = new Intent(context.getContext(), SuperMarketCityActivity.class);
        context.startActivityForResult(intent, startFlag);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择所在地区");
        setContentView(R.layout.a_a_list);
        initView();
    }

    public void getData() {
        SystemManager.getInstance().getSuperMarketCity(this);
    }

    private void initView() {
        mList = (ListView) findViewById(R.id.list);

        citySelectAdapter = new CitySelectAdapter(this, superMarketCityBeans);
        mList.setAdapter(citySelectAdapter);

        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on any position beyond the current list size are ignored.
                if (position < superMarketCityBeans.size()) {
                    Intent intent = new Intent();
                    intent.putExtra("cityData", superMarketCityBeans.get(position));
                    setResult(returnFlag, intent);
                    finish();
                }
            }
        });

        getData();
    }

    public static SuperMarketCityBean getData(Intent data) {
        // Returns null when the Intent has no cityData extra; data itself must not be null.
        return (SuperMarketCityBean) data.getSerializableExtra("cityData");
    }

    @Override
    public void GpsFind(double lat, double lng) {
        // The searcher is created on the first fix and reused for every later fix.
        if(geocodeSearch==null){
            geocodeSearch = new GeocodeSearch(SuperMarketCityActivity.this);
            geocodeSearch.setOnGeocodeSearchListener(SuperMarketCityActivity.this);
        }
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lng), 200, GeocodeSearch.AMAP);

        // The answer arrives asynchronously in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(query);
    }

    GeocodeSearch geocodeSearch;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {

        if (result != null && result.getRegeocodeAddress() != null) {
            String province = result.getRegeocodeAddress().getProvince();
            String city = result.getRegeocodeAddress().getCity();
            // Falls back to the district when the city is empty; if both are empty, the list is
            // left unchanged.
            if(TextUtils.isEmpty(city)){
                city = result.getRegeocodeAddress().getDistrict();
            }

            if(TextUtils.isEmpty(city)){
                return;
            }

            SuperMarketCityBean gpsSelectCityBean = null;
            for (SuperMarketCityBean c : superMarketCityBeans) {
                try {
                    // An entry matches when either city name contains the other. Failing that, an
                    // entry whose own province and city names overlap matches on its province
                    // alone. For example, a located city "Springfield City" matches an entry whose
                    // city is "Springfield" through the first test.
                    if ((!TextUtils.isEmpty(c.getCity()) && city.contains(c.getCity()))
                            || (!TextUtils.isEmpty(c.getCity()) &&  c.getCity().contains(city))
                            || (!TextUtils.isEmpty(c.getCity()) && (c.getProvince().contains(c.getCity()) || c.getCity().contains(c.getProvince())) && (province.contains(c.getProvince()) || c.getProvince().contains(province)))
                            ) {
                        gpsSelectCityBean = new SuperMarketCityBean(c);
                        break;
                    }
                } catch (Exception e) {
                    // An entry that throws, for instance one with a null province, is logged and
                    // skipped, and the search goes on to the next entry.
                    LogUtil.d("",e);
                }
            }

            LogUtil.d("" + gpsSelectCityBean);
            if (gpsSelectCityBean != null) {
                // Removes an earlier location entry, so repeated fixes keep only one location
                // entry at the top.
                if (superMarketCityBeans.size() > 0
                        && "当前定位".equals(superMarketCityBeans.get(0).getProvince())) {
                    superMarketCityBeans.remove(0);
                }
                gpsSelectCityBean.setProvince("当前定位");
                superMarketCityBeans.add(0, gpsSelectCityBean);
            }
            citySelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {

    }

    CitySelectAdapter citySelectAdapter;

    /**
     * Registers this activity with FoundManger and starts GPS, and fixes return through GpsFind.
     * It runs after every successful hasInfo, so the location entry is added to a list that is
     * already sorted.
     */
    void initLocationBean() {
        FoundManger.getInstance().setActivity(this);
        FoundManger.getInstance().setGps(this);
        FoundManger.getInstance().startGps();
    }

    @Override
    public void hasInfo(String why, ArrayList<SuperMarketCityBean> superMarketCityBeans) {
        if (superMarketCityBeans != null) {
            this.superMarketCityBeans.clear();

            // If the first top-level item has an empty child list, it is dropped and only children
            // are added. If the second item has no children, or there is only one item, the
            // top-level items are kept as well. Example: [A with no children, B with b1 and b2]
            // gives b1, b2, while [A with a1] gives A, a1.
            if (superMarketCityBeans.size() > 0 && superMarketCityBeans.get(0).getChild()!=null && superMarketCityBeans.get(0).getChild().size() < 1) {
                superMarketCityBeans.remove(0);
            }else if(superMarketCityBeans.size()>1 && AdapterUtils.isEmpty(superMarketCityBeans.get(1).getChild())
                    || superMarketCityBeans.size() < 2){
                this.superMarketCityBeans.addAll(superMarketCityBeans);
            }
            for (SuperMarketCityBean current : superMarketCityBeans) {

                if (current.getChild() != null) {

                    this.superMarketCityBeans.addAll(current.getChild());
                }
            }
            Collections.sort(this.superMarketCityBeans, new SuperMarketCitySort());
            //定位自动加入 可选城市
            initLocationBean();

            citySelectAdapter.notifyDataSetChanged();
        } else {
            // A null list means the request failed: why is shown, and the current list keeps its
            // contents.
            show(why);
        }
    }

    /**
     * Orders entries by province, then by city when provinces are equal. When the first argument
     * is labelled 当前定位, it always compares greater.
     */
    class SuperMarketCitySort implements Comparator<SuperMarketCityBean> {

        @Override
        public int compare(SuperMarketCityBean collectInfo1, SuperMarketCityBean collectInfo2) {
            if("当前定位".equals(collectInfo1.getProvince())){
                return 1;
            }
            int r = collectInfo1.getProvince().compareTo(collectInfo2.getProvince());
            if (r == 0) {
                return collectInfo1.getCity().compareTo(collectInfo2.getCity());
            }
            return r;
        }
    }

}
