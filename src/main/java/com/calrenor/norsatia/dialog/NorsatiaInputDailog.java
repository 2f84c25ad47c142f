package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.calrenor.norsatia.R;

/**
 * A dialog that asks for one value. OK hands the input to the listener and leaves the dialog
 * open; the caller closes it once the value is accepted. Cancel closes it.
 */
public class NorsatiaInputDailog extends DialogFragment {

    private OnBtnClickListener onBtnClickListener;

    private String currentValue;

    private boolean hiddenDis;

    public static NorsatiaInputDailog newInstance(boolean cancelable, String title, String desc, String okText, boolean showCancel, String cancelText, String hint) {
        NorsatiaInputDailog dialog = new NorsatiaInputDailog();
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("okText", okText);
        args.putBoolean("showCancel", showCancel);
        args.putString("cancelText", cancelText);
        args.putString("hint", hint);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean("cancelable"));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_input_layout, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.dialog_content)).setText(args.getString("desc"));
        final EditText input = (EditText) view.findViewById(R.id.dialog_input);
        input.setHint(args.getString("hint"));
        if (hiddenDis) {
            // A password: the typed characters are not shown.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        if (currentValue != null) {
            input.setText(currentValue);
        }
        TextView ok = (TextView) view.findViewById(R.id.dialog_ok);
        ok.setText(args.getString("okText"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener != null) {
                    onBtnClickListener.OnBtnClickCallback(v, input);
                }
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        cancel.setText(args.getString("cancelText"));
        cancel.setVisibility(args.getBoolean("showCancel") ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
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

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v, EditText input);
    }
}
