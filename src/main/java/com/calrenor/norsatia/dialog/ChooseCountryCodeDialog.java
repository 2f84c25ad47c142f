package com.calrenor.norsatia.dialog;

import android.support.v4.app.DialogFragment;

// SKELETON: signatures only, to be written.
public class ChooseCountryCodeDialog extends DialogFragment {
    public void setOnSubmitListener(onSubmitListener listener) {
    }

    public interface onSubmitListener {
        void onSubmit(String code);
    }
}
