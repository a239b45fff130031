/*
 * A full-screen activity that pages through image addresses passed in its intent and shows a
 * current/total counter. toStart packs the list and the starting position as extras. onCreate
 * reads them back and builds a pager whose pages are ImgViews created on demand. A page-change
 * listener keeps the counter in step with the selected page.
 */
package com.belrotia.androidshenzan.widgets.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.widgets.view.ImgView;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右翻看一组图片，从 position 那张开始
 */
public class PhotoPagerAct extends Activity {
    private ArrayList<String> imgs;
    private TextView index;

    public static void toStart(Activity activity, List<String> imgs, int position) {
        Intent intent = new Intent(activity, PhotoPagerAct.class);
        // Copied into an ArrayList because the extra needs that type; the extra names imgs and
        // position must match the ones read in onCreate.
        intent.putStringArrayListExtra("imgs", new ArrayList<>(imgs));
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_pager_act);
        imgs = getIntent().getStringArrayListExtra("imgs");
        index = (TextView) findViewById(R.id.photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.photo_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are new ImgViews made on demand and removed in destroyItem, so only the
                // pages the pager keeps exist.
                ImgView img = new ImgView(PhotoPagerAct.this);
                img.setUrl(imgs.get(position));
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Falls back to the first picture when no position was passed.
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Called directly because for position 0 the current page does not change, so no
        // onPageSelected arrives.
        showIndex(position);
    }

    private void showIndex(int position) {
        // The counter is one-based: position 0 of 5 shows 1/5.
        index.setText((position + 1) + "/" + imgs.size());
    }
}
