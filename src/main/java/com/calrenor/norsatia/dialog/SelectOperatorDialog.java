/*
 * Lists the operators passed to newInstance as "shortName(code)" rows in an AlertDialog, and hands
 * the OperatorBean at the tapped position to the listener, which must be set before a tap. The
 * title and the list are kept in fields rather than in the arguments.
 */
package com.calrenor.norsatia.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.calrenor.norsatia.bean.OperatorBean;

import java.util.List;

/**
 * The operator (tenant) list; a tap hands the chosen operator to the listener, which closes the
 * dialog.
 */
public class SelectOperatorDialog extends DialogFragment {
    private String title;
    private List<OperatorBean> operators;
    private onSubmitListener listener;

    public static SelectOperatorDialog newInstance(String title, List<OperatorBean> operators) {
        SelectOperatorDialog dialog = new SelectOperatorDialog();
        dialog.title = title;
        dialog.operators = operators;
        return dialog;
    }

    public void setOnSubmitListener(onSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds one row per operator, in list order, so a row index equals the list index used in
        // onClick; an operator with short name "A" and code "01" shows as "A(01)".
        String[] names = new String[operators.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = operators.get(i).getShortName() + "(" + operators.get(i).getCode() + ")";
        }
        return new AlertDialog.Builder(getActivity()).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // which follows the order of names, so operators.get(which) is the operator whose
                // label was tapped.
                listener.onSubmit(operators.get(which));
            }
        }).create();
    }

    public interface onSubmitListener {
        void onSubmit(OperatorBean operatorBean);
    }
}
