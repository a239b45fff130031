/*
 * Lets the user post a text material for one goods item. hasIntent reads the goods id, and the
 * submit button calls release. release checks the text, shows a progress dialog and posts goodsId
 * and caseDesc as JSON to goods/releaseCase. The reply is handled through postRun, which hides the
 * dialog, shows the message and closes the screen on success.
 */
package com.belrotia.androidshenzan.ui.main.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.manage.bean.BaseBean;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;
import com.belrotia.androidshenzan.util.JsonUtil;
import com.belrotia.androidshenzan.util.http.AppDataBeanInterface;
import com.belrotia.androidshenzan.util.http.AppDataHelper;

/**
 * 发布素材
 */
public class GoodsReleaseCaseActivity extends BaseBarActivity {
    private String goodsID;
    private EditText caseDesc;

    @Override
    public void hasIntent(Intent intent) {
        super.hasIntent(intent);
        // Reads the GOODS_ID key, not goods_id as GoodsDetailActivity does; if the key is absent,
        // goodsID stays null.
        goodsID = intent.getStringExtra("GOODS_ID");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_release_case_activity);
        setTitle("发布素材");
        caseDesc = (EditText) findViewById(R.id.goods_release_case_desc);
        findViewById(R.id.goods_release_case_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                release();
            }
        });
    }

    protected void release() {
        String desc = caseDesc.getText().toString().trim();
        // Blank or whitespace-only input never reaches the server.
        if (TextUtils.isEmpty(desc)) {
            show("请输入素材内容");
            return;
        }
        showProgressDialog();
        AppDataHelper.getInstance().getDataPost("goods/releaseCase?", JsonUtil.ToJsonString("goodsId", goodsID, "caseDesc", desc),
                new AppDataBeanInterface<BaseBean>() {
                    @Override
                    public void hasData(final int flag, final String msg, final BaseBean bean) {
                        AppDataHelper.getInstance().postRun(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the dialog and toast work once the screen is already
                                // closing.
                                if (isFinishing()) return;
                                dismissProgressDialog();
                                show(msg);
                                // Only code 1000 counts as success. On any other code or a null
                                // bean, the screen stays open with the message shown, so the user
                                // can edit and submit again.
                                if (bean != null && bean.getCode() == 1000) {
                                    finish();
                                }
                            }
                        });
                    }
                });
    }
}
