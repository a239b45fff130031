/*
 * Shows a home-page section of special goods in a list by merging the bean's left and right goods
 * into one ordered list. getCount adds up the two source lists. get builds the merged list on
 * first use and caches it. getView picks a featured or normal row layout by position and binds the
 * row through a Holder kept in the view's tag. setDate swaps the source bean and empties the cache
 * so the next get rebuilds it, and row taps go to the OnClick callback given at construction.
 */
package com.belrotia.androidshenzan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

public class IndexSpecialAdapter extends BaseAdapter {

    private final LayoutInflater la;
    OnClick onClick;
    /**
     * Source bean; while it is null the adapter reports no rows.
     */
    HomeInfoBean.SpecialGoodsBean data;

    public IndexSpecialAdapter(Context context, OnClick onClick){
        la = LayoutInflater.from(context);
        this.onClick = onClick;
    }

    public IndexSpecialAdapter(Context context, OnClick onClick, HomeInfoBean.SpecialGoodsBean data){
        this(context, onClick);
        this.data = data;
    }

    public void setDate(HomeInfoBean.SpecialGoodsBean data){
        this.data = data;
        // Clearing the cache is what makes get rebuild it; without this the old merged order would
        // still be served for the new bean.
        SpecialGoodLists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(data==null)
            return 0;
        // The sum of both lists, which equals the size of the merged list once get has built it.
        return AdapterUtils.getListSize(data.getLeft())+AdapterUtils.getListSize(data.getRight());
    }

    /**
     * Merged cache, filled lazily by get and emptied only by setDate.
     */
    private List<HomeInfoBean.SpecialGoodsBean.SpecialGoodBean> SpecialGoodLists = new ArrayList<>();

    /**
     * Builds the cache only when it is empty, so data must be non-null at that point; after that
     * it just indexes the cache and returns null past its end.
     */
    public HomeInfoBean.SpecialGoodsBean.SpecialGoodBean get(int position){
        if (SpecialGoodLists.isEmpty()) {
            List<HomeInfoBean.SpecialGoodsBean.SpecialGoodBean> left = this.data.getLeft();
            if (!AdapterUtils.isEmpty(data.getRight())) {
                // Right items go in first so that left items can be inserted between them.
                SpecialGoodLists.addAll(data.getRight());
            }
            if (!AdapterUtils.isEmpty(left)) {
                // left items are interleaved at every third position
                int i = 0;
                for (HomeInfoBean.SpecialGoodsBean.SpecialGoodBean good : left) {
                    // When the right items run out, left items are appended instead; e.g. one
                    // right item r0 and left items l0, l1, l2 give l0, r0, l1, l2.
                    if (SpecialGoodLists.size() > i) {
                        SpecialGoodLists.add(i, good);
                    } else {
                        SpecialGoodLists.add(good);
                    }
                    i = i + 3;
                }
            }
        }
        if(SpecialGoodLists.size()>position)
            return SpecialGoodLists.get(position);
        return null;
    }

    @Override
    public Object getItem(int position) {
        return get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 3 that have an item get the featured layout (type 1); every other
        // row is type 0.
        if(get(position)!=null && (position==0 || position==3))
            return 1;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeInfoBean.SpecialGoodsBean.SpecialGoodBean good = get(position);
        Holder holder;
        // A recycled view already carries its Holder in the tag, set in the Holder constructor,
        // and the list hands back only views of the same view type, so the layout matches.
        if(convertView==null){
            convertView = la.inflate(getItemViewType(position)==1?R.layout.tab_home_page_item_special:R.layout.tab_home_page_item_special_normal,parent,false);
            holder = new Holder(convertView);
        }else {
            holder = (Holder) convertView.getTag();
        }
        if(holder!=null)
            holder.setData(good);
        return convertView;
    }

    public interface OnClick{
        void onClick(HomeInfoBean.SpecialGoodsBean.SpecialGoodBean good);
    }

    /**
     * Caches a row's child views and remembers the bound item, so the click listener reports
     * whichever item the row shows at tap time.
     */
    public class Holder {

        private HomeInfoBean.SpecialGoodsBean.SpecialGoodBean item;
        protected ImgView mBackground;
        protected ImgView mGoodImg;
        protected TextView mTabMainGridTitle;
        protected TextView mGoodPrice;
        protected TextView mGoodMarketPrice;
        protected TextView mMarketName;
        protected View mPriceLine;

        public Holder(View view){
            mBackground = (ImgView) view.findViewById(R.id.background);
            mGoodImg = (ImgView) view.findViewById(R.id.good_img);
            mTabMainGridTitle = (TextView) view.findViewById(R.id.tab_main_grid_title);
            mGoodPrice = (TextView) view.findViewById(R.id.good_price);
            mGoodMarketPrice = (TextView) view.findViewById(R.id.good_market_price);
            mMarketName = (TextView) view.findViewById(R.id.market_name);
            mPriceLine= view.findViewById(R.id.price_line);
            mPriceLine = view.findViewById(R.id.price_line);
            // No listener is attached when the adapter was built with a null callback.
            if(onClick!=null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClick.onClick(item);
                    }
                });
            }
            view.setTag(this);
        }

        public void setData(HomeInfoBean.SpecialGoodsBean.SpecialGoodBean item){
            this.item = item;
            // A null item clears the remembered item but leaves the views showing their previous
            // content.
            if(item==null)
                return;
            // If either background field is set, the goods image is loaded into the background
            // view. Only otherwise is it loaded into the separate image view, which findViewById
            // leaves null when the inflated layout lacks that id.
            if (!TextUtils.isEmpty(item.getBackground())) {
                mBackground.setUrl(item.getGoods_img(), R.drawable.login_bg);
            } else if (!TextUtils.isEmpty(item.getShop_name_background())) {
                mBackground.setUrl(item.getGoods_img(), R.drawable.login_bg);
            } else if (!TextUtils.isEmpty(item.getGoods_img())) {
                if (mGoodImg != null)
                    mGoodImg.setUrl(item.getGoods_img(), R.drawable.login_bg);
            }
            // Image-only items hide all text, and the else branch has to restore visibility
            // because the row view may be reused from such an item.
            if (item.isShow_img_only()) {
                mTabMainGridTitle.setVisibility(View.GONE);
                mGoodPrice.setVisibility(View.GONE);
                mGoodMarketPrice.setVisibility(View.GONE);
                mMarketName.setVisibility(View.GONE);
            } else {
                mTabMainGridTitle.setVisibility(View.VISIBLE);
                mGoodPrice.setVisibility(View.VISIBLE);
                mGoodMarketPrice.setVisibility(View.VISIBLE);
                mMarketName.setVisibility(View.VISIBLE);
                mTabMainGridTitle.setText(item.getGoods_name());
                if (!TextUtils.isEmpty(item.getShop_price())) {
                    mGoodPrice.setText(String.format("\u00a5%s", item.getShop_price()));
                }

                if (!TextUtils.isEmpty(item.getMarket_price())) {
                    // The market price is cleared when empty so that a reused row does not keep
                    // the previous item's value.
                    mGoodMarketPrice.setText(String.format("原价:\u00a5%s", item.getMarket_price()));
                } else {
                    mGoodMarketPrice.setText("");
                }
                mMarketName.setText(item.getShop_name());

            }
        }
    }
}
