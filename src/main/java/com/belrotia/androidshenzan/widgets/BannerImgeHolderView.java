/*
 * Builds the pages of a ConvenientBanner. createView inflates one page layout and keeps its image
 * and title views in fields, then UpdateUI fills them from a StoresBanner for each position.
 * UpdateUI relies on the fields that createView sets, so calling it first would throw
 * NullPointerException.
 */
package com.belrotia.androidshenzan.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.util.StoresBanner;

public class BannerImgeHolderView implements Holder<StoresBanner> {
    private SimpleDraweeView imageView;

    private TextView titleContext;

    private View rootView;

    @Override
    public View createView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.convenient_banner_pager, null);
        imageView = (SimpleDraweeView) rootView.findViewById(R.id.banner_pager_img);
        titleContext = (TextView) rootView.findViewById(R.id.banner_title);
        return rootView;
    }

    @Override
    public void UpdateUI(Context context, int position, StoresBanner data) {
        imageView.setImageURI(data.getImge());
        titleContext.setText(data.getTitle());
    }

}
