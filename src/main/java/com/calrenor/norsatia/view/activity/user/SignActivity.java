/*
 * A sign-in screen built around one shared listener: readListener parses a SignBean and redraws
 * the week through show. initPresenter fetches the current state with that listener. The sign
 * button's request passes its own reply through the same listener, so a successful write redraws
 * from the write reply's data parsed as a SignBean. A failed write shows the error through that
 * same path.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

/**
 * Daily sign-in: the week's rewards with today's place (/agent/v1/sign_read) and a button that
 * signs today in (/agent/v1/sign_write). The button is disabled once today is signed.
 */
public class SignActivity extends BaseActivity {
    TextView days;
    TextView signBtn;

    /**
     * Kept in a field so the write callback can feed its reply through the same parse-and-show or
     * show-error path as the initial read.
     */
    RequestListener readListener = new RequestListener() {
        @Override
        public void requestCallback(RequestResultBean resultInfo) {
            if (resultInfo.getStatus() == 200) {
                show(JSON.parseObject(resultInfo.getData(), SignBean.class));
            } else {
                UIUtils.showToast(mContext, resultInfo.getErrorMsg());
            }
        }
    };

    @Override
    protected void initPresenter() {
        HttpUtils.exec(HttpConfig.SIGN_READ, ObjectUtil.<String, String>newHashMap(), readListener);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_sign;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.my_sign_label));
    }

    @Override
    public void initView() {
        days = (TextView) findViewById(R.id.sign_days);
        signBtn = (TextView) findViewById(R.id.sign_btn);
        signBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.sign_btn) {
            super.onClick(v);
            return;
        }
        HttpUtils.exec(HttpConfig.SIGN_WRITE, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                if (resultInfo.getStatus() == 200) {
                    // Success gets an extra confirmation toast here. The delegated call below then
                    // either redraws from the reply or, on failure, shows the error toast.
                    UIUtils.showToast(mContext, getString(R.string.sign_success));
                }
                readListener.requestCallback(resultInfo);
            }
        });
    }

    /**
     * One line per day of the week with its reward; today's line (days) is marked.
     */
    void show(SignBean bean) {
        // Packed into an array so the loop can fetch day i + 1's reward as rewards[i].
        int[] rewards = {bean.getDay1(), bean.getDay2(), bean.getDay3(), bean.getDay4(), bean.getDay5(), bean.getDay6(), bean.getDay7()};
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            // Day numbers are 1-based. With getDays() == 3, the third line (i == 2) uses
            // sign_day_today and the other six use sign_day, each formatted with the day number
            // and its reward. A getDays() value outside 1..7 marks no line.
            sb.append(getString(i + 1 == bean.getDays() ? R.string.sign_day_today : R.string.sign_day, i + 1, rewards[i])).append('\n');
        }
        // trim drops the newline appended after the last line.
        days.setText(sb.toString().trim());
        signBtn.setText(getString(bean.isFlag() ? R.string.sign_signed : R.string.sign_btn));
        // A true flag means today is already signed, so the button is disabled and shows the
        // signed text.
        signBtn.setEnabled(!bean.isFlag());
        signBtn.setBackgroundResource(bean.isFlag() ? R.drawable.my_sign_disable_bg : R.drawable.btn_enable_background);
    }
}
