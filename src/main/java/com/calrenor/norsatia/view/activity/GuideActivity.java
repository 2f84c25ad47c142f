/*
 * Shows the first-run page, marks it shown in preferences as soon as it opens, and sends the start
 * button to login before closing.
 */
package com.calrenor.norsatia.view.activity;

import android.view.View;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.presentation.WelcomePresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * First-run page. Once shown, the welcome screen no longer routes here; its button leads to login.
 */
public class GuideActivity extends BaseActivity implements INotCheckLogin {

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_guide_layout;
    }

    @Override
    public void initView() {
        // Stored on opening rather than on the button, so leaving the page any other way still
        // counts as seen.
        SharedPreferenceUtil.getInstance(mContext).setBoolean(WelcomePresenter.GUIDE_SHOWN, true);
        findViewById(R.id.guide_start).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        navigator.navigateToLogin(mContext);
        // Finishing takes the guide off the back stack, so Back from login does not return to it.
        finish();
    }
}
