/*
 * Lists member brand cards, each row showing a brand's background, icon, name and discount text
 * with add and ignore buttons. Rows are recycled through a ViewHolder kept in the view's tag.
 * Button taps forward the row's current brand to the ClickInterface set by setClickInterface.
 */
package com.belrotia.androidshenzan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.MemberBean;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.List;

public class MemberCardAdapter extends BaseAdapter {
    /**
     * Held as given rather than copied; getCount reads its size on every call, so changes to the
     * caller's list appear after notifyDataSetChanged.
     */
    private final List<MemberBean.NewBrandBean> goodList;
    private final LayoutInflater mLa;
    /**
     * Must be set before any add or ignore tap, since the row listeners call it without a null
     * check.
     */
    ClickInterface clickInterface;
    public ClickInterface getClickInterface() {
        return clickInterface;
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }
    public MemberCardAdapter(Activity activity, final List<MemberBean.NewBrandBean> goodList) {
        mLa = activity.getLayoutInflater();
        this.goodList = goodList;
    }

    @Override
    public int getCount() {
        return goodList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLa.inflate(R.layout.tab_index_member_list_add_gift, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.setView(this.goodList.get(position));
        return convertView;
    }
    
    public class ViewHolder {
        /**
         * Brand currently bound to this row; the listeners read it at tap time, so recycled rows
         * report the right brand.
         */
        private MemberBean.NewBrandBean data;
        protected ImgView mBackground;
        protected View mIgnoreCard;
        protected TextView mCoupon;
        protected ImgView mImg;
        protected View mIgnore;
        protected View mAdd;
        protected TextView mBrandTitle;

        public ViewHolder(View item) {

            this.mBackground = (ImgView) item.findViewById(R.id.background);
            this.mIgnoreCard = item.findViewById(R.id.ignore_card);
            this.mCoupon = (TextView) item.findViewById(R.id.coupon);
            this.mImg = (ImgView) item.findViewById(R.id.img);
            this.mIgnore = item.findViewById(R.id.ignore);
            this.mAdd = item.findViewById(R.id.add);
            this.mBrandTitle = (TextView) item.findViewById(R.id.brand_title);
            this.mAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before the first setView are ignored because data is still null.
                    if(data!=null) {
                        clickInterface.add(data);
                    }
                }
            });
            this.mIgnore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(data!=null) {
                        clickInterface.ignore(data);
                    }
                }
            });
            item.setTag(this);
        }

        public void setView(MemberBean.NewBrandBean data) {
            // Compared by reference: binding the same object again skips every view update, even
            // if its fields have changed since.
            if(this.data!=data) {
                this.data = data;
                mBackground.setUrl(data.getBrand_background());
                mImg.setUrl(data.getIcon());
                mBrandTitle.setText(data.getBrand_name());
                mCoupon.setText(data.getDiscounts());
            }
        }

    }

    /**
     * Callbacks for the two row buttons, each receiving the brand of the tapped row.
     */
    public interface ClickInterface{
        void add(MemberBean.NewBrandBean newBrandBean);
        void ignore(MemberBean.NewBrandBean newBrandBean);
    }
}
