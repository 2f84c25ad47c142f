/*
 * Shows the about screen, with its title and a logo loaded from a bundled image resource. Two taps
 * on the logo within one second show a toast with the app's version code, prefixed with "Live" or
 * "Beta" depending on BuildUtils.isApkRelease().
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.BuildUtils;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.app_logo)
    SimpleDraweeView logo;

    /**
     * Time of the last tap that started a double-tap window. It starts at 0, so the first tap only
     * records the time.
     */
    private long mExistTime;

    @Override
    protected void initPresenter() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_about_us_layout;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        head_title.setText(getString(R.string.user_set_about_us));

        Uri uri = Uri.parse("res:///" + R.mipmap.about_logo);
        logo.setImageURI(uri);
    }


    @OnClick(R.id.app_logo)
    void twoClickDisVersionCode(){
        // Example: a tap at 5000 ms records 5000, and a tap at 5600 ms is 600 ms later, so the
        // toast shows. mExistTime is not updated in the else branch, so a third tap at 5900 ms
        // also shows the toast.
        if ((System.currentTimeMillis() - mExistTime) > 1000) {
            mExistTime = System.currentTimeMillis();
        } else
        {
            try {
                PackageInfo packageInfo=getPackageManager().getPackageInfo(getPackageName(),0);
                // With versionCode 42 the toast reads "Live42" or "Beta42".
                String version=""+packageInfo.versionCode;
                String live=BuildUtils.isApkRelease()?"Live":"Beta";
                UIUtils.showToast(mContext,live+version);

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
