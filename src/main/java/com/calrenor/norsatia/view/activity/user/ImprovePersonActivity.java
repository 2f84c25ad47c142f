/*
 * Screen for completing a user's profile, with three entries: real-name verification, bank card
 * binding and attaching to a store. initTitle takes the cached user from the app, and every
 * onResume refetches the personal detail, stores the parsed user in the app and asks BankService
 * for the card status. A bank tap branches on auth status and binding state; binding state 3 opens
 * a password dialog whose input is posted as a login, and success opens the unbind-bank page. The
 * back key, and the header back button when isClose is false, clear a preference flag and open the
 * bottom activity with 0.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.NorsatiaDailog;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.service.BankService;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.activity.BaseActivity;

import java.util.Map;

public class ImprovePersonActivity extends BaseActivity {
	/**
	 * Decides whether the header back button only finishes or goes through back(); set from the
	 * launching intent.
	 */
	private boolean isClose = true;

	NorsatiaInputDailog inputDailog;

	/**
	 * Uses inputDailog, which only yzPwd assigns, so it assumes login was reached through that
	 * dialog.
	 */
	RequestListener loginListener = new RequestListener() {
		@Override
		public void requestCallback(RequestResultBean resultInfo) {
			if (resultInfo.getStatus() == 200) {
				inputDailog.dismiss();
				navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_UNBIND_BANK);
			} else {
				UIUtils.showToast(mContext, resultInfo.getErrorMsg());
			}
		}
	};

	RequestListener getUserInfoListener = new RequestListener() {
		@Override
		public void requestCallback(RequestResultBean resultInfo) {
			if (resultInfo.getStatus() == 200) {
				// Replacing bean here means later taps see the freshest auth status and binding
				// state.
				bean = JSON.parseObject(resultInfo.getData(), UserBean.class);
				getApp().setUserBean(bean);

				BankService service = BankService.getInstance();
				service.setBankServiceResultListener(new BankService.BankServiceResultListener() {
					@Override
					public void onResult(UserBean bean) {

					}
				});
				service.getBankCardStatus();
			} else {
				UIUtils.showToast(mContext, resultInfo.getErrorMsg());
			}
		}
	};

	@Override
	protected void initPresenter() {
		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to true when the extra is missing.
			isClose = intent.getBooleanExtra("isClose", true);
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_improve_person_layout;
	}

	@Override
	public void initTitle() {
		super.initTitle();
		head_title.setText(getString(R.string.improve_person_title));
		// Seeds bean from the cache so taps before the first detail request returns still have a
		// user.
		bean = getApp().getUserBean();
	}

	UserBean bean;

	/**
	 * Auth status 1 shows the under-review notice; any status other than 1 or 2 (for example 0)
	 * shows a prompt whose button runs realname(); status 2 checks binding, where 3 asks for the
	 * password and anything else opens the bind-bank page.
	 */
	@OnClick(R.id.improve_bank)
	void bank() {

		if (bean.getAuthStatus() == 1) {
			NorsatiaDailog dialog = NorsatiaDailog.newInstance(getString(R.string.improve_person_realname_body_audit), getString(R.string.dialog_know_btn));
			dialog.show(getSupportFragmentManager(), "real_audit");
		} else if (bean.getAuthStatus() != 2) {
			NorsatiaDailog dialog = NorsatiaDailog.newInstance(false, getString(R.string.my_account_not_allow_bank_title),
					getString(R.string.my_account_not_allow_bank), getString(R.string.my_account_real_name_tip), true,
					getString(R.string.dialog_btn_cancel));
			dialog.setOnBtnClickListener(new NorsatiaDailog.OnBtnClickListener() {
				@Override
				public void OnBtnClickCallback(View view) {
					realname();
				}
			});
			dialog.show(getSupportFragmentManager(), "dialog_bank");

		} else {
			if (bean.getBinding() == 3) {
				yzPwd();
			} else {
				navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_BAND_BANK);
			}
		}
	}

	public void yzPwd() {
		// Returns without showing a dialog when there is no context.
		if (mContext == null) {
			return;
		}

		inputDailog = NorsatiaInputDailog.newInstance(false, getString(R.string.dialog_change_pwd_title),
				 getString(R.string.dialog_change_pwd_content), getString(R.string.dialog_btn_ok), true,
				getString(R.string.dialog_btn_cancel),getString(R.string.dialog_change_pwd_input_tip));
		inputDailog.setHiddenDis(true);
		inputDailog.setOnBtnClickListener(new NorsatiaInputDailog.OnBtnClickListener() {
			@Override
			public void OnBtnClickCallback(View view,EditText input) {
				// Empty input only shows a toast and leaves the dialog open; non-empty input is
				// sent as the password.
				if (UIUtils.isViewTextEmpty(input)) {
					UIUtils.showToast(mContext,getString(R.string.login_enter_pwd_tip));
				} else {
					login(UIUtils.getViewText(input));
				}
			}
		});
		inputDailog.show(getSupportFragmentManager(), "dialog_changepwd");
	}

	/**
	 * Phone and tenant code come from stored preferences, defaulting to empty strings, and are
	 * posted with the typed password; loginListener handles the reply.
	 */
	void login(String pwd){
		SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
		String phone = spUtils.getString(SharedPreferenceUtil.LOGIN_PHONE,"");
		String code = spUtils.getString(SharedPreferenceUtil.OPERATOR_CODE,"");
		Map<String, String> paramMap = ObjectUtil.newHashMap();
		paramMap.put("phone", phone);
		paramMap.put("tenantCode", code);
		paramMap.put("password", pwd);
		HttpUtils.exec(HttpConfig.LOGIN_PASSWORD, paramMap, loginListener);

	}


	@OnClick(R.id.improve_attatch_door)
	void door() {
		navigator.navigateToAttachStoreActivity(mContext);
	}

	@OnClick(R.id.improve_realname)
	void realname() {
		// Status 0 opens the real-name page; every other status opens the real-name type page.
		if (bean.getAuthStatus() == 0) {
			navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_REAL_NAME);
		} else {
			navigator.navigateToWebViewActivity(mContext, HttpConfig.Html5.MY_REAL_NAME_TYPE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_back:
			if (isClose) {
				finish();
			} else {
				back();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key always goes through back(), whatever isClose is, and returning
		// true stops default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	void back() {
		SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(mContext);
		// Clears the flag before leaving so it is false once the bottom activity opens.
		spUtils.setBoolean(SharedPreferenceUtil.IMPROVE_PERSON_DISABLE, false);
		navigator.navigateToBottomActivity(mContext, 0);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetching on every resume, including after returning from the pages opened here, keeps
		// bean current.
		getUserInfo();
	}

	public void getUserInfo() {
		// The detail request is sent with no parameters.
		Map<String, String> paramMap = ObjectUtil.newHashMap();
		HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, paramMap, getUserInfoListener);
	}
}
