/*
 * Collects a phone number, a second phone number, a card number and a card password, then submits
 * them through ShopCardManager.putCaMi with this activity as the BaseInfoInterface callback.
 * Callers open it with startActivityForResult. When the reply in hasInfo carries code 1000, the
 * screen sets result SUCESSReturn and closes, and MemberShopCardActivity reads that result to
 * refresh its card data. Any other reply only shows its message and leaves the form open.
 */
package com.belrotia.androidshenzan.ui.main.member.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.manage.beaninterface.BaseInfoInterface;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class MemberCaMiActivity extends BaseBarActivity implements BaseInfoInterface {
	/**
	 * This value is passed to setResult and is not a request code, so callers must compare it with
	 * resultCode.
	 */
	public static final int SUCESSReturn = 0x007A;//激活成功返回码

	/*------------------static method-----------------*/
	public static void start(Activity activity) {
		activity.startActivityForResult(new Intent(activity, MemberCaMiActivity.class), 185);
	}

	/*------------------bind view------------------*/
	@BindView(R.id.cami_activation_tel)
	protected EditText editTel;
	@BindView(R.id.cami_activation_mind_tel)
	protected EditText editMindTel;
	@BindView(R.id.cami_activation_card_nub)
	protected EditText editCardNub;
	@BindView(R.id.cami_activation_card_psw)
	protected EditText editCardPsw;

	/*------------------variable------------------*/
	protected Unbinder unbinder;

	/*------------------listener------------------*/

	@OnClick(R.id.cami_activation_submit)
	protected void submitClick() {
		// Every field must be non-empty, but a field holding only spaces still passes this check.
		// If any field is blank, the toast shows and no request is sent.
		if ("".equals(editTel.getText().toString()) ||
				"".equals(editMindTel.getText().toString()) ||
				"".equals(editCardNub.getText().toString()) ||
				"".equals(editCardPsw.getText().toString())) {
			showToast("所填项不能为空");
			return;
		}
		ShopCardManager.getInstance().putCaMi(
				editTel.getText().toString(),
				editMindTel.getText().toString(),
				editCardNub.getText().toString(),
				editCardPsw.getText().toString(),
				this);
	}

	/*------------------data------------------*/

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_cami_activation_activity);
		unbinder = ButterKnife.bind(this);
		initView();
	}

	protected void initView() {
		setTitle("卡密激活");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unbinder.unbind();
	}

	@Override
	public void hasInfo(String msg, BaseBean bean) {
		showToast(msg);
		// A null bean, or any code other than 1000, keeps the screen and its typed values so the
		// user can correct them and submit again.
		if (bean != null && bean.getCode() == 1000) {
			setResult(SUCESSReturn);
			finish();
		}
	}
}
