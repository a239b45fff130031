/*
 * Shows a points lottery: the user's points and a grid of prize images come from the prize data
 * held in HomePageDataManager, and the start button posts a draw request. The drawing flag blocks
 * repeat draws until the reply is handled on the main thread through postRun. A reply with code
 * 1000 and data there updates the points text and opens the prize detail screen with the draw log
 * id, prize name and thumbnail. A separate button opens the prize record list.
 */
package com.belrotia.androidshenzan.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.reflect.TypeToken;
import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.SimplifyAdapter;
import com.belrotia.androidshenzan.manage.HomePageDataManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.IntergalLotteryDetailBean;
import com.belrotia.androidshenzan.manage.bean.PrizeIndexBean;
import com.belrotia.androidshenzan.manage.bean.PrizeIndexItemBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

import java.util.ArrayList;

/**
 * 积分抽奖：奖品展示、抽奖、中奖记录
 */
public class HomeIntergralLotteryActivity extends BaseBarActivity {
    private TextView mPoints;
    private GridView mPrizeGrid;
    private View mStart;
    /**
     * Set from the start of a draw request until its reply runs. startLottery returns at once
     * while it is true.
     */
    private boolean drawing;

    public static void toStart(Activity activity) {
        activity.startActivity(new Intent(activity, HomeIntergralLotteryActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_intergral_lottery_activity);
        setTitle("积分抽奖");
        mPoints = (TextView) findViewById(R.id.lottery_pay_points);
        mPrizeGrid = (GridView) findViewById(R.id.lottery_prize_grid);
        mStart = findViewById(R.id.lottery_start);
        mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startLottery();
            }
        });
        findViewById(R.id.lottery_prize_records).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeIntergralLotteryActivity.this, HomeIntergralLotteryPrizeListActivity.class));
            }
        });
        // Reads the shared prize data once, at creation. If it is null, the points text and the
        // grid stay as laid out.
        initView(HomePageDataManager.prizeIndexBean);
    }

    protected void initView(PrizeIndexBean bean) {
        if (bean == null) return;
        mPoints.setText("我的积分：" + bean.getPay_points());
        // A null goods list becomes an empty list, so the grid still gets an adapter and simply
        // shows no prizes.
        ArrayList<PrizeIndexItemBean> goods = bean.getGoodsList() == null ? new ArrayList<PrizeIndexItemBean>() : bean.getGoodsList();
        mPrizeGrid.setAdapter(new SimplifyAdapter<>(this, R.layout.home_intergral_lottery_prize_item, goods,
                new int[]{R.id.lottery_prize_img}, new SimplifyAdapter.InitInterface<PrizeIndexItemBean>() {
            @Override
            public void init(PrizeIndexItemBean item, View[] views) {
                ((SimpleDraweeView) views[0]).setImageURI(item.getGoods_img());
            }
        }));
    }

    /**
     * 抽奖一次；抽中后进入奖品详情填写收货地址
     */
    protected void startLottery() {
        if (drawing) return;
        drawing = true;
        showProgressDialog();
        // Posts with an empty body. The TypeToken makes the helper parse the reply as a BaseBean
        // wrapping the draw detail.
        AppDataHelper.getInstance().getDataPost("luckydraw/start", "", new TypeToken<BaseBean<IntergalLotteryDetailBean>>() {
        }.getType(), new AppDataBeanInterface<BaseBean<IntergalLotteryDetailBean>>() {
            @Override
            public void hasData(int state, final String msg, final BaseBean<IntergalLotteryDetailBean> bean) {
                AppDataHelper.getInstance().postRun(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared before the isFinishing check, so a reply that arrives while the
                        // screen is closing still releases the flag.
                        drawing = false;
                        if (isFinishing()) return;
                        dismissProgressDialog();
                        // The server message is shown for every reply, whether the draw succeeded
                        // or not.
                        show(msg);
                        if (bean != null && bean.getCode() == 1000 && bean.getData() != null) {
                            mPoints.setText("我的积分：" + bean.getData().getPay_points());
                            // StringUtil.getInt turns the draw log id string into an int before it
                            // is passed to the detail screen.
                            HomeIntergralLotteryDetail.ToStart(HomeIntergralLotteryActivity.this,
                                    StringUtil.getInt(bean.getData().getDraw_log_id()), bean.getData().getGoods_name(), bean.getData().getGoods_thumb());
                        }
                    }
                });
            }
        });
    }
}
