package com.calrenor.norsatia.presentation.user;

import android.widget.EditText;
import android.widget.TextView;
import com.calrenor.norsatia.presentation.BaseUserPresenter;
import com.calrenor.norsatia.view.interaction.user.ForgetPasswordView;

// SKELETON: signatures only, to be written.
public class ForgetPasswordPresenter extends BaseUserPresenter {
    public void setForgetPasswordView(ForgetPasswordView view) {
    }

    public void toLogin(EditText phone, EditText operator, EditText code) {
    }

    public void textChange(EditText phone, EditText operator, EditText code) {
    }

    public void onPhoneChanged(EditText phone, EditText operator, EditText code, TextView getCode) {
    }

    @Override
    protected void disableGetCode(int time) {
    }

    @Override
    protected void enableGetCode() {
    }
}
