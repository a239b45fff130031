/*
 * Opens a product list screen that takes a search text, category type, category id and sort order
 * from its launch Intent and hands them to a paged tab adapter. Each Start overload calls the
 * five-argument version and fills missing values with an empty string or 0, so an Intent built by
 * these methods carries all four extras. onCreate reads the fields that hasIntent fills, using
 * cateType for the title and passing every field to the adapter before the pager is attached.
 * Later searches from the edit box or the button replace only the adapter's search text and jump
 * to the first tab.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IntegralMallFragmentPagerAdapter;
import com.belrotia.androidshenzan.ui.main.member.MemberShoppingCartActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * 商品搜索 / 分类列表
 */
public class HomeIntegralMallActivity extends BaseBarActivity {
    /**
     * Intent extra keys: the five-argument Start writes them and hasIntent reads them, so renaming
     * only one side loses the value.
     */
    private static final String SEARCH_TEXT = "SEARCH_TEXT";
    private static final String CATE_TYPE = "CATE_TYPE";
    private static final String CAT_ID = "CAT_ID";
    private static final String SORT = "SORT";

    protected EditText searchEdit;
    protected TabLayout mallTabLayout;
    protected ViewPager mallViewPager;
    protected IntegralMallFragmentPagerAdapter mallFragmentPagerAdapter;

    private String searchText;
    private String catId;
    private int cateType;
    private int sort;

    /**
     * Plain entry with no search text, category type 0, an empty category id and sort 0.
     */
    public static void Start(Activity activity) {
        Start(activity, "", 0, "", 0);
    }

    public static void Start(Activity activity, int cateType) {
        Start(activity, "", cateType, "", 0);
    }

    public static void Start(Activity activity, String catId, int sort) {
        Start(activity, "", 0, catId, sort);
    }

    public static void Start(Activity activity, int cateType, String catId) {
        Start(activity, "", cateType, catId, 0);
    }

    /**
     * Unpacks a HomeIntegralMallStart, and the search text is always empty on this path. A null
     * start throws before any Intent is made.
     */
    public static void Start(Activity activity, HomeIntegralMallStart start) {
        Start(activity, "", start.getCate_type(), start.getCate_id(), start.getSort());
    }

    public static void Start(Activity activity, String searchText, int cateType, String catId, int sort) {
        Intent intent = new Intent(activity, HomeIntegralMallActivity.class);
        intent.putExtra(SEARCH_TEXT, searchText);
        intent.putExtra(CATE_TYPE, cateType);
        intent.putExtra(CAT_ID, catId);
        intent.putExtra(SORT, sort);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        searchText = intent.getStringExtra(SEARCH_TEXT);
        // Missing int extras fall back to 0, and missing string extras come back null.
        cateType = intent.getIntExtra(CATE_TYPE, 0);
        catId = intent.getStringExtra(CAT_ID);
        sort = intent.getIntExtra(SORT, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_integral_mall_activity);
        // cateType 4 gets the 精选市场 title. Any other value, including the default 0, gets 商品列表.
        setTitle(cateType == 4 ? "精选市场" : "商品列表");
        searchEdit = (EditText) findViewById(R.id.integral_mall_search_edit);
        mallTabLayout = (TabLayout) findViewById(R.id.integral_mall_tablayout);
        mallViewPager = (ViewPager) findViewById(R.id.integral_mall_viewpager);

        mallFragmentPagerAdapter = new IntegralMallFragmentPagerAdapter(getSupportFragmentManager());
        // sort reaches only the fragments made after it is set, so it goes first
        mallFragmentPagerAdapter.setSort(sort);
        mallFragmentPagerAdapter.setSearchText(searchText);
        mallFragmentPagerAdapter.setCatId(catId);
        mallFragmentPagerAdapter.setCateType(cateType);
        mallViewPager.setAdapter(mallFragmentPagerAdapter);
        // Runs after setAdapter, so the tabs are built from the adapter's pages.
        mallTabLayout.setupWithViewPager(mallViewPager);

        // Prefills the box with the launch search text. A null text leaves the box empty.
        searchEdit.setText(searchText);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. Returning false for other actions
                // lets the default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.integral_mall_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.integral_mall_cart_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeIntegralMallActivity.this, MemberShoppingCartActivity.class));
            }
        });
    }

    /**
     * Pushes the box's current text to the adapter, then shows the first page. Category, type and
     * sort stay as they were at launch.
     */
    protected void search() {
        mallFragmentPagerAdapter.setSearchText(searchEdit.getText().toString());
        mallViewPager.setCurrentItem(0);
    }

    /**
     * SkipUtil 分类入口的参数
     */
    public static class HomeIntegralMallStart {
        private String cate_id;
        private int cate_type;
        private int sort;

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public int getCate_type() {
            return cate_type;
        }

        public void setCate_type(int cate_type) {
            this.cate_type = cate_type;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
