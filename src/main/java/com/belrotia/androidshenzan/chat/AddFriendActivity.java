/*
 * Shows the add-friend screen: a search field whose keyboard Go or Search action opens
 * SearchFriendActivity with the typed text, and two clickable views that open the member QR-code
 * and scan screens in their friend variants. ButterKnife fills mSearch and wires the two click
 * handlers inside onCreate.
 */
package com.belrotia.androidshenzan.chat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belrotia.androidshenzan.R;
import com.belrotia.androidshenzan.ui.main.member.MemberQRCodeActivity;
import com.belrotia.androidshenzan.ui.main.member.MemberScanActivity;
import com.belrotia.androidshenzan.ui.main.ui_util.BaseBarActivity;

public class AddFriendActivity extends BaseBarActivity {


    @BindView(R.id.search)
    protected EditText mSearch;

    protected Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_friend);

        // Binding must come after setContentView, because the binder looks up R.id.search,
        // R.id.my_code and R.id.my_scan in the inflated layout; mSearch is null until this call
        // returns.
        unbinder = ButterKnife.bind(this);

        setTitle("添加朋友");

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only Go and Search consume the event by returning true; any other action, such
                // as Done or Next, returns false so the editor's default handling still runs. The
                // text is passed on as typed, including when it is empty.
                if(i == EditorInfo.IME_ACTION_GO||i == EditorInfo.IME_ACTION_SEARCH){
                    SearchFriendActivity.start(AddFriendActivity.this, mSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });


    }

    @OnClick({R.id.my_code})
    public void toAddFriend() {

        MemberQRCodeActivity.startFriendCode(this);
    }

    @OnClick({R.id.my_scan})
    public void toScanFriend() {
        MemberScanActivity.startFriendScan(this);
    }

}
