package com.calrenor.norsatia.presentation.user;

import android.graphics.Bitmap;
import android.widget.ProgressBar;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.view.interaction.user.MyAccountView;

// SKELETON: signatures only, to be written.
public class MyAccountPresent extends Presenter {
    public void setAccountView(MyAccountView accountView) {
    }

    public String getSex(int sex) {
        return "";
    }

    public void chooseSex(String current) {
    }

    public void yzPwd() {
    }

    public void updateHeadImage(Bitmap bitmap, ProgressBar progressBar) {
    }

    public void getUserInfo() {
    }
}
