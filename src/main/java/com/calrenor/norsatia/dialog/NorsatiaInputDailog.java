package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrenor.norsatia.R;

/**
 * A dialog that asks for one value. OK hands the input to the listener and leaves the dialog
 * open; the caller closes it once the value is accepted. Cancel closes it.
 */
public class NorsatiaInputDailog extends NorsatiaDailog {

    private OnBtnClickListener onInputListener;

    private EditText input;

    private String currentValue;

    private boolean hiddenDis;

    public static NorsatiaInputDailog newInstance(boolean cancelable, String title, String desc, String okText, boolean showCancel, String cancelText, String hint) {
        NorsatiaInputDailog dialog = init(new NorsatiaInputDailog(), cancelable, title, desc, okText, showCancel, cancelText);
        dialog.getArguments().putString("hint", hint);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_input_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        input = (EditText) view.findViewById(R.id.dialog_input);
        input.setHint(getArguments().getString("hint"));
        if (hiddenDis) {
            // A password: the typed characters are not shown.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (currentValue != null) {
            input.setText(currentValue);
        }
        return view;
    }

    @Override
    protected void onOk(View v) {
        if (onInputListener != null) {
            onInputListener.OnBtnClickCallback(v, input);
        }
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    /**
     * Hides what is typed, for a password.
     */
    public void setHiddenDis(boolean hiddenDis) {
        this.hiddenDis = hiddenDis;
    }

    public void setOnBtnClickListener(OnBtnClickListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v, EditText input);
    }
}
