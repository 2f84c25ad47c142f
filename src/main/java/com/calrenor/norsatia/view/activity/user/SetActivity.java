/*
 * A settings menu whose two rows are handled by the activity itself: initView registers the
 * activity as the click listener, and onClick routes each row to its screen by view id.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.View;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.view.activity.BaseActivity;

/**
 * Settings: rows that open the gesture password and about-us screens.
 */
public class SetActivity extends BaseActivity {
    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_set_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.set_title));
    }

    @Override
    public void initView() {
        findViewById(R.id.set_gesture).setOnClickListener(this);
        findViewById(R.id.set_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.set_gesture) {
            startActivity(new Intent(this, GesturePasswordActivity.class));
        } else if (v.getId() == R.id.set_about) {
            startActivity(new Intent(this, AboutUsActivity.class));
        } else {
            // Other ids go to BaseActivity's onClick, so inherited click handling keeps working.
            super.onClick(v);
        }
    }
}
