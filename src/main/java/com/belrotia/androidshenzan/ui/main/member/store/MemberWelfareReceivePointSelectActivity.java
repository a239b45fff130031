/*
 * Lets the user choose a self-pickup point for one goods id and submit that choice. The launching
 * intent carries the goods id, and onCreate shows an empty list while it asks ShopCardManager for
 * the points. hasList is the callback for that request: it fills the adapter and preselects the
 * first point. Tapping a row moves the selection through the adapter, which records the index in
 * selectPosition, a field the activity shares with its inner adapter. The commit button sends the
 * chosen point with the goods id and finishes the screen when the reply code is 1000.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.SinceBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.SystemAttribute;

import java.util.ArrayList;
import java.util.List;

public class MemberWelfareReceivePointSelectActivity extends BaseBarActivity implements ShopCardManager.SelectSinceInterface, View.OnClickListener {

    private ListView listview;
    private SinceAdapter adapter;
    /**
     * Index into the adapter's list of the chosen point; only setSelect writes it and onClick
     * reads it.
     */
    private int selectPosition;
    private View mCommit;
    /**
     * Goods id taken from the launching intent and sent along with the chosen point.
     */
    private String good_id;

    public static void toStart(Activity ac, String goods_id){
        Intent intent = new Intent(ac,MemberWelfareReceivePointSelectActivity.class);
        // The "good_id" key must match the one read in hasIntent.
        intent.putExtra("good_id",goods_id);
        ac.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        good_id = intent.getStringExtra("good_id");
    }

    @Override
    protected void onCreate(@Nullable Bundle icic) {
        super.onCreate(icic);
        setContentView(R.layout.select_list);
        listview = (ListView) findViewById(R.id.list);
        listview.setBackgroundResource(R.color.background_color);
        listview.setDivider(null);
        // The adapter starts with an empty list so the screen can render before the point list
        // arrives in hasList.
        adapter = new SinceAdapter(new ArrayList<SinceBean>());
        listview.setAdapter(adapter);
        // Passes this activity as the callback, so the result comes back through hasList.
        ShopCardManager.getInstance().getSelectSine(this);
        setTitle("自提点选择");
        listview.getSelectedItem();
        mCommit = findViewById(R.id.commit);
        mCommit.setOnClickListener(this);
    }

    @Override
    public void hasList( String res, ArrayList<SinceBean> lb) {
        adapter.sinceListBeans.clear();//清除所有
        if(lb != null){
            adapter.sinceListBeans.addAll(lb);
        }else{
            showToast(res);
        }
        adapter.notifyDataSetChanged();
        adapter.setSelect(0);//刷新适配器后设置第一个为选择；
    }

    @Override
    public void onClick( View v) {
        // Guards against committing before any point is loaded or with an index outside the list.
        if (selectPosition >= 0 && selectPosition < adapter.sinceListBeans.size()){
            SinceBean sinceBean = adapter.sinceListBeans.get(selectPosition);
            // Sends the chosen point's user_id converted to a string, together with the goods id.
            ShopCardManager.getInstance().putSelectSine(good_id, Integer.toString(sinceBean.getUser_id())
                    , new BaseInfoInterface() {
                        @Override
                        public void hasInfo(String res, BaseBean i) {
                            // Only code 1000 closes the screen, but the server message is shown in
                            // every case.
                            if (i != null && i.getCode() == 1000){
                               finish();
                            }
                            showToast(res);
                        }
                    });
        }else{
            showToast(" 错误选择！");
        }
    }

    /**
     * Inner class, so it can write the activity's selectPosition and use its getLayoutInflater.
     */
    class SinceAdapter extends BaseAdapter {

        /**
         * This is the same list object passed in, and hasList clears and refills it directly.
         */
        private final List<SinceBean> sinceListBeans;

        SinceAdapter( List<SinceBean> data)
        {
            sinceListBeans = data;
        }

        /**
         * Negative indexes and ones above the size fall back to 0. Exactly the bean at i gets the
         * selected flag: with 3 points and i = 2 the flags become false, false, true and
         * selectPosition becomes 2. The refresh then redraws the check marks.
         */
        public void setSelect( int i)
        {
            if (i < 0 || i > sinceListBeans.size())
                i = 0;

            for (int k = 0; k < sinceListBeans.size(); k++)
                sinceListBeans.get(k).setSelect(k == i);
            selectPosition = i;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The null check reports zero rows, though the list is assigned once from the
            // constructor.
            return sinceListBeans == null ? 0 : sinceListBeans.size();
        }

        @Override
        public Object getItem( int position) {
            return null;
        }

        @Override
        public long getItemId( int i) {
            return 0;
        }

        /**
         * Reuses recycled rows through the holder stored as the view's tag, creating a holder only
         * for freshly inflated rows. The position is reset on every bind because a recycled row
         * can show a different point than before.
         */
        @Override
        public View getView( int position,  View v,  ViewGroup vg) {
            holder hld;
            if (v == null)
            {
                v = getLayoutInflater().inflate(R.layout.gift_since_list_select_item, vg, false);
                hld = new holder(v);
            }
            else
                hld = (holder) v.getTag();
            hld.setPosition(position);
            hld.setData(sinceListBeans.get(position));
            return v;
        }

        public class holder {

            private TextView mTitle;
            private TextView mAddress;
            private TextView mKing;
            private CheckedTextView mCheck;
            private TextView mPhone;
            /**
             * Read by the row click listener, so it must always hold the position last bound to
             * this row.
             */
            private int position;

            public void setPosition(int position) {
                this.position = position;
            }

            public holder( View v) {
                mTitle = (TextView) v.findViewById(R.id.title);
                mAddress = (TextView) v.findViewById(R.id.address);
                mCheck = (CheckedTextView) v.findViewById(R.id.check);
                mPhone = (TextView) v.findViewById(R.id.phone);
                mKing = (TextView) v.findViewById(R.id.king);

                mAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                mPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick( View v)
                    {
                        String s = mPhone.getText().toString();
                        // Dials only when the shown number is non-empty and longer than 3
                        // characters, passing it to SystemAttribute.ToCall.
                        if (!TextUtils.isEmpty(s) && s.length() > 3)
                            SystemAttribute.ToCall(MemberWelfareReceivePointSelectActivity.this, s);
                    }
                });

                v.setTag(this);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects whatever position this row currently shows; setSelect then
                        // refreshes every row so only this one is checked.
                        setSelect(position);
                    }
                });
            }

            public void setData( SinceBean item) {
                // A null item is replaced by an empty bean so the getters below can still be
                // called.
                if (item == null)
                    item = new SinceBean();
                mTitle.setText("自提点："+ item.getShop_name());
                mAddress.setText(item.getShop_address());
                mPhone.setText(item.getMobile_phone());
                // The check mark mirrors the flag that setSelect sets on the bean.
                mCheck.setChecked(item.isSelect());
                mKing.setText(item.getReceive_type());
            }
        }
    }
}
