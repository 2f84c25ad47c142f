package com.calrenor.norsatia.dialog;

import android.view.View;
import android.support.v4.app.DialogFragment;

// SKELETON: signatures only, to be written.
public class GetImageTypeDialogFragment extends DialogFragment {
    public static GetImageTypeDialogFragment newInstance() {
        return new GetImageTypeDialogFragment();
    }

    public void setOnItemClickListener(OnActionSheetItemClickListener listener) {
    }

    public interface OnActionSheetItemClickListener {
        void OnActionSheetItemClick(View v);
    }
}
