/*
 * Shows a beginner-guide screen as an expandable list and turns taps on its groups and children
 * into navigation. Most taps map a position to a key string, which is passed to MainActivity as
 * the "mGuide" extra. Tapping group 0 instead asks SystemManager for a guide URL. The
 * guideInterface callback then opens that URL in a web page or shows the returned message as a
 * toast. Views are bound with ButterKnife in onCreate and unbound in onDestroy, so the list field
 * is not usable after onDestroy.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.GuideEAdapter;
import com.belrotia.androidshenzan.manage.SystemManager;
import com.belrotia.androidshenzan.manage.bean.UrlBean;
import com.belrotia.androidshenzan.manage.beaninterface.UrlInterface;
import com.belrotia.androidshenzan.ui.main.MainActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.ToastUtil;

public class MemberGuideActivity extends BaseBarActivity {
    @BindView(R.id.guide_expandable)
    protected ExpandableListView mGuideListView;
    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_guide);
        unbinder = ButterKnife.bind(this);
        setTitle("新手引导");
        initView();
        mGuideListView.setAdapter(new GuideEAdapter(this));
        mGuideListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView v, View view, int groupPosition, long id) {
                String keyStr = null;
                // Group 0 fetches a URL, and groups 1, 3 and 5 map to navigation keys. Every other
                // group leaves keyStr null and falls through to the default expand or collapse
                // behaviour.
                switch (groupPosition) {
                    case 0:
                        SystemManager.getInstance().getGuide(guideInterface);
                        // Returning true consumes the click, so group 0 never expands. Its content
                        // arrives asynchronously through guideInterface.
                        return true;
                    case 1:
                        keyStr = "MainMemberCenterRealName";
                        break;
                    case 3:
                        keyStr = "MainSharemyShop";
                        break;
                    case 5:
                        keyStr = "MainShareShopGood";
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(keyStr)) {
                    Intent intent = new Intent(MemberGuideActivity.this, MainActivity.class);
                    intent.putExtra("mGuide", keyStr);
                    startActivity(intent);
                    return true;
                } else {
                    // Returning false lets the list expand or collapse the group itself, which is
                    // how groups 2 and 4 reveal their children.
                    return false;
                }
            }
        });
        mGuideListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                String keyStr = null;
                // Only groups 2 and 4 have child keys. For example, group 4 with child 1 yields
                // "MainMemberCenterRecharge", while group 2 with child 5 leaves keyStr null and
                // opens nothing.
                switch (groupPosition) {
                    case 2:
                        switch (childPosition) {
                            case 0:
                                keyStr = "MainMemberCenterWelfare";
                                break;
                            case 1:
                                keyStr = "MainMemberCenterWelfarerecode";
                                break;
                        }
                        break;
                    case 4:
                        switch (childPosition) {
                            case 0:
                                keyStr = "MainMemberCenterSettingPayPsw";
                                break;
                            case 1:
                                keyStr = "MainMemberCenterRecharge";
                                break;
                            case 2:
                                keyStr = "MainMemberCenterTran";
                                break;
                        }
                        break;
                    default:
                        break;
                }
                if (!TextUtils.isEmpty(keyStr)) {
                    Intent intent = new Intent(MemberGuideActivity.this, MainActivity.class);
                    intent.putExtra("mGuide", keyStr);
                    startActivity(intent);
                }
                // Child clicks are always reported as handled, even when no key matched and
                // nothing was started.
                return true;
            }
        });
    }

    /**
     * Callback for the group-0 request. A non-null bean is treated as success, and otherwise msg
     * is shown as the reason.
     */
    private UrlInterface guideInterface = new UrlInterface() {
        @Override
        public void hasInfo(String msg, UrlBean urlBean) {
            if (urlBean != null) {
                WebNoBarActivity.start(MemberGuideActivity.this, urlBean.getUrl(), "新手引导");
            } else {
                ToastUtil.ShowShort(MemberGuideActivity.this, msg);
            }
        }
    };

    /**
     * Empty hook called from onCreate after binding and setting the title; subclasses can override
     * it.
     */
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
    }
}
