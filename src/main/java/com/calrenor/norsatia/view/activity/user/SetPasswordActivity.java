/*
 * A password form whose button enables only when both fields hold the same text and that text
 * passes RegexUtil.matchPassword. One TextWatcher serves both fields, so an edit to either
 * re-checks the pair. A click disables the button while the request is in flight. A 200 reply
 * shows a confirmation and starts LoginActivity; otherwise the button comes back and the error is
 * shown.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.RegexUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

import java.util.Map;

/**
 * New password after the forgot-password code login: sets it for that session, then goes back to
 * the login screen (closing the screens above it).
 */
public class SetPasswordActivity extends BaseActivity {
    private EditText pwd;
    private EditText pwdAgain;
    private Button okBtn;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.set_password_title));
    }

    @Override
    public void initView() {
        super.initView();
        pwd = (EditText) findViewById(R.id.set_password);
        pwdAgain = (EditText) findViewById(R.id.set_password_again);
        okBtn = (Button) findViewById(R.id.set_password_btn);
        okBtn.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Enabled for a valid password typed twice alike.
                String password = UIUtils.getViewText(pwd);
                // Example: "abc12345" in both fields enables the button only if matchPassword
                // accepts it, while "abc12345" against "abc1234" disables it whatever the pattern
                // says.
                boolean ok = RegexUtil.matchPassword(password) && password.equals(UIUtils.getViewText(pwdAgain));
                okBtn.setEnabled(ok);
                // The background swaps together with the enabled state, so the look shows whether
                // a tap would do anything.
                okBtn.setBackgroundResource(ok ? R.drawable.btn_enable_background : R.drawable.btn_disable_background);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        pwd.addTextChangedListener(watcher);
        pwdAgain.addTextChangedListener(watcher);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.set_password_btn) {
            super.onClick(v);
            return;
        }
        // Disabling first stops a second tap from sending a duplicate request before the reply
        // arrives.
        okBtn.setEnabled(false);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        // Only the first field is sent, because the button can only be enabled while both fields
        // match.
        paramMap.put("password", UIUtils.getViewText(pwd));
        HttpUtils.exec(HttpConfig.SET_PASSWORD, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // A reply that arrives after the activity is destroyed is dropped, so no toast or
                // navigation runs on a dead screen.
                if (isDestroyed()) {
                    return;
                }
                // Re-enabled for both outcomes, so after a failure the user can retry without
                // editing the fields.
                okBtn.setEnabled(true);
                if (resultInfo.getStatus() == 200) {
                    UIUtils.showToast(mContext, getString(R.string.set_password_done));
                    // If no LoginActivity is in the task, CLEAR_TOP has nothing to clear and a new
                    // login screen simply starts.
                    startActivity(new Intent(mContext, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    finish();
                } else {
                    UIUtils.showToast(mContext, resultInfo.getErrorMsg());
                }
            }
        });
    }
}
