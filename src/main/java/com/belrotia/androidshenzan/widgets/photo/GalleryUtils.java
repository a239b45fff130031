/*
 * Helpers that turn goods into image addresses and set up a horizontal RecyclerView of images.
 * Each init overload passes defaults down to the last one. That one installs a horizontal
 * LinearLayoutManager and an anonymous GalleryAdapter, which loads each address into the view with
 * id img in the given row layout.
 */
package com.belrotia.androidshenzan.widgets.photo;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.GoodInfoBean;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 把一组图片地址放进横向 RecyclerView
 */
public class GalleryUtils {

    /**
     * Gives one address per good, in list order; a null list gives an empty list.
     */
    public static ArrayList<String> GoodsToStringArr(List<GoodInfoBean> goods) {
        ArrayList<String> imgs = new ArrayList<>();
        if (goods != null) {
            for (GoodInfoBean good : goods) {
                imgs.add(good.getGoods_img());
            }
        }
        return imgs;
    }

    public static void init(Activity activity, RecyclerView recyclerView, List<String> imgs) {
        init(activity, recyclerView, imgs, null);
    }

    public static void init(Activity activity, RecyclerView recyclerView, List<String> imgs, GalleryAdapter.ItemClick itemClick) {
        // The default row layout is gallery_gift_img.
        init(activity, recyclerView, imgs, itemClick, R.layout.gallery_gift_img);
    }

    /**
     * layout 里图片的 id 是 img
     */
    public static GalleryAdapter init(Activity activity, RecyclerView recyclerView, List<String> imgs, GalleryAdapter.ItemClick itemClick, final int layout) {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        // The adapter keeps imgs itself, so later changes to that list show after a notify call.
        GalleryAdapter<String> adapter = new GalleryAdapter<String>(activity, imgs) {
            @Override
            protected int getItemLayoutId() {
                return layout;
            }

            @Override
            protected void setData(View view, int position) {
                ((ImgView) view.findViewById(R.id.img)).setUrl(arrayList.get(position));
            }
        };
        // A null itemClick leaves rows clickable but reporting to no one.
        adapter.setOnItemClick(itemClick);
        recyclerView.setAdapter(adapter);
        return adapter;
    }
}
