/*
 * Shows the codes in CODES as an AlertDialog list; the caller sets the listener before showing it,
 * and a tap passes the code string at the tapped position to that listener.
 */
package com.calrenor.norsatia.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calrenor.norsatia.R;

/**
 * A short fixed list of dialling codes; a tap closes the dialog and hands the code on.
 */
public class ChooseCountryCodeDialog extends DialogFragment {
    private static final String[] CODES = {"+86", "+852", "+853", "+886", "+60", "+65"};
    private onSubmitListener listener;

    public void setOnSubmitListener(onSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.choose_country_code_title).setItems(CODES, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // which is the tapped row's index in CODES, so row 0 hands on "+86" and row 5
                // hands on "+65".
                listener.onSubmit(CODES[which]);
            }
        }).create();
    }

    public interface onSubmitListener {
        void onSubmit(String code);
    }
}
