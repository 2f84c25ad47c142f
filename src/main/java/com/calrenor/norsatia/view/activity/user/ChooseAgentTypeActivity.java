/*
 * Lets the user pick one of two agent types; each button opens the register screen with true and a
 * type code, 1 for door and 2 for member.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;

import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity;

public class ChooseAgentTypeActivity extends BaseActivity{
    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_choose_agent_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The header shows no title text and no back arrow.
        head_title.setText("");
        head_back.setVisibility(View.GONE);
    }

    @OnClick(R.id.choose_agent_door)
    void door(){
        navigator.navigateToRegisterActivity(mContext,true,1);
    }

    @OnClick(R.id.choose_agent_member)
    void member(){
        navigator.navigateToRegisterActivity(mContext,true,2);
    }
}
