package com.calrenor.norsatia.view.activity;

import com.calrenor.norsatia.view.activity.BaseActivity;

// SKELETON: signatures only, to be written.
public class GuideActivity extends BaseActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return 0;
    }
}
