package com.calrenor.norsatia.dialog;

import android.os.Handler;
import android.view.View;
import android.support.v4.app.DialogFragment;

// SKELETON: signatures only, to be written.
public class UpdateDailog extends DialogFragment {
    public static UpdateDailog newInstance(boolean cancelable, String title, String desc, String okText, boolean showCancel, String cancelText, boolean outsideCancel) {
        return new UpdateDailog();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
    }

    public void setCancelListener(onBtnCancelListener listener) {
    }

    public Handler getHandler() {
        return null;
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v);
    }

    public interface onBtnCancelListener {
        void onBtnCancelCallback(View v);
    }
}
