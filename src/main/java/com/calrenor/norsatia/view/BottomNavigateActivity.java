package com.calrenor.norsatia.view;

import com.calrenor.norsatia.view.activity.BaseActivity;

// SKELETON: signatures only, to be written.
public class BottomNavigateActivity extends BaseActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return 0;
    }

    public boolean isExecutable() {
        return false;
    }

    public boolean isContinueProcess() {
        return false;
    }
}
