/*
 * Shows one gold shopkeeper card passed in as a serialized ShopKeeperListInfoBean. toStart puts
 * the bean in the intent, hasIntent reads it back, and onCreate fills the title, image, name,
 * price and instalment line. The apply button forwards the same bean to OwnerCardEditInfoActivity.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.belrotia.androidshenzan.ui.main.goods.OwnerCardEditInfoActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

/**
 * 金牌店主卡：卡片介绍，申请进入填写资料
 */
public class HomeGoldShopkeeperCardActivity extends BaseBarActivity {
    private ShopKeeperListInfoBean cardBean;

    public static void toStart(Activity activity, ShopKeeperListInfoBean bean) {
        Intent intent = new Intent(activity, HomeGoldShopkeeperCardActivity.class);
        intent.putExtra("card", bean);
        activity.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        cardBean = (ShopKeeperListInfoBean) intent.getSerializableExtra("card");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_gold_shopkeeper_card_activity);
        // cardBean must be non-null here, so the activity has to be opened with a card extra, as
        // toStart does.
        setTitle(cardBean.getCard_name());
        ((SimpleDraweeView) findViewById(R.id.gold_card_img)).setImageURI(cardBean.getCard_img());
        ((TextView) findViewById(R.id.gold_card_name)).setText(cardBean.getCard_name());
        ((TextView) findViewById(R.id.gold_card_price)).setText("¥" + cardBean.getCard_price());
        TextView stages = (TextView) findViewById(R.id.gold_card_stages);
        // With is_stages 1, a first price of 100, 12 stages and 50 per stage, the line reads
        // 首付¥100，分12期，每期¥50. Any other is_stages value hides the line.
        if (cardBean.getIs_stages() == 1) {
            stages.setText("首付¥" + cardBean.getStages_first_price() + "，分" + cardBean.getStages() + "期，每期¥" + cardBean.getStages_price());
        } else {
            stages.setVisibility(View.GONE);
        }
        findViewById(R.id.gold_card_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the same bean that filled this screen, so the form starts from the
                // card shown here.
                OwnerCardEditInfoActivity.toStart(HomeGoldShopkeeperCardActivity.this, cardBean);
            }
        });
    }
}
