package com.calrenor.norsatia.gesture;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.TextView;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.ActivityManager;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;

import java.util.UUID;

/**
 * The gesture lock screen: a pattern is the nine points tapped in order, then OK. Extra "mode":
 * 0 sets a new pattern (drawn twice, RESULT_OK when stored), 2 changes it once the current one is
 * drawn, 1 unlocks the app (back does not leave it; "forgot" goes to login). Only a hash of the
 * pattern is stored, under PATTERN_KEY.
 */
public class LockSetupActivity extends BaseActivity {

    public static final String PATTERN_KEY = "gesture_pattern";

    public static final int MODE_UNLOCK = 1;

    private int mode;

    /** True while the stored pattern must be drawn (unlock, or the first step of change). */
    private boolean checkOld;

    /** Hash of the first drawing of a new pattern, null before it. */
    private String first;

    private final StringBuilder pattern = new StringBuilder();

    private TextView tip;

    private GridLayout grid;

    @Override
    protected void initPresenter() {
    }

    @Override
    public int getLayout() {
        return R.layout.activity_lock_setup_layout;
    }

    @Override
    public void initView() {
        mode = getIntent().getIntExtra("mode", 0);
        checkOld = mode != 0;
        tip = (TextView) findViewById(R.id.lock_tip);
        tip.setText(mode == 2 ? R.string.lock_draw_old : R.string.lock_draw);
        head_title.setText(R.string.gesture_password);
        if (mode == MODE_UNLOCK) {
            head_back.setVisibility(View.GONE);
            findViewById(R.id.lock_forgot).setVisibility(View.VISIBLE);
        }
        grid = (GridLayout) findViewById(R.id.lock_grid);
        for (int i = 1; i <= 9; i++) {
            Button point = new Button(this);
            point.setText(String.valueOf(i));
            point.setOnClickListener(this);
            grid.addView(point);
        }
        findViewById(R.id.lock_clear).setOnClickListener(this);
        findViewById(R.id.lock_ok).setOnClickListener(this);
        findViewById(R.id.lock_forgot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getParent() == grid) {
            // Each point joins the pattern once.
            pattern.append(((Button) v).getText());
            v.setEnabled(false);
        } else if (v.getId() == R.id.lock_clear) {
            clear();
        } else if (v.getId() == R.id.lock_ok) {
            confirm();
        } else if (v.getId() == R.id.lock_forgot) {
            forgot();
        } else {
            super.onClick(v);
        }
    }

    private void clear() {
        pattern.setLength(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setEnabled(true);
        }
    }

    private void confirm() {
        if (pattern.length() == 0) {
            return;
        }
        String hash = UUID.nameUUIDFromBytes(pattern.toString().getBytes()).toString();
        clear();
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(mContext);
        if (checkOld) {
            if (!hash.equals(sp.getString(PATTERN_KEY, ""))) {
                tip.setText(R.string.lock_wrong);
            } else if (mode == MODE_UNLOCK) {
                getApp().setLocked(false);
                finish();
            } else {
                checkOld = false;
                tip.setText(R.string.lock_draw);
            }
        } else if (first == null) {
            first = hash;
            tip.setText(R.string.lock_draw_again);
        } else if (first.equals(hash)) {
            sp.setString(PATTERN_KEY, hash);
            setResult(RESULT_OK);
            finish();
        } else {
            first = null;
            tip.setText(R.string.lock_differ);
        }
    }

    /**
     * Forgetting the pattern ends the session: every screen closes and login opens, which asks
     * for a new pattern afterwards.
     */
    private void forgot() {
        getApp().setLocked(false);
        getApp().setSession("");
        SharedPreferenceUtil.getInstance(mContext).setString(SharedPreferenceUtil.SESSION, "");
        ActivityManager.getInstance().AppExit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("isForgetGesture", "yes");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (mode == MODE_UNLOCK) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }
}
