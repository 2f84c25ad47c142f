package com.calrenor.norsatia.gesture;

import com.calrenor.norsatia.view.activity.BaseActivity;

// SKELETON: signatures only, to be written.
public class LockSetupActivity extends BaseActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return 0;
    }
}
