package com.calrenor.norsatia.dialog;

import android.support.v4.app.DialogFragment;
import com.calrenor.norsatia.bean.OperatorBean;

// SKELETON: signatures only, to be written.
public class SelectOperatorDialog extends DialogFragment {
    public interface onSubmitListener {
        void onSubmit(OperatorBean operatorBean);
    }
}
