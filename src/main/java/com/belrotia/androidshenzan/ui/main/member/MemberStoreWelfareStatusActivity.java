/*
 * Shop-owner welfare entry screen shown in the empty-store state. It offers two actions: apply,
 * which opens the shopkeeper zone and closes this screen, and the card entry, which opens
 * MemberCaMiActivity and stays open. A guide sequence runs over the main layout and both buttons.
 * When its callback reports a step containing "3", it moves on to the welfare receive screen with
 * a remaining count of 0 and the inherited mGuide value, then closes this screen. Binding in
 * onCreate must precede initView because the guide needs the bound views.
 */
package com.belrotia.androidshenzan.ui.main.member;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.guideveiw.GuideDataManage;
import com.belrotia.androidshenzan.ui.main.home.HomeShopkeeperZoneActivity;
import com.belrotia.androidshenzan.ui.main.member.store.MemberCaMiActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberStoreWelfareStatusActivity extends BaseBarActivity {

    @BindView(R.id.store_apply)
    public View welfare_apply;
    @BindView(R.id.store_cami)
    public View welfare_cami;
    @BindView(R.id.main2)
    public View main;

    protected Unbinder          unbinder;

    @OnClick(R.id.store_apply)
    protected void applyBtn()
    {
        // This screen finishes right after starting the zone screen, so back navigation skips it.
        HomeShopkeeperZoneActivity.toStart(this, "none", "店主专区");
        finish();
    }

    @OnClick(R.id.store_cami)
    protected void CamiBtn()
    {
        MemberCaMiActivity.start(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_stores_empty_activity);
        unbinder = ButterKnife.bind(this);

        initView();
    }

    protected void initView()
    {
        setTitle("店主福利");

        GuideDataManage.getInstance().GuideShopWelfare(this, main, welfare_apply, welfare_cami, new GuideDataManage.GuideViewInterface() {
            @Override
            public void onGuide(String string) {
                // Callbacks whose string lacks "3" do nothing, so the user stays on this screen.
                if (string.contains("3"))
                {
                    Intent intent = new Intent(MemberStoreWelfareStatusActivity.this, MemberStoreWelfareReceiveActivity.class);
                    // The count is fixed at 0 here, so the receive screen shows zero remaining
                    // when reached this way.
                    intent.putExtra("SURPLUS_COUNT", 0);
                    intent.putExtra("mGuide", mGuide);
                    startActivity(intent);

                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 122 closes this screen; any other result leaves it open.
        if(122 == resultCode)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
