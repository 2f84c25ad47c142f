package com.calrenor.norsatia.presentation;

import android.widget.EditText;
import android.widget.TextView;
import com.calrenor.norsatia.bean.OperatorBean;
import com.calrenor.norsatia.dialog.SelectOperatorDialog;
import com.calrenor.norsatia.util.SharedPreferenceUtil;

// SKELETON: signatures only, to be written.
public abstract class BaseUserPresenter extends Presenter {
    protected SharedPreferenceUtil spUtils;
    protected String operatorTip;
    protected SelectOperatorDialog.onSubmitListener onSubmitListener;
    protected OperatorBean operatorBean;
    protected SelectOperatorDialog dialog;
    protected int getCodeCount;
    protected String operatoreCode;
    protected String phone;

    protected abstract void disableGetCode(int time);

    protected abstract void enableGetCode();

    public void releaseTimer() {
    }

    public void overGetCode() {
    }

    public void getOperatorCodes(EditText phone) {
    }

    public void getCode(EditText phone, EditText operator, TextView getCodeView, int roleType, TextView countryCode) {
    }
}
