/*
 * Splash screen that needs no login check. It shows the bundled welcome image, then lets
 * WelcomePresenter read the system config and call back either loadImageFromUrl or one of the goto
 * methods to choose the next screen.
 */
package com.calrenor.norsatia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrenor.norsatia.presentation.PresenterFactory;
import com.calrenor.norsatia.presentation.WelcomePresenter;
import com.calrenor.norsatia.util.LogUtil;
import com.calrenor.norsatia.view.activity.BaseActivity;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;
import com.calrenor.norsatia.view.interaction.WelcomeView;
import com.calrenor.norsatia.view.ui.INotCheckLogin;

public class WelcomeActivity extends BaseActivity implements INotCheckLogin, WelcomeView {
	@BindView(R.id.welecome_img)
	SimpleDraweeView img;

	private WelcomePresenter presenter;

	@Override
	protected void initPresenter() {
		// The view is attached before readSysConfig so the presenter's callbacks can reach this
		// activity.
		presenter = PresenterFactory.createPresenter(WelcomePresenter.class);
		presenter.setWelcomeView(this);
		presenter.readSysConfig();
	}

	@Override
	public int getLayout() {
		return R.layout.activity_welcome_layout;
	}

	@Override
	public void initTitle() {

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		Uri uri = Uri.parse("res:///" + R.mipmap.welcome);
		img.setImageURI(uri);
	}


	@Override
	public void loadImageFromUrl(String url) {

		LogUtil.i("url>>>>>>>>>>>>>" + url);
		// Skips loading when the image view is not bound.
		if (img != null) {
			Uri uri = Uri.parse(url);
			img.setImageURI(uri);
		}
	}
	

	@Override
	public void gotoGuide() {
		// Each goto method except gotoRegister finishes this activity, so back does not return to
		// the splash.
		navigator.navigateGuideActivity(mContext);
		finish();
	}

	@Override
	public void gotoLogin() {
		navigator.navigateToLogin(mContext);
		finish();
	}
	

	@Override
	public void gotoCity() {
		Intent intent = new Intent(
				this, CitySelectActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void gotoBottom() {
		navigator.navigateToBottomActivity(mContext,0);
		finish();
	}

	@Override
	public void gotoRegister() {
		// Does not call finish, so this screen stays below the register screen.
		navigator.navigateToRegisterActivity(mContext,true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The view is detached after the presenter is destroyed, so the presenter holds no
		// reference to this finished activity.
		PresenterFactory.destroy(presenter);
		presenter.setWelcomeView(null);
		presenter = null;
	}

}
