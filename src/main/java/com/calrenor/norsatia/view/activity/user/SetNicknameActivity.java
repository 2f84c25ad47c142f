/*
 * A nickname editor. The text box is prefilled from the incoming extra, and a tap on the header
 * text sends the typed value to the server. Only after a 200 reply does it update the cached user,
 * hand the new name back to the caller and close. On failure it shows the error and stays open for
 * another try.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

import java.util.Map;

/**
 * Edits the "nickname" extra. The header's save text stores it on the server and returns it in
 * "nickname" with RESULT_OK (request 16 of the account screen).
 */
public class SetNicknameActivity extends BaseActivity {
    /**
     * Bound in initView and read in onClick when saving.
     */
    EditText input;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_nickname;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.my_account_nickname));
        head_text.setText(getString(R.string.set_nickname_save));
        head_text.setVisibility(View.VISIBLE);
        head_text.setOnClickListener(this);
    }

    @Override
    public void initView() {
        input = (EditText) findViewById(R.id.set_nickname_input);
        // A missing extra gives null, which leaves the box empty.
        input.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.head_text) {
            super.onClick(v);
            return;
        }
        // The text is captured in a final local before the request, so the callback stores and
        // returns exactly the value that was sent, even if the box changes while waiting.
        final String nickname = UIUtils.getViewText(input);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        // The server parameter is nickName, while the intent extra is nickname; the two keys
        // differ and must stay as they are.
        paramMap.put("nickName", nickname);
        HttpUtils.exec(HttpConfig.USER_NICK_NAME_CHANGE, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (resultInfo.getStatus() == 200) {
                    // The app-wide user bean is updated so it matches the server without another
                    // fetch.
                    getApp().getUserBean().setNickName(nickname);
                    setResult(RESULT_OK, new Intent().putExtra("nickname", nickname));
                    finish();
                } else {
                    UIUtils.showToast(mContext, resultInfo.getErrorMsg());
                }
            }
        });
    }
}
