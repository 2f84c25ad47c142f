// Stand-in for the GrowingIO SDK (analytics service, not served by any registry): the hooks the
// instrumented code calls. Nothing is tracked, but dialogs and toasts are really shown.
package com.growingio.android.sdk.agent;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

public class VdsAgent {

    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onCheckedChanged(Object listener, CompoundButton button, boolean checked) {
    }

    public static void showDialogFragment(DialogFragment dialog, FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}
