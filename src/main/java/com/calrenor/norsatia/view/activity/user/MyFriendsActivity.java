package com.calrenor.norsatia.view.activity.user;

import com.calrenor.norsatia.view.activity.BaseActivity;

// SKELETON: signatures only, to be written.
public class MyFriendsActivity extends BaseActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return 0;
    }
}
