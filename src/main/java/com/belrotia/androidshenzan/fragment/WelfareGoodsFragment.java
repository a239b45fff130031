/*
 * Shows a vertical, paged list of goods fetched from the server, and opens a detail screen when a
 * row or its button is tapped. Each page request runs welfareGoodsRunnable on a new thread, which
 * posts its result to welfareGoodsHandler. The handler appends to listDate, the same list the
 * adapter was built on, and sets the adapter's loading flag. PAGE_TAG is the shared page counter:
 * onCreateView resets it to 1, each load-more raises it before a request starts, and a failed
 * request lowers it again. onDestroyView drops any messages still queued.
 */
package com.belrotia.androidshenzan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.adapterbase.BaseViewHolder;
import com.belrotia.androidshenzan.ui.main.login.LoginActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberWelfareGoodsDetailActivity;
import com.belrotia.androidshenzan.util.http.HttpUtil;
import com.belrotia.androidshenzan.util.protocol.DataFactory;
import com.belrotia.androidshenzan.util.protocol.WelfareGoodsInfo;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WelfareGoodsFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the page number and onCreate reads it back.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;

    /**
     * Stores the page in the arguments Bundle, which Android keeps with the fragment and restores
     * when it is recreated, so onCreate can always read it back.
     */
    public static WelfareGoodsFragment newInstance(int page) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_PAGE, page);
        WelfareGoodsFragment welfareGoodsFragment = new WelfareGoodsFragment();
        welfareGoodsFragment.setArguments(bundle);
        return welfareGoodsFragment;
    }

    protected Unbinder unbinder;

    @BindView(R.id.welfare_goods_fragment_listview)
    protected RecyclerView welGoodsList;

    protected Activity mAct;

    /**
     * Page number the runnable sends with its next request; it starts at 1.
     */
    protected int PAGE_TAG = 1;
    protected WelfareGoodsAdapter welfareGoodsAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance: without arguments, getArguments() returns null
        // and this line throws.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.welfare_goods_fragment,container,false);
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        // The fragment object can outlive its view, so the list and counter may still hold an
        // earlier view's data. Clearing them makes the new adapter start empty at page 1. The
        // first request is started only after initView, so the handler always finds the adapter.
        listDate.clear();
        PAGE_TAG = 1;
        initView();
        new Thread(welfareGoodsRunnable).start();
        return view;
    }


    /**
     * Backing list shared with the adapter. The handler appends to it and the click listener
     * indexes into it by position, so it must stay in step with what the adapter shows.
     */
    List<WelfareGoodsInfo> listDate = new ArrayList<>();
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mAct);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        welGoodsList.setLayoutManager(layoutManager);
        welfareGoodsAdapter = new WelfareGoodsAdapter(mAct,welGoodsList,listDate, R.layout.welfare_goods_fragment_item);
        welGoodsList.setAdapter(welfareGoodsAdapter);
        welfareGoodsAdapter.setOnItemClickListener(new BaseLoadMoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Looks up the tapped row in listDate by position and passes its goods id and
                // deduction value to the detail screen.
                MemberWelfareGoodsDetailActivity.toStart(mAct,listDate.get(position).getGoods_id(),listDate.get(position).getDz_deduction());
            }
        });

        welfareGoodsAdapter.setOnLoadMoreListener(new BaseLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the thread starts, so the runnable reads the next page number. If
                // that request fails, case 3 of the handler lowers it back.
                PAGE_TAG++;
                new Thread(welfareGoodsRunnable).start();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Drops results still queued for the handler, because after unbind the bound views are
        // cleared and handleMessage would touch a destroyed view's adapter.
        welfareGoodsHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs off the main thread and only posts a Message. what=0 carries the parsed list, 1 the
     * server message and 2 the code 1001. A null response posts nothing; any exception posts 3.
     */
    private Runnable welfareGoodsRunnable = new Runnable() {
        @Override
        public void run(){
            try {
                String sessionid = HttpUtil.sessionId;
                JSONObject jsonObject = new JSONObject();
                // The query is the JSON text of status 0 and the current page, sent through
                // HttpUtil together with the shared session id.
                jsonObject.put("status", 0);
                jsonObject.put("page", PAGE_TAG);//页码
                String responseData = HttpUtil.commitDataByGet("ShopKeeper/welfareGoods?",sessionid,jsonObject.toString());
                if (null != responseData){
                    JSONObject responseJSON = new JSONObject(responseData);
                    Message msg = new Message();
                    // Code 1000 carries a data array, 1001 gets its own message type, and any
                    // other code forwards the server's message text. A body without the expected
                    // keys throws and ends as what=3.
                    if (responseJSON.getInt("code") == 1000){
                        JSONArray resData = responseJSON.getJSONArray("data");
                        List<WelfareGoodsInfo> goodsInfos = DataFactory.jsonToArrayList(resData.toString(),
                                WelfareGoodsInfo.class);
                        msg.what = 0;
                        msg.obj = goodsInfos;
                        welfareGoodsHandler.sendMessage(msg);
                    }else if (responseJSON.getInt("code") == 1001){
                        msg.what = 2;
                        // The code is boxed as an Integer here and unboxed by the (int) cast in
                        // case 2.
                        msg.obj = responseJSON.getInt("code");
                        welfareGoodsHandler.sendMessage(msg);
                    }else {
                        msg.what = 1;
                        msg.obj = responseJSON.getString("message");
                        welfareGoodsHandler.sendMessage(msg);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                welfareGoodsHandler.sendEmptyMessage(3);
            } catch (IOException e) {
                e.printStackTrace();
                welfareGoodsHandler.sendEmptyMessage(3);
            }  catch (Exception e){
                e.printStackTrace();
                welfareGoodsHandler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment.
     * handleMessage runs on that thread, which is where it updates views and the adapter.
     */
    private Handler welfareGoodsHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    List<WelfareGoodsInfo> welfareGoodsInfos = (List<WelfareGoodsInfo>) msg.obj;
                    if (welfareGoodsInfos.size()>=0){
                        listDate.addAll(welfareGoodsInfos);
                    }
                    // The size of the returned page decides the loading flag: 7 items set it to
                    // true, 10 or more set it to false.
                    if (welfareGoodsInfos.size() < 10) {
                        welfareGoodsAdapter.setLoading(true);
                    } else {
                        welfareGoodsAdapter.setLoading(false);
                    }
                    // Appending to listDate changes the adapter's data in place, so the adapter
                    // must be told to redraw.
                    welfareGoodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    String message = (String) msg.obj;
                    Toast.makeText(mAct, message, Toast.LENGTH_SHORT).show();
                    // The server-message and 1001 cases both pass null to addAll and set the
                    // loading flag; case 2 then also opens the login screen.
                    welfareGoodsAdapter.addAll(null);
                    welfareGoodsAdapter.setLoading(true);
                    break;
                case 2:
                    int code = (int) msg.obj;
                    welfareGoodsAdapter.addAll(null);
                    welfareGoodsAdapter.setLoading(true);
                    if (code == 1001){
                        Intent intent = new Intent(mAct, LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case 3:
                    // Undoes the raise from onLoadMore. For example, if loading page 3 fails,
                    // PAGE_TAG goes back to 2 and the next load-more asks for page 3 again. The
                    // loading flag is also cleared.
                    PAGE_TAG--;
                    welfareGoodsAdapter.setLoading(false);
                    break;
            }
        };
    };

    /**
     * Inner, non-static class, so its click listener can reach the fragment's mAct.
     */
    protected class WelfareGoodsAdapter extends BaseLoadMoreAdapter<WelfareGoodsInfo>{

        public WelfareGoodsAdapter(Context mContext, RecyclerView recyclerView, List<WelfareGoodsInfo> mDatas, int mLayoutId) {
            super(mContext, recyclerView, mDatas, mLayoutId);
        }

        @Override
        public void convert(Context mContext, RecyclerView.ViewHolder holder, final WelfareGoodsInfo welfareGoodsInfo) {
            // Only BaseViewHolder rows are bound; any other holder type from the base adapter is
            // left untouched.
            if (holder instanceof BaseViewHolder){
                ((BaseViewHolder)holder).setText(R.id.welfare_goods_fragment_item_goods_name, welfareGoodsInfo.getGoods_name());
                ((BaseViewHolder)holder).setText(R.id.welfare_goods_fragment_item_offset_count, welfareGoodsInfo.getDz_deduction()+"");
                ((BaseViewHolder)holder).setImageUrl(R.id.welfare_goods_fragment_item_img, Uri.parse(welfareGoodsInfo.getGoods_img()));
                ((BaseViewHolder)holder).setText(R.id.welfare_goods_fragment_item_receive_count, Integer.toString(welfareGoodsInfo.getGoods_number()));
                ((BaseViewHolder)holder).setOnClickListener(R.id.welfare_goods_item_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MemberWelfareGoodsDetailActivity.toStart(mAct,welfareGoodsInfo.getGoods_id(),welfareGoodsInfo.getDz_deduction());
                    }
                });
            }
        }
    }
}
