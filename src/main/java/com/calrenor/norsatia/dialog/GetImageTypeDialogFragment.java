package com.calrenor.norsatia.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.calrenor.norsatia.R;

/**
 * Asks where a new head image comes from: camera or album. A tap on either closes the dialog and
 * hands the tapped view (btnFromCamera or btnFromAlbum) to the listener; cancel only closes it.
 */
public class GetImageTypeDialogFragment extends DialogFragment implements View.OnClickListener {

    private OnActionSheetItemClickListener listener;

    public static GetImageTypeDialogFragment newInstance() {
        return new GetImageTypeDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_get_image_type, container, false);
        view.findViewById(R.id.btnFromCamera).setOnClickListener(this);
        view.findViewById(R.id.btnFromAlbum).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() != R.id.btnCancel && listener != null) {
            listener.OnActionSheetItemClick(v);
        }
    }

    public void setOnItemClickListener(OnActionSheetItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnActionSheetItemClickListener {
        void OnActionSheetItemClick(View v);
    }
}
