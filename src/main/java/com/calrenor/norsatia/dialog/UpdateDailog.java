/*
 * Keeps NorsatiaDailog's arguments and cancel handling but swaps the layout and the OK step. onOk
 * disables OK, shows the progress bar and calls the listener, which is expected to start the
 * download and send messages to getHandler(). The handler changes the views that onCreateView
 * stores, so messages should arrive only after the view exists.
 */
package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrenor.norsatia.R;

/**
 * The update dialog. OK keeps it open and shows the download's progress, which arrives through
 * getHandler(): 3 progress (obj = Integer percent), 4 downloaded (closes), 5 failed (OK retries).
 * Cancel closes it and then calls its listener.
 */
public class UpdateDailog extends NorsatiaDailog {

    private TextView content;

    private TextView ok;

    private ProgressBar progress;

    /**
     * Bound to the main looper so that a download thread can send messages while the views are
     * still only touched on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // msg.obj must be an Integer, or the cast throws.
                    progress.setProgress((Integer) msg.obj);
                    break;
                case 4:
                    // Allows state loss so that a finished download can close the dialog even
                    // after the activity's state has been saved.
                    dismissAllowingStateLoss();
                    break;
                case 5:
                    progress.setVisibility(View.GONE);
                    content.setText(R.string.update_download_failed);
                    // With OK enabled again, the next tap runs onOk again, which shows the bar and
                    // calls the listener once more, so a retry takes the same path as the first
                    // try.
                    ok.setEnabled(true);
                    break;
            }
        }
    };

    /**
     * cancelable lets back close the dialog; outsideCancel lets a touch outside it close it too.
     */
    public static UpdateDailog newInstance(boolean cancelable, String title, String desc, String okText, boolean showCancel, String cancelText, boolean outsideCancel) {
        UpdateDailog dialog = init(new UpdateDailog(), cancelable, title, desc, okText, showCancel, cancelText);
        dialog.getArguments().putBoolean("outsideCancel", outsideCancel);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        content = (TextView) view.findViewById(R.id.dialog_content);
        ok = (TextView) view.findViewById(R.id.dialog_ok);
        progress = (ProgressBar) view.findViewById(R.id.update_progress);
        return view;
    }

    @Override
    protected void onOk(View v) {
        // Disabled so that a second tap cannot start a second download while one runs; message 5
        // enables it again. Unlike the base onOk, this does not dismiss.
        ok.setEnabled(false);
        progress.setVisibility(View.VISIBLE);
        if (onBtnClickListener != null) {
            onBtnClickListener.OnBtnClickCallback(v);
        }
    }

    public void setCancelListener(onBtnCancelListener onBtnCancelListener) {
        // Same as setOnBtnCancelListener; the base cancel button dismisses the dialog and then
        // calls this listener.
        setOnBtnCancelListener(onBtnCancelListener);
    }

    public Handler getHandler() {
        return handler;
    }
}
