/*
 * Shows the gesture-lock settings. initView loads the saved on/off flag into the switch and builds
 * labels for the lock intervals, and onResume shows the label for the saved interval. The switch
 * listener saves each toggle, and turning it on also opens lock setup. The two rows open the
 * interval screen or open lock setup to change the gesture.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.widget.SwitchView;

import java.util.HashMap;

/**
 * 手势密码
 */
public class GesturePasswordActivity extends BaseActivity{

    @BindView(R.id.gesture_open)SwitchView switchView;
    @BindView(R.id.gesture_password_intime)TextView intime;
    /**
     * Keys are the interval values 0, 1, 3 and 5, each mapped to its display string.
     */
    HashMap<Integer, String> timeMap;

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_gesture_password_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.gesture_password));
    }

    @Override
    public void initView() {
        super.initView();
        // The flag defaults to off when nothing has been saved.
        boolean isOpen = SharedPreferenceUtil.getInstance(mContext).getBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
        switchView.setOpened(isOpen);
        switchView.setOnStateChangedListener(onStateChangedListener);
        timeMap = new HashMap<>();
        timeMap.put(0, getString(R.string.gesture_password_time_now));
        timeMap.put(1, getString(R.string.gesture_password_time_one));
        timeMap.put(3, getString(R.string.gesture_password_time_three));
        timeMap.put(5, getString(R.string.gesture_password_time_five));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Defaults to 5 when unset, which shows the five label. A stored value other than 0, 1, 3
        // or 5 has no entry, so get returns null.
        int time = SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, 5);
        // The label is null-checked before use because unbind clears this field.
        if (intime != null) {
            intime.setText(timeMap.get(time));
        }
    }

    /**
     * Each handler writes the flag first and then sets the switch to match, so the stored flag and
     * the visible state agree.
     */
    SwitchView.OnStateChangedListener onStateChangedListener = new SwitchView.OnStateChangedListener() {
        @Override
        public void toggleToOn(View toggleableView) {
            // 保存到本地
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.GESTURE_KEY, true);
            // 变成打开
            switchView.setOpened(true);
            // 跳转到设置页
            navigator.navigateToLockSetupActivity(mContext, 0, true);
        }

        @Override
        public void toggleToOff(View toggleableView) {
            // 保存到本地
            SharedPreferenceUtil.getInstance(mContext).setBoolean(SharedPreferenceUtil.GESTURE_KEY, false);
            // 变成关闭
            switchView.setOpened(false);
        }
    };

    /**
     * 间隔时间
     */
    @OnClick(R.id.gesture_password_intime_layout)
    void intime() {
        navigator.navigateToIntimeActivity(mContext);
    }

    /**
     * 变更手势密码
     */
    @OnClick(R.id.gesture_password_change_layout)
    void toGesture() {
        // Opens the same lock setup screen as turning the switch on, with mode 2 instead of 0.
        navigator.navigateToLockSetupActivity(mContext, 2, true);
    }
}
