/*
 * Welfare goods page that reads a page index and a welfare tag from its arguments and inflates its
 * layout. initView fills welListView with five placeholder strings, "0" to "4", through
 * WelfareGoodsListAdapter, passing along receiveBtn and the page index. Tapping a row shows one
 * long toast, and the adapter's button shows another, different one.
 */
package com.belrotia.androidshenzan.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.WelfareGoodsListAdapter;

import java.util.ArrayList;

public class PreWelfareGoodsFragment extends Fragment {
    public static final String ARG_PAGE = "ARG_PAGE";
    public static final String WELFARE_TAG = "WELFARE_TAG";
    private int mPage;

    private int welfare_tag;
    ListView welListView;

    /**
     * Stores page and tag in the argument bundle so onCreate can read them back after the fragment
     * is recreated.
     */
    public static PreWelfareGoodsFragment newInstance(int page,int tag) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        args.putInt(WELFARE_TAG, tag);

        PreWelfareGoodsFragment fragment = new PreWelfareGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
        welfare_tag = getArguments().getInt(WELFARE_TAG);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; list setup is done separately in initView.
        return inflater.inflate(R.layout.welfare_goods_fragment,container,false);
    }

    public void initView(){
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0 ;i < 5 ;i++){
            list.add(i+"");
        }
        WelfareGoodsListAdapter adapter = new WelfareGoodsListAdapter(getActivity(),list,receiveBtn,mPage);
        welListView.setAdapter(adapter);

        welListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Toast.makeText(getActivity(),"福利商品item被点击",Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Button callback handed to the adapter; it calls getActivity at click time rather than
     * capturing the activity earlier.
     */
    public WelfareGoodsListAdapter.ReceiveBtn receiveBtn = new WelfareGoodsListAdapter.ReceiveBtn() {
        @Override
        public void click(View view) {
            Toast.makeText(getActivity(),"福利商品按钮被点击",Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
