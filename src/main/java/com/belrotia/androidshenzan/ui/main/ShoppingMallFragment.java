/*
 * Shopping mall tab with a search box, a category button and a cart button above a tabbed
 * ViewPager filled by IntegralMallFragmentPagerAdapter. Typing or pressing search hands the text
 * to the adapter and jumps to the first tab, and a category result does the same with Cat_id.
 * openFlash sets the bar text colour when MainActivity is at position 1 and shows the mall guide
 * while visible. Views must be bound in onCreateView before initView attaches the watcher and the
 * adapter.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.IntegralMallFragmentPagerAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeClassificationActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberShoppingCartActivity;

public class ShoppingMallFragment extends Fragment implements PageFlashInterface {

    @BindView(R.id.tab_feilei_btn)
    protected ImageView feileiBtn;
    @BindView(R.id.tab_integral_mall_activity_top_search)
    protected ImageView searchimg;
    @BindView(R.id.tab_mall_layout)
    protected TabLayout mall_tablayout;
    @BindView(R.id.tab_mall_viewpager)
    protected ViewPager mall_viewpager;
    @BindView(R.id.tab_integral_mall_activity_top_search_edit)
    protected EditText searchEdit;
    /**
     * Root view inflated in onCreateView.
     */
    View view;
    protected IntegralMallFragmentPagerAdapter mallFragmentPagerAdapter;
    protected Unbinder unbinder;
    protected Activity mAct;


    @OnClick({R.id.tab_cart_btn, R.id.tab_integral_mall_activity_top_search, R.id.tab_feilei_btn})
    protected void OnBtnClick(View v) {
        switch (v.getId()) {
            case R.id.tab_integral_mall_activity_top_search://搜索
                // The watcher has already sent the text on each edit; the button sends it again
                // and shows the first tab.
                mallFragmentPagerAdapter.setSearchText(searchEdit.getText().toString());
                mall_viewpager.setCurrentItem(0);
                // Needs the adapter to have at least one page, otherwise getTabAt(0) returns null.
                mall_tablayout.getTabAt(0).select();
                break;
            case R.id.tab_feilei_btn:
                HomeClassificationActivity.toStart(this);
                break;
            case R.id.tab_cart_btn:
                startActivity(new Intent(mAct, MemberShoppingCartActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 with result code 3001 is handled, and such a result is expected
        // to carry the Cat_id extra in data.
        switch (requestCode) {
            case 1003:
                if (resultCode == 3001) {
                    mallFragmentPagerAdapter.setCatId(data.getStringExtra("Cat_id"));
                    mall_viewpager.setCurrentItem(0);
                    mall_tablayout.getTabAt(0).select();
                }
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_shopping_mall, container, false);
        // Binding must come before initView, which uses the bound fields straight away.
        unbinder = ButterKnife.bind(this, view);
        mAct = getActivity();
        initView();
        return view;
    }

    protected void initView() {
        searchEdit.addTextChangedListener(textWatcher);
        mallFragmentPagerAdapter = new IntegralMallFragmentPagerAdapter(getChildFragmentManager());
        // The adapter is set before setupWithViewPager so the tabs are built from its pages.
        mall_viewpager.setAdapter(mallFragmentPagerAdapter);
        mall_tablayout.setupWithViewPager(mall_viewpager);
    }

    @Override
    public void initFlash() {

    }

    /**
     * On each edit the watcher first moves to the first tab, then passes the full new text to the
     * adapter; clearing the box sends an empty string.
     */
    protected TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mall_viewpager.setCurrentItem(0);
            mall_tablayout.getTabAt(0).select();
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            mallFragmentPagerAdapter.setSearchText(charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so nothing may touch them after this.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void openFlash() {
        // The bar colour is set only when MainActivity is at position 1. The guide is anchored on
        // the pager and its result is ignored.
        if (mAct instanceof MainActivity && ((MainActivity) mAct).position == 1) {
            ((MainActivity) mAct).setBarTextColor(true);
        }
        if (isVisible()) {
            GuideDataManage.getInstance().GuideMall(mAct, mall_viewpager, new GuideDataManage.GuideViewInterface() {
                @Override
                public void onGuide(String s) {

                }
            });
        }
    }
}
