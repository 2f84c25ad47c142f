package com.calrenor.norsatia.presentation.user;

import android.widget.EditText;
import android.widget.TextView;
import android.widget.ProgressBar;
import com.calrenor.norsatia.presentation.BaseUserPresenter;
import com.calrenor.norsatia.view.interaction.user.RegisterView;

// SKELETON: signatures only, to be written.
public class RegisterPresenter extends BaseUserPresenter {
    public void setRegisterView(RegisterView view) {
    }

    public void regFirst(EditText phone, EditText operator, EditText code, int roleType, TextView countryCode, ProgressBar progressBar) {
    }

    public void onTextChanged(EditText phone, EditText operator, EditText code, TextView getCode) {
    }

    public void regTextChanged(EditText nick, EditText pwd, EditText pwdAgain) {
    }

    public void getInviteCode() {
    }

    public void regComplete(EditText nick, EditText pwd, EditText pwdAgain, EditText invite, boolean isRegRole, int roleType, ProgressBar progressBar) {
    }

    @Override
    protected void disableGetCode(int time) {
    }

    @Override
    protected void enableGetCode() {
    }
}
