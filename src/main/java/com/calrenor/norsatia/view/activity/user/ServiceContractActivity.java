/*
 * A static screen: it makes no request, only shows its layout and sets the header title, and
 * INotCheckLogin lets it open before login.
 */
package com.calrenor.norsatia.view.activity.user;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * The service contract: a title and the scrolling text.
 */
public class ServiceContractActivity extends BaseActivity implements INotCheckLogin {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_service_contract_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.service_contract_title));
    }
}
