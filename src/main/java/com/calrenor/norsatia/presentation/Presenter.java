package com.calrenor.norsatia.presentation;

import android.content.Context;

import com.calrenor.norsatia.view.activity.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * Base of the presenters. It holds its screen weakly; getContext() is null once the screen is
 * detached or destroyed, so late callbacks can tell.
 */
public class Presenter {

    private WeakReference<Context> pContext;

    public void setpContext(Context context) {
        pContext = context == null ? null : new WeakReference<>(context);
    }

    public BaseActivity getContext() {
        Context context = pContext == null ? null : pContext.get();
        if (context instanceof BaseActivity && !((BaseActivity) context).isDestroyed()) {
            return (BaseActivity) context;
        }
        return null;
    }
}
