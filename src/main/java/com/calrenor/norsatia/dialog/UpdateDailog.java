package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrenor.norsatia.R;

/**
 * The update dialog. OK keeps it open and shows the download's progress, which arrives through
 * getHandler(): 3 progress (obj = Integer percent), 4 downloaded (closes), 5 failed (OK retries).
 * Cancel closes it and then calls its listener.
 */
public class UpdateDailog extends DialogFragment {

    private OnBtnClickListener onBtnClickListener;

    private onBtnCancelListener onBtnCancelListener;

    private TextView content;

    private TextView ok;

    private ProgressBar progress;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    progress.setProgress((Integer) msg.obj);
                    break;
                case 4:
                    dismissAllowingStateLoss();
                    break;
                case 5:
                    progress.setVisibility(View.GONE);
                    content.setText(R.string.update_download_failed);
                    ok.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * cancelable lets back close the dialog; outsideCancel lets a touch outside it close it too.
     */
    public static UpdateDailog newInstance(boolean cancelable, String title, String desc, String okText, boolean showCancel, String cancelText, boolean outsideCancel) {
        UpdateDailog dialog = new UpdateDailog();
        Bundle args = new Bundle();
        args.putBoolean("cancelable", cancelable);
        args.putString("title", title);
        args.putString("desc", desc);
        args.putString("okText", okText);
        args.putBoolean("showCancel", showCancel);
        args.putString("cancelText", cancelText);
        args.putBoolean("outsideCancel", outsideCancel);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean("cancelable"));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(args.getBoolean("outsideCancel"));
        View view = inflater.inflate(R.layout.dialog_update_layout, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(args.getString("title"));
        content = (TextView) view.findViewById(R.id.dialog_content);
        content.setText(args.getString("desc"));
        progress = (ProgressBar) view.findViewById(R.id.update_progress);
        ok = (TextView) view.findViewById(R.id.dialog_ok);
        ok.setText(args.getString("okText"));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ok.setEnabled(false);
                progress.setVisibility(View.VISIBLE);
                if (onBtnClickListener != null) {
                    onBtnClickListener.OnBtnClickCallback(v);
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
                if (onBtnCancelListener != null) {
                    onBtnCancelListener.onBtnCancelCallback(v);
                }
            }
        });
        return view;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    public void setCancelListener(onBtnCancelListener onBtnCancelListener) {
        this.onBtnCancelListener = onBtnCancelListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public interface OnBtnClickListener {
        void OnBtnClickCallback(View v);
    }

    public interface onBtnCancelListener {
        void onBtnCancelCallback(View v);
    }
}
