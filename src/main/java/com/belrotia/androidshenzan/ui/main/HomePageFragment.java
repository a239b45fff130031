/*
 * Runs the home tab: it inflates the list layout and binds its views, then sets up the home list
 * adapter, the recommended-category pager, the search box and an unread badge on the message
 * button. Each time the fragment resumes it asks HomePageDataManager for home data. The
 * homeInterface callback either toasts the error or refreshes both adapters from the shared static
 * HomePageDataManager.homeInfoBean. It then passes the badge to LoginManager and, 200 ms later,
 * shows a guide on one head-category cell. Clicks on scan, message, search and category items open
 * other screens.
 */
package com.belrotia.androidshenzan.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.BaseCircleAdapter;
import com.belrotia.androidshenzan.adapter.HomePageAdapter;
import com.belrotia.androidshenzan.adapter.IndexRecommendAdapter;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.LoginManager;
import com.belrotia.androidshenzan.manage.bean.CateBean;
import com.belrotia.androidshenzan.manage.bean.ClassificationTopInfoBean;
import com.belrotia.androidshenzan.manage.bean.HomeInfoBean;
import com.belrotia.androidshenzan.ui.main.fragment.PageFlashInterface;
import com.belrotia.androidshenzan.ui.main.home.HomeIntegralMallActivity;
import com.belrotia.androidshenzan.ui.main.home.SuperMarketCityActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberMessageListActivity;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppDataHelper;
import com.belrotia.androidshenzan.widgets.help.IndexTopListener;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class HomePageFragment extends Fragment implements PageFlashInterface, BaseCircleAdapter.ItemClick {
    protected ListView mainList;
    /**
     * Created in initView and attached to MsgView; handed to LoginManager each time home data
     * arrives.
     */
    private QBadgeView badgeView;
    private Activity mAct;
    private Unbinder unbinder;
    private HomePageAdapter homeAdapter;
    @BindView(R.id.pager)
    protected ViewPager mKindPager;
    @BindView(R.id.tab_layout)
    protected MagicIndicator magicIndicator;
    @BindView(R.id.search_bar)
    protected View searchBar;
    @BindView(R.id.top_ad)
    protected View topAd;
    @BindView(R.id.search_edit)
    protected EditText searchEdit;
    @BindView(R.id.tab_msg)
    protected View MsgView;

    private IndexRecommendAdapter indexRecommendAdapter;

    /**
     * The arg parameter is not stored; the fragment gets an empty argument bundle.
     */
    public static HomePageFragment newInstance(String arg) {
        HomePageFragment fragment = new HomePageFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAct = getActivity();
        View view = inflater.inflate(R.layout.home_list2, container, false);
        // The list is looked up by hand rather than through @BindView.
        mainList = view.findViewById(R.id.list);
        // Binding must come before initView, which uses mKindPager, magicIndicator, searchEdit,
        // topAd, searchBar and MsgView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data is requested on every resume, not only the first; the result arrives in
        // homeInterface.
        HomePageDataManager.getHomePageData(homeInterface);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick(R.id.tab_index_scan)
    public void scan() {
        SkipUtil.PayPswToScan(mAct);
    }

    @OnClick(R.id.tab_msg)
    public void msg() {
        Intent intent = new Intent(getActivity(), MemberMessageListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.search)
    public void search() {
        // The search button and the keyboard's Go action both end in toMenu(0).
        toMenu(0);
    }

    @OnClick(R.id.top_ad)
    public void TopAd() {

    }

    public void toMenu(int isOnline) {
        // The search text is read at the moment of the call, so whatever is typed then is sent;
        // only the last argument varies between callers.
        HomeIntegralMallActivity.Start(mAct, searchEdit.getText().toString(), 0, "", isOnline);
    }

    protected void initView() {
        homeAdapter = new HomePageAdapter(mAct, this);
        mainList.setAdapter(homeAdapter);
        // IndexTopListener gets the top ad and the search bar so it can react to list scrolling.
        mainList.setOnScrollListener(new IndexTopListener(topAd, searchBar));
        indexRecommendAdapter = new IndexRecommendAdapter(getChildFragmentManager());
        mKindPager.setAdapter(indexRecommendAdapter);
        magicIndicator.bindWithLine(mKindPager);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_GO is consumed; any other action returns false and gets the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    toMenu(0);
                    return true;
                }
                return false;
            }
        });

        badgeView = new QBadgeView(mAct);
        badgeView.bindTarget(MsgView);
        badgeView.setBadgeTextSize(8, true);
        badgeView.setOnDragStateChangedListener(new Badge.OnDragStateChangedListener() {
            @Override
            public void onDragStateChanged(int dragState, Badge badge, View targetView) {
                // Dragging the badge away to completion reports the messages as cleared by passing
                // -1 to setMessageRed.
                if (dragState == Badge.OnDragStateChangedListener.STATE_SUCCEED) {
                    LoginManager.getInstance().setMessageRed(null, Integer.toString(-1));
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1119 answered with result 1121 carries a city; other results are ignored.
        if (requestCode == 1119 && resultCode == 1121) {//精选市场切换城市
            HomePageDataManager.setCityBean(SuperMarketCityActivity.getData(data), homeInterface);
        }
    }

    @Override
    public void click(int businessId, Object o) {
        // Only ClassificationTopInfoBean items react, by opening the mall for their category id;
        // businessId is not used.
        if (o instanceof ClassificationTopInfoBean) {
            ClassificationTopInfoBean bean = (ClassificationTopInfoBean) o;
            HomeIntegralMallActivity.Start(mAct, bean.getCat_id(), 0);
        }//分类页顶部按钮
    }

    /**
     * Reads the static homeInfoBean, so it is called only from setView, after hasInfo has received
     * a non-null result.
     */
    void initRecommendCategory() {
        homeAdapter.notifyDataSetChanged();
        indexRecommendAdapter.notifyData(HomePageDataManager.homeInfoBean.getRecommendCategory());
    }

    HomePageDataManager.HomeInfoInterface homeInterface = new HomePageDataManager.HomeInfoInterface() {
        @Override
        public void hasInfo(String s, HomeInfoBean result) {
            // A null result means the request failed, and s holds the text to toast.
            if (result == null) {
                ToastUtil.show(mAct, s);
            } else {
                setView();
            }
        }
    };

    public void setView() {
        initRecommendCategory();
        LoginManager.getInstance().setMsgBadgeView(badgeView);
        // The guide step is deferred 200 ms after the adapters are notified; if the adapter still
        // has no head grid at that point, no guide is shown.
        AppDataHelper.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                GridView headCate = homeAdapter.getHeadCate();
                if (headCate == null)
                    return;
                // The default index is 5; the loop keeps the last item titled 店主专区, so titles [A,
                // B, 店主专区, C] give index 2. If the grid has fewer children than the index,
                // getChildAt returns null and that null is passed on.
                int index = 5;
                if (HomePageDataManager.homeInfoBean != null && HomePageDataManager.homeInfoBean.getHeadCate() != null) {
                    List<CateBean> data = HomePageDataManager.homeInfoBean.getHeadCate();
                    for (int i = 0; i < data.size(); i++) {
                        if ("店主专区".equals(data.get(i).getTitle()))
                            index = i;
                    }
                }
                GuideDataManage.getInstance().GuideHomePage(mAct, headCate.getChildAt(index), new GuideDataManage.GuideViewInterface() {

                    @Override
                    public void onGuide(String s) {
                        // The guide string is kept in mGuide before jumping to the 店主专区 page with
                        // code 10107.
                        mGuide = s;
                        SkipUtil.Skip(mAct, 10107, "店主专区", null);
                    }
                });
            }
        }, 200);
    }
    public String mGuide;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void openFlash() {
        // Called when the page is switched to; only a MainActivity host gets its bar text color
        // set.
        if (mAct instanceof MainActivity)
            ((MainActivity) mAct).setBarTextColor(false);
    }

    @Override
    public void initFlash() {
    }
}
