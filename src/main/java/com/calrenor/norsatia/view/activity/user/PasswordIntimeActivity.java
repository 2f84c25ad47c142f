/*
 * Lets the user pick one of four gesture password time values, 0, 1, 3 or 5, on a screen of four
 * rows. initView reads the stored value and marks its row red. A row click marks that row red,
 * saves its value under the same preference key and closes the screen.
 */
package com.calrenor.norsatia.view.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;

public class PasswordIntimeActivity extends BaseActivity {

    @BindView(R.id.gesture_password_time_five)
    TextView five;
    @BindView(R.id.gesture_password_time_now)
    TextView now;
    @BindView(R.id.gesture_password_time_one)
    TextView one;
    @BindView(R.id.gesture_password_time_three)
    TextView three;
    @BindView(R.id.gesture_password_time_now_line)
    View nowLine;
    @BindView(R.id.gesture_password_time_one_line)
    View oneLine;
    @BindView(R.id.gesture_password_time_three_line)
    View threeLine;
    @BindView(R.id.gesture_password_time_five_line)
    View fiveLine;

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_password_intime_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        head_title.setText(getString(R.string.gesture_password_intime));
    }

    @Override
    public void initView() {
        super.initView();
        // Falls back to 5 when nothing is stored, so the last row is marked; a stored value other
        // than 0, 1, 3 or 5 matches no case and leaves every row unmarked.
        int time = SharedPreferenceUtil.getInstance(mContext).getInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, 5);
        switch (time) {
            case 0:
                setRed(now, nowLine);
                break;
            case 1:
                setRed(one, oneLine);
                break;
            case 3:
                setRed(three, threeLine);
                break;
            case 5:
                setRed(five, fiveLine);
                break;
        }

    }

    /**
     * Colours both a row's label text and its underline view red, and does not reset the colours
     * of the other rows.
     */
    void setRed(TextView textView, View view) {
        textView.setTextColor(getResources().getColor(R.color.red));
        view.setBackgroundColor(getResources().getColor(R.color.red));
    }


    @OnClick({R.id.gesture_password_time_now_layout, R.id.gesture_password_time_one_layout,
            R.id.gesture_password_time_three_layout, R.id.gesture_password_time_five_layout})
    void setTime(View view) {
        // The value starts at 5, so an id outside the four row containers would save 5; the click
        // binding only routes those four ids here.
        int time=5;
        switch (view.getId()) {
            case R.id.gesture_password_time_now_layout:
                time =0;
                setRed(now, nowLine);
                break;
            case R.id.gesture_password_time_one_layout:
                time =1;
                setRed(one, oneLine);
                break;
            case R.id.gesture_password_time_three_layout:
                time =3;
                setRed(three, threeLine);
                break;
            case R.id.gesture_password_time_five_layout:
                time =5;
                setRed(five, fiveLine);
                break;
        }
        // Saved before finish, so the next time this screen opens it reads the value chosen here.
        SharedPreferenceUtil.getInstance(mContext).setInt(SharedPreferenceUtil.GESTRUE_AGE_KEY, time);
        finish();
    }
}
