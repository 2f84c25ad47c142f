/*
 * Runs the shared setup of every screen: registers it with ActivityManager, sends a screen that
 * needs a session to login when none exists, then inflates the layout, binds views and calls the
 * three init hooks. onDestroy undoes the registration and the view binding. A screen leaving for
 * login finishes before any layout or binding, so its views and unbinder stay null.
 */
package com.calrenor.norsatia.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calrenor.norsatia.NorsatiaApplication;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.navigation.Navigator;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

/**
 * Base of every screen: inflates getLayout(), binds the views, then runs initTitle, initView and
 * initPresenter in that order. A screen that is not INotCheckLogin needs a login session and goes
 * to login without one.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    protected TextView head_title;

    protected ImageView head_back;

    protected TextView head_text;

    protected ProgressBar progressBar;

    protected Context mContext;

    protected Navigator navigator;

    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        navigator = new Navigator();
        // Registered before the login check, so even a screen that finishes at once stays listed
        // until its onDestroy.
        ActivityManager.getInstance().addActivity(this);
        if (!(this instanceof INotCheckLogin) && !getApp().isLogin()) {
            navigator.navigateToLogin(mContext);
            finish();
            // Skipping the rest means initView and the others never run on a screen without a
            // session.
            return;
        }
        setContentView(getLayout());
        // Binding must follow setContentView, since views are looked up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        // Title first so header listeners exist before initView; initPresenter last so it can rely
        // on views that initView set up.
        initTitle();
        initView();
        initPresenter();
    }

    protected abstract void initPresenter();

    public abstract int getLayout();

    public void initTitle() {
        // head_back is null for layouts without a header, as the binder finds it optionally.
        if (head_back != null) {
            head_back.setOnClickListener(this);
        }
    }

    public void initView() {
    }

    @Override
    public void onClick(View v) {
        // Subclasses that override onClick must call super, or pass this id on, for the back arrow
        // to keep closing the screen.
        if (v.getId() == R.id.head_back) {
            finish();
        }
    }

    public NorsatiaApplication getApp() {
        return (NorsatiaApplication) getApplication();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().removeActivity(this);
        // The unbinder is null when onCreate left early for login; nulling it after use also keeps
        // it from being unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
