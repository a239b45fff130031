/*
 * Shows a page of welfare goods in a ListView. A fragment built through newInstance carries its
 * page number in its arguments, and onCreate reads that number back. initView fills the list with
 * an adapter that is given the page number and the receiveBtn callback. A tap on a row and a tap
 * on the button inside a row each show a toast.
 */
package com.belrotia.androidshenzan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.WelfareGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利商品
 */

public class PreWelfareGoodsFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private int mPage;
    ListView welListView;
    /**
     * 福利按钮回调
     */
    public WelfareGoodsListAdapter.ReceiveBtn receiveBtn = new WelfareGoodsListAdapter.ReceiveBtn() {
        @Override
        public void click(View v) {
            Toast.makeText(getActivity(), "福利商品按钮被点击", Toast.LENGTH_LONG).show();
            // The clicked view's tag is logged as the row position.
            Log.v("mia", "listview的内部的按钮被点击了！，位置是-->" + (Integer) v.getTag() + ",内容是-->" + v.getTag());
        }
    };

    /**
     * The page is passed in an arguments Bundle rather than a constructor, because arguments
     * survive when the system re-creates the fragment.
     */
    public static PreWelfareGoodsFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PreWelfareGoodsFragment fragment = new PreWelfareGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This needs arguments set as in newInstance; without them getArguments returns null and
        // this line throws.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.welfare_goods_fragment, container, false);
        return view;
    }

    public void initView() {
        // Five placeholder rows, holding the strings "0" to "4".
        List<String> listData = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            listData.add("" + i);
        }

        // The adapter gets the button callback and the page number, so each row's button click
        // reaches receiveBtn.
        WelfareGoodsListAdapter welfareGoodsListAdapter = new WelfareGoodsListAdapter(getActivity(), listData,
                receiveBtn, mPage);
        welListView.setAdapter(welfareGoodsListAdapter);
        welListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), "福利商品item被点击", Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
