/*
 * Builds a message dialog from a Bundle of arguments: the newInstance factories go through init,
 * which writes every text and flag, and onCreateView reads them back when the view is made. OK
 * runs through the overridable onOk, and cancel runs through its own listener. Subclasses swap the
 * layout with getLayoutId and keep the same view ids. The listeners live in fields set after
 * construction, not in the arguments.
 */
package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.StringUtils;

/**
 * The app's message dialog: optional title, a text, an OK button and an optional cancel button.
 * A button closes the dialog and then calls its listener. The update and input dialogs build on
 * it.
 */
public class NorsatiaDailog extends DialogFragment {

    /**
     * Protected so that subclasses overriding onOk can still call the OK listener.
     */
    protected OnBtnClickListener onBtnClickListener;

    private onBtnCancelListener onBtnCancelListener;

    /**
     * A notice with one button.
     */
    public static NorsatiaDailog newInstance(String content, String btnText) {
        // Gives a dialog that back cannot close, with an empty title (so the title view is
        // hidden), no cancel button and no closing on an outside touch.
        return newInstance(false, "", content, btnText, false, null, false);
    }

    public static NorsatiaDailog newInstance(boolean cancelable, String title, String content, String okText, boolean showCancel, String cancelText) {
        // Same as the full form with outsideCancel set to false.
        return newInstance(cancelable, title, content, okText, showCancel, cancelText, false);
    }

    /**
     * cancelable lets back close the dialog; outsideCancel lets a touch outside it close it too.
     */
    public static NorsatiaDailog newInstance(boolean cancelable, String title, String content, String okText, boolean showCancel, String cancelText, boolean outsideCancel) {
        NorsatiaDailog dialog = init(new NorsatiaDailog(), cancelable, title, content, okText, showCancel, cancelText);
        // Adds to the Bundle that init has just set, so the flag travels with the other arguments;
        // dialogs made through init alone read it as false, the getBoolean default.
        dialog.getArguments().putBoolean("outsideCancel", outsideCancel);
        return dialog;
    }

    /**
     * Generic so each subclass gets its own type back; every instance needs these arguments, since
     * onCreateView reads them without a null check.
     */
    protected static <T extends NorsatiaDailog> T init(T dialog, boolean cancelable, String title, String content, String okText, boolean showCancel, String cancelText) {
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("okText", okText);
        args.putBoolean("showCancel", showCancel);
        args.putString("cancelText", cancelText);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Subclasses override this, and their layout must keep the ids dialog_title, dialog_content,
     * dialog_ok and dialog_cancel that onCreateView looks up.
     */
    protected int getLayoutId() {
        return R.layout.dialog_norsatia_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean("cancelable"));
        // Requested here, before DialogFragment puts the view into the dialog, because a window
        // feature has to be requested before the content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(args.getBoolean("outsideCancel"));
        View view = inflater.inflate(getLayoutId(), container, false);
        TextView title = (TextView) view.findViewById(R.id.dialog_title);
        String titleText = args.getString("title");
        title.setText(titleText);
        // A title that StringUtils.isBlank accepts removes the view with GONE, so it takes no
        // space.
        title.setVisibility(StringUtils.isBlank(titleText) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.dialog_content)).setText(args.getString("content"));
        TextView ok = (TextView) view.findViewById(R.id.dialog_ok);
        ok.setText(args.getString("okText"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onOk so that a subclass can change what OK does, for example keep
                // the dialog open.
                onOk(v);
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.dialog_cancel);
        cancel.setText(args.getString("cancelText"));
        // The cancel view always gets a click listener; hiding it with GONE is what keeps it from
        // being tapped.
        cancel.setVisibility(args.getBoolean("showCancel") ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the dialog is already closing when the
                // listener runs.
                dismiss();
                if (onBtnCancelListener != null) {
                    onBtnCancelListener.onBtnCancelCallback(v);
                }
            }
        });
        return view;
    }

    protected void onOk(View v) {
        // Closes first and then reports; with no listener set, OK only closes the dialog.
        dismiss();
        if (onBtnClickListener != null) {
            onBtnClickListener.OnBtnClickCallback(v);
        }
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setOnBtnCancelListener(onBtnCancelListener onBtnCancelListener) {
        this.onBtnCancelListener = onBtnCancelListener;
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v);
    }

    public interface onBtnCancelListener {
        void onBtnCancelCallback(View v);
    }
}
