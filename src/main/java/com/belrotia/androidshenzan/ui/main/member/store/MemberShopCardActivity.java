/*
 * Shows the member's shop card (kind, dates, remaining count and shipping list) with actions for
 * the big gift, renewal, card-password activation and upgrade. Each onResume calls
 * ShopCardManager.getShopCardInfo with needFlash, and the reply in hasCardInfo fills the views and
 * stores the bean in info, which the click handlers need before they act. Child screens report
 * back through onActivityResult, where result 1089 or MemberCaMiActivity.SUCESSReturn sets
 * needFlash for the next fetch. Gift URL replies arrive in hasInfo and open a web page.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.adapter.ExpressAdapterUtil;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.bean.ExpressInfoBean;
import com.belrotia.androidshenzan.manage.bean.ShopCardInfoBean;
import com.belrotia.androidshenzan.manage.bean.UrlBean;
import com.belrotia.androidshenzan.manage.beaninterface.UrlInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.ui.main.web.WebNoBarActivity;
import com.belrotia.androidshenzan.util.StringUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;

public class MemberShopCardActivity extends BaseBarActivity implements ShopCardManager.ShopCardInfoInterface, UrlInterface {
	/*------------------static method-----------------*/
	public static void start(Activity activity, int type) {
		Intent intent = new Intent(activity, MemberShopCardActivity.class);
		// A type of 2 makes the first loaded card info open the renewal screen directly (see
		// hasCardInfo); when the extra is missing, type reads as 0.
		intent.putExtra("type", type);
		activity.startActivity(intent);
	}


	/*------------------bind view------------------*/
	@BindView(R.id.card_kind)
	protected TextView mCardKind;
	@BindView(R.id.card_time)
	protected TextView mCardTime;
	@BindView(R.id.card_over_time)
	protected TextView mCardOverTime;
	@BindView(R.id.card_times)
	protected TextView mCardTimes;
	@BindView(R.id.pull)
	protected TextView mPull;
	@BindView(R.id.ems)
	protected LinearLayout mEms;
	@BindView(R.id.picked_up_listview)
	protected ListView pickedUpLV;
	@BindView(R.id.store_apply)
	protected TextView mStoreWelfareApply;
	@BindView(R.id.update_card)
	protected View ShopCard;

	/*------------------variable------------------*/
	protected Unbinder unbinder;
	/**
	 * Set when a child screen reports a change, and passed to every later getShopCardInfo call;
	 * nothing in this class sets it back to false.
	 */
	boolean needFlash;
	int type;
	private AlertDialog d;
	/**
	 * Holds the latest card data; while it is null, Pull, UpdateDialog and applyBtn do nothing.
	 */
	private ShopCardInfoBean info;

	/*------------------listener------------------*/

	@OnClick(R.id.pull)
	protected void Pull() {
		if (info != null)
			ShopCardManager.getInstance().getShopCardBigGiftUrl(this, false);
	}

	public void update() {
		ShopCardManager.getInstance().toPayUpgrade(this);
	}

	@OnClick(R.id.shop_card)
	public void UpdateDialog() {
		// Checks the same upgrade flag that hasCardInfo uses to show the ShopCard view.
		if (info != null && StringUtil.getBoolean(info.getIsupgrade_shopkeeper())) {// 升级
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTranStyle);
			View view = getLayoutInflater().inflate(R.layout.dialog_shop_card_updata, null);
			TextView tv = (TextView) view.findViewById(R.id.select_list);
			tv.setText("升级黄金店主卡（¥" + info.getUpdate_info().getContent().getCard_totle_price() + ")");
			TextView ok = (TextView) view.findViewById(R.id.ok);
			TextView cancel = (TextView) view.findViewById(R.id.cancel);
			ok.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// 去支付
					update();
				}
			});
			cancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					d.dismiss();
				}
			});
			builder.setView(view);
			d = builder.show();

		}
	}

	/*------------------data------------------*/

	@Override
	public void hasIntent(Intent intent) {
		super.hasIntent(intent);
		type = intent.getIntExtra("type", 0);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_store_shop_card_activity);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	/*
	 * info 信息
	 */
	@Override
	public void hasCardInfo(String info, BaseBean<ShopCardInfoBean> cardInfoBean) {
		// The reply can arrive after the user has left, so the views of a finishing activity are
		// not touched.
		if (isFinishing())
			return;

		ShopCardInfoBean shopCardInfoBean = null;
		if (cardInfoBean != null)
			shopCardInfoBean = cardInfoBean.getData();
		// A null bean, or one without data, only shows the message and leaves info and the views
		// as they were.
		if (shopCardInfoBean == null) {
			show(info);
		} else {
			boolean isReceiveGift = StringUtil.getBoolean(shopCardInfoBean.isIsreceiveGift());
			if (isReceiveGift) {
				mPull.setText(isReceiveGift ? "领取大礼包" : "已领大礼包");
				mPull.setVisibility(View.VISIBLE);
			} else {
				mPull.setVisibility(View.GONE);
			}
			mPull.setEnabled(isReceiveGift);

			this.info = shopCardInfoBean;
			boolean update = StringUtil.getBoolean(shopCardInfoBean.getIsupgrade_shopkeeper());
			// When true, this hides store_apply and shows ShopCard; when false, it does the
			// reverse.
			mStoreWelfareApply.setVisibility(update ? View.GONE : View.VISIBLE);
			ShopCard.setVisibility(update ? View.VISIBLE : View.GONE);
			mCardKind.setText(shopCardInfoBean.getCard_cat());
			mCardTime.setText(shopCardInfoBean.getHandle_time());
			mCardOverTime.setText(shopCardInfoBean.getExpire_time());
			mCardTimes.setText(String.valueOf(shopCardInfoBean.getSurplus_count()));
			mEms.setVisibility(shopCardInfoBean.getExpressInfo() != null ? View.VISIBLE : View.GONE);
			setShippingList(shopCardInfoBean.getExpressInfo());
		}
		// type is reset so that later resumes, which call back here again, don't reopen renewal.
		// If the first reply has no data, info is still null and no jump happens.
		if (type == 2) {
			applyBtn();
			type = 0;
		}
	}

	/**
	 * 自提发货信息
	 */
	protected void setShippingList(ExpressInfoBean data) {
		pickedUpLV.setAdapter(ExpressAdapterUtil.getAdapter(MemberShopCardActivity.this, data));
	}

	protected void initView() {
		setTitle("我的店主卡");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not the request code, so any child that closes with one of
		// these results triggers the refresh.
		switch (resultCode) {
			// A result of 1089 marks the gift as taken on the button, then falls through to set
			// needFlash.
			case 1089:
				mPull.setText("已领大礼包");
				mPull.setEnabled(false);
				// fall through: gift received also needs a refresh
			case MemberCaMiActivity.SUCESSReturn:
				needFlash = true;
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		ShopCardManager.getInstance().getShopCardInfo(this, needFlash);
	}

	@OnClick(R.id.store_apply)
	protected void applyBtn() {
		if (info != null)
			MemberShopCardRenewActivity.toStart(this, info.getExpire_time(), info.getCard_price());
	}

	@OnClick(R.id.store_cami)
	protected void CamiBtn() {
		MemberCaMiActivity.start(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void hasInfo(String msg, UrlBean bean) {
		// A URL reply opens that address in a web screen with request code 100; a null bean only
		// shows the message.
		if (bean != null) {
			WebNoBarActivity.start(this,
					AppInterface.getUrl(bean.getUrl()), "", 100);
		} else {
			show(msg);
		}
	}

}
