/*
 * Lets the user pick a goods category and hands the choice back to the caller as an activity
 * result. toStart launches the screen for a result with RequestCode. onCreate binds the views,
 * builds an empty adapter in initView, and only then asks ClassificationManager for categories,
 * passing this screen as the callback. hasInfo keeps the entries whose show flag reads as true and
 * replaces the adapter data. Each of the three ways to choose sets a "Cat_id" extra with
 * ResultCode and finishes. The "all" layout sends an empty string, a sub-category cell sends that
 * cell's id, and a group's all-goods button sends the group's id.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ClassificationGridAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseLoadMoreAdapter;
import com.belrotia.androidshenzan.adapter.base.BaseViewHolder;
import com.belrotia.androidshenzan.manage.ClassificationManager;
import com.belrotia.androidshenzan.manage.bean.ClassificationInfoBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.widgets.SpecialGridView;

import java.util.ArrayList;
import java.util.List;

public class HomeClassificationActivity extends BaseBarActivity implements ClassificationManager.ClassificationInterface {
    protected Unbinder unbinder;

    @BindView(R.id.home_classificaiton_listview)
    protected RecyclerView classiListView;
    protected ClassiftyAdapter classiftyAdapter;


    /**
     * Used by both toStart overloads. A caller should match it together with ResultCode, which
     * every choice on this screen sets.
     */
    public static final int RequestCode = 1003;
    public static final int ResultCode = 3001;


    public static void toStart(Activity activity) {
        activity.startActivityForResult(new Intent(activity, HomeClassificationActivity.class), RequestCode);
    }

    /**
     * Starting from the fragment sends the result to that fragment's onActivityResult instead of
     * the activity's.
     */
    public static void toStart(Fragment fragment) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), HomeClassificationActivity.class), RequestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_classification_activity);
        unbinder = ButterKnife.bind(this);
        initView();
        // Comes after initView so that classiftyAdapter exists by the time hasInfo is called.
        ClassificationManager.getInstance().getClassification(this);
    }

    protected void initView() {
        setTitle("宝贝分类");
        ArrayList<ClassificationInfoBean> dataList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        classiListView.setLayoutManager(manager);
        classiftyAdapter = new ClassiftyAdapter(this, classiListView, dataList);
        classiListView.setAdapter(classiftyAdapter);


    }

    /**
     * Returns an empty Cat_id, which the caller can tell apart from the ids sent by the other two
     * choices.
     */
    @OnClick(R.id.home_classification_all_layout)
    protected void allClick() {
        Intent intent = new Intent();
        intent.putExtra("Cat_id", "");
        setResult(ResultCode, intent);
        finish();
    }

    @Override
    public void hasInfo(String msg, ArrayList<ClassificationInfoBean> cat_info) {
        // Stays null when cat_info is null, so updateData gets null after the message toast. An
        // empty input list gives an empty list instead.
        ArrayList<ClassificationInfoBean> show_info = null;
        if (cat_info != null) {
            show_info = new ArrayList<>();
            for (ClassificationInfoBean info : cat_info) {
                // Entries are kept in their input order when StringUtil.getBoolean reads their
                // show flag as true; the rest are dropped.
                if (StringUtil.getBoolean(info.getShow_show())) {
                    show_info.add(info);
                }
            }
        } else {
            ToastUtil.ShowShort(this,msg);
        }

        classiftyAdapter.updateData(show_info);
    }

    /**
     * Each row shows a group title, a grid of the group's sub-categories from getTow(), and an
     * all-goods button.
     */
    private class ClassiftyAdapter extends BaseLoadMoreAdapter<ClassificationInfoBean> {

        public ClassiftyAdapter(Context context, RecyclerView recyclerView, List<ClassificationInfoBean> dataSource) {
            super(context, recyclerView, dataSource,R.layout.home_classification_item);
        }

        @Override
        public void convert(final Context context, RecyclerView.ViewHolder holder, final ClassificationInfoBean classificationInfoBean) {
            if (holder instanceof BaseViewHolder) {
                BaseViewHolder viewHolder = (BaseViewHolder) holder;
                viewHolder.setText(R.id.classification_item_grop_title, classificationInfoBean.getCat_name());

                SpecialGridView gridView = (SpecialGridView) viewHolder.getView(R.id.home_classifty_list_item_sub);
                ClassificationGridAdapter gridAdapter = new ClassificationGridAdapter(context, classificationInfoBean.getTow());
                gridView.setAdapter(gridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent();
                        // The position indexes the same getTow() list the grid adapter was built
                        // from. For example, tapping the third cell sends the id of
                        // getTow().get(2).
                        intent.putExtra("Cat_id", String.valueOf(classificationInfoBean.getTow().get(position).getCat_id()));
                        setResult(ResultCode, intent);
                        finish();
                    }
                });

                viewHolder.setOnClickListener(R.id.home_classifty_list_item_all_goods, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Sends the group's own id, not the id of one of its sub-categories.
                        intent.putExtra("Cat_id", String.valueOf(classificationInfoBean.getCat_id()));
                        setResult(ResultCode, intent);
                        finish();
                    }
                });
            }

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bindings made in onCreate.
        unbinder.unbind();
    }
}
