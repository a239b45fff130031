/*
 * Collects a card application: the two prices come from launch extras or from ShopCardManager, the
 * applicant and emergency-contact fields are typed by the user, and up to five photos are each
 * tied to a one-letter location code. Tapping a photo slot records the target in applyImg and
 * LOACTION_TYPE, then opens PhotoUtil's picker. Camera, gallery and crop results return through
 * onActivityResult, and each final bitmap reaches setBitmap, which shows it, records its code in
 * imgList and uploads it. nextStep checks the text fields and the count of distinct photos, then
 * hands the text values to HomeShopKeeperShowContractActivity. hasInfo pre-fills and locks the
 * identity fields when the card data already has an ID value.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.SaveDataManage;
import com.belrotia.androidshenzan.manage.ShopCardManager;
import com.belrotia.androidshenzan.manage.bean.ShopCardUIBean;
import com.belrotia.androidshenzan.manage.bean.ShopKeeperListInfoBean;
import com.belrotia.androidshenzan.ui.main.home.HomeShopKeeperShowContractActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.PhotoUtil;
import com.belrotia.androidshenzan.util.ToastUtil;
import com.belrotia.androidshenzan.util.http.AppInterface;
import com.belrotia.androidshenzan.util.image.ImageBitmapUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Also serves as the ShopCardManager callback; hasInfo receives the answer to the request made in
 * onCreate.
 */
public class OwnerCardEditInfoActivity extends BaseBarActivity implements ShopCardManager.ShopCardUIInterface {

    @BindView(R.id.goods_owner_card_application_stages_price)
    protected TextView stagesPrice;
    @BindView(R.id.goods_owner_card_application_stages_first_price)
    protected TextView stagesFirstPrice;
    @BindView(R.id.goods_owner_card_application_audit_method)
    protected TextView auditMethod;

    @BindView(R.id.goods_owner_card_application_name)
    protected EditText applyName;
    @BindView(R.id.goods_owner_card_application_ide)
    protected EditText applyIde;
    @BindView(R.id.goods_owner_card_application_bankid)
    protected EditText applyBankId;
    @BindView(R.id.goods_owner_card_application_bondsman)
    protected EditText bondsMan;
    @BindView(R.id.goods_owner_card_application_tel)
    protected EditText applyTel;

    @BindView(R.id.goods_owner_card_application_emergency_name)
    protected EditText emergName;
    @BindView(R.id.goods_owner_card_application_emergency_relationship)
    protected EditText emergRelationship;
    @BindView(R.id.goods_owner_card_application_emergency_tel)
    protected EditText emergTel;

    @BindView(R.id.goods_owner_card_application_imgx)
    protected ImageView applyImgX;
    @BindView(R.id.goods_owner_card_application_imgk)
    protected ImageView applyImgk;
    @BindView(R.id.goods_owner_card_application_imga)
    protected ImageView applyImga;
    @BindView(R.id.goods_owner_card_application_imgb)
    protected ImageView applyImgb;
    @BindView(R.id.goods_owner_card_application_imgf)
    protected ImageView applyImgf;
    @BindView(R.id.goods_owner_card_application_imgx_layout)
    protected LinearLayout imgXLayou;

    protected Unbinder unbinder;

    /**
     * Read from the CARD_ID extra and 0 when that extra is absent; the value 4 makes the X photo
     * slot visible and raises the photo requirement to five.
     */
    protected int cardId = 0;
    //标识
    protected int TYPE_WHICH = 0;
    /**
     * ImageView that the next incoming bitmap is drawn into; null until a slot is tapped or
     * restored in onCreate.
     */
    protected ImageView applyImg = null;
    //图片位置
    protected String LOACTION_TYPE = null;

    /**
     * Form fields for the upload request; created once in initView and reused, so each upload
     * overwrites the same three keys.
     */
    protected Map<String, String> dataMap;

    int user_id;
    protected int CARD_CAT_ID;


    /**
     * getStringExtra yields null when an extra is missing, and initView tolerates that through
     * TextUtils.isEmpty.
     */
    public String mStages_price = "";
    public String mStages_first_price = "";

    @OnClick({
            R.id.goods_owner_card_application_imgx,
            R.id.goods_owner_card_application_imgk,
            R.id.goods_owner_card_application_imga,
            R.id.goods_owner_card_application_imgb,
            R.id.goods_owner_card_application_imgf})
    protected void UpDataImg(View v) {
        // The picked image arrives later through onActivityResult with no reference to the tapped
        // view, so the slot must be remembered before the picker opens.
        switch (v.getId()) {
            case R.id.goods_owner_card_application_imgx:
                LOACTION_TYPE = "x";
                applyImg = applyImgX;
                break;
            case R.id.goods_owner_card_application_imgk:
                LOACTION_TYPE = "k";
                applyImg = applyImgk;
                break;
            case R.id.goods_owner_card_application_imga:
                LOACTION_TYPE = "a";
                applyImg = applyImga;
                break;
            case R.id.goods_owner_card_application_imgb:
                LOACTION_TYPE = "b";
                applyImg = applyImgb;
                break;
            case R.id.goods_owner_card_application_imgf:
                LOACTION_TYPE = "f";
                applyImg = applyImgf;
                break;
            default:
                break;
        }

        PhotoUtil.showPhotoSelect(this, "");
    }

    /**
     * The extra keys here must match those read in hasIntent; the prices travel as strings and the
     * two ids as ints.
     */
    public static void toStart(Activity app, ShopKeeperListInfoBean bean) {
        Intent intent = new Intent(app, OwnerCardEditInfoActivity.class);
        intent.putExtra("CARD_ID", bean.getCard_id());
        intent.putExtra("CARD_CAT_ID", bean.getCard_cat_id());
        intent.putExtra("stage_price", bean.getStages_price());
        intent.putExtra("stage_first_price", bean.getStages_first_price());
        app.startActivity(intent);
    }

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // An int extra that is missing falls back to 0.
        cardId = intent.getIntExtra("CARD_ID", 0);
        CARD_CAT_ID = intent.getIntExtra("CARD_CAT_ID", 0);
        mStages_price = intent.getStringExtra("stage_price");
        mStages_first_price = intent.getStringExtra("stage_first_price");
    }

    /**
     * Checks run in order: the three applicant fields, then the bank and emergency fields, then
     * the photo count; bondsMan is not checked. The first failure shows a toast and nothing is
     * launched.
     */
    @OnClick(R.id.goods_owner_card_application_next_step)
    protected void nextStep() {
        //下一步
        if (!"".equals(applyName.getText().toString()) &&
                !"".equals(applyIde.getText().toString()) &&
                !"".equals(applyTel.getText().toString())) {
            if (!"".equals(applyBankId.getText().toString()) &&
                    !"".equals(emergName.getText().toString()) &&
                    !"".equals(emergRelationship.getText().toString()) &&
                    !"".equals(emergTel.getText().toString())) {
                //判断所需照片是否已上传
                if (imgList.size() >= 4) {
                    // imgList holds distinct location codes, so retaking a slot does not raise the
                    // count. With the X layout visible, codes k, a, b and f give a size of 4,
                    // which passes the first check but fails this one, so all five codes are
                    // needed.
                    if (imgXLayou.getVisibility() == View.VISIBLE && imgList.size() < 5) {
                        Toast.makeText(this, "所需上传的照片不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only the text values are passed on; no photos are passed, since each was
                    // handed to the upload call in setBitmap.
                    HomeShopKeeperShowContractActivity.toStart(this,
                            cardId,
                            CARD_CAT_ID,

                            applyName.getText().toString(),
                            applyIde.getText().toString(),
                            applyTel.getText().toString(),
                            applyBankId.getText().toString(),

                            emergName.getText().toString(),
                            emergRelationship.getText().toString(),
                            emergTel.getText().toString()
                    );
                } else {
                    Toast.makeText(this, "所需上传的照片不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "所填项不能为空", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "所填项不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.goods_owner_card_application_audit_method)
    protected void selectAuditMethod() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("银行审核方式");
        // TYPE_WHICH stores a position in this array, so the order of these entries decides which
        // entry is preselected.
        final String[] typeString = new String[]{"银行审核(5元/次)", "平台审核"};

        // 设置一个单项选择框
        builder.setSingleChoiceItems(typeString, TYPE_WHICH, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Keeping the choice makes a reopened dialog preselect it, and its label is shown
                // on the audit-method field.
                OwnerCardEditInfoActivity.this.TYPE_WHICH = which;
                OwnerCardEditInfoActivity.this.auditMethod.setText(typeString[which]);
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_owner_card_application_activity);
        // Binding must come before initView and hasInfo touch the view fields.
        unbinder = ButterKnife.bind(this);
        user_id = SaveDataManage.getInstance(this).getUserId();
        // initView reads cardId and mStages_price, so hasIntent must already have filled them.
        initView();
        // Restoring the pending slot lets a picker result that arrives after the activity was
        // recreated still land in the right ImageView.
        if (savedInstanceState != null) {
            LOACTION_TYPE = savedInstanceState.getString("LOACTION_TYPE");
            applyImg = slotView(LOACTION_TYPE);
        }
        // Passes this activity as the callback, so the result arrives in hasInfo.
        ShopCardManager.getInstance().getShopCardUIInfo(cardId, this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the pending slot code is saved; applyImg is rebuilt from it by slotView.
        outState.putString("LOACTION_TYPE", LOACTION_TYPE);
    }

    /**
     * Maps a location code back to its ImageView and returns null for null or any unknown code.
     */
    private ImageView slotView(String type) {
        if ("x".equals(type)) return applyImgX;
        if ("k".equals(type)) return applyImgk;
        if ("a".equals(type)) return applyImga;
        if ("b".equals(type)) return applyImgb;
        if ("f".equals(type)) return applyImgf;
        return null;
    }

    protected void initView() {
        setTitle("填写申请");
        // Card id 4 is the only case that changes the X layout's visibility here; for any other id
        // its visibility stays as the layout sets it.
        if (cardId == 4) {
            imgXLayou.setVisibility(View.VISIBLE);
        }
        // Prices from the extras are shown only when the main price is non-empty; hasInfo may
        // overwrite both later.
        if (!TextUtils.isEmpty(mStages_price)) {
            stagesPrice.setText(mStages_price);
            stagesFirstPrice.setText(mStages_first_price);
        }
        dataMap = new HashMap<>();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this call every bound view field is null, so nothing may touch those views once
        // the activity is destroyed.
        unbinder.unbind();
    }


    /**
     * Passed to PhotoUtil's crop calls; when it receives an image Uri, ImageBitmapUtil loads it as
     * a Bitmap and hands it to setBitmap.
     */
    private PhotoUtil.PhotoBitmap mPhotoErr = new PhotoUtil.PhotoBitmap() {
        @Override
        public void OnHas(Uri Bmp) {
            ImageBitmapUtil.downloadImg(OwnerCardEditInfoActivity.this, Bmp, new ImageBitmapUtil.BitmapInterface() {
                @Override
                public void HasBitmap(Bitmap bitmap) {
                    setBitmap(bitmap);
                }
            });

        }
    };


    private void setBitmap(Bitmap bitmap) {
        // applyImg and LOACTION_TYPE are set in UpDataImg and kept when the screen is recreated,
        // so this must follow a slot tap.
        applyImg.setImageBitmap(bitmap);
        // userID and cid are the same on every upload; only location changes from slot to slot.
        dataMap.put("userID", String.valueOf(user_id));
        dataMap.put("cid", String.valueOf(CARD_CAT_ID));
        dataMap.put("location", LOACTION_TYPE);
        // nextStep's photo check counts the codes recorded here.
        imgList.add(LOACTION_TYPE);
        PhotoUtil.saveCardToImageView(OwnerCardEditInfoActivity.this, bitmap, AppInterface.getPrefixUrl("shopKeeper/uploadPhoto?"), dataMap);

    }

    /**
     * Location codes that have received a bitmap; being a set, it counts a retaken slot once.
     */
    public HashSet<String> imgList = new HashSet<>();

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Bundle bundle;
        // The inline labels mark 1111, 1112 and 1115 as the camera, gallery and crop results; any
        // other request code is ignored.
        switch (requestCode) {
            case 1111://相机回调
                //裁剪
                if (resultCode == RESULT_OK)
                    PhotoUtil.startPhotoCut(this, 300, mPhotoErr);
                break;
            case 1112://相册回调
                //原始图片
                if (intent != null)
                    PhotoUtil.startPhotoCut(this, intent.getData(), 300, mPhotoErr);
                break;
            case 1115://裁剪回调
                if (intent != null) {
                    bundle = intent.getExtras();
                    if (bundle != null) {
                        // The crop returns the image under the data key, and the cast assumes it
                        // is a Bitmap.
                        Parcelable parcelable = bundle.getParcelable("data");
                        setBitmap((Bitmap) parcelable);
                    }
                }
                break;
        }
    }


    @Override
    public void hasInfo(String msg, ShopCardUIBean bean) {
        // A null bean means no card data came back, so only msg is shown.
        if (bean == null) {
            ToastUtil.ShowShort(this, msg);
        } else {
            stagesPrice.setText(bean.getStages_price());
            stagesFirstPrice.setText(bean.getStages_first_price());
            // When the returned card already has an ID number, the four identity fields are filled
            // and setKeyListener(null) makes them read-only; the bank and emergency fields stay
            // editable.
            if (!TextUtils.isEmpty(bean.getIde())) {
                applyName.setText(bean.getName());
                applyIde.setText(bean.getIde());
                applyTel.setText(bean.getPhone());
                bondsMan.setText(bean.getBondsman());

                applyName.setKeyListener(null);
                applyIde.setKeyListener(null);
                applyTel.setKeyListener(null);
                bondsMan.setKeyListener(null);
            }
        }

    }
}
