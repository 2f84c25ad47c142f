/*
 * Runs the account screen's actions, each sending a request through HttpUtils.exec and then either
 * reporting to MyAccountView or toasting the server's error message. setAccountView must be called
 * first. It stores the view and hands the same object to the base Presenter as the context, which
 * later calls use for strings, the app's UserBean and the fragment manager. Changes that succeed
 * are written into the app's UserBean as well as the view. inputDailog is shared between yzPwd and
 * its callback, so the dialog can be closed after the password passes.
 */
package com.calrenor.norsatia.presentation.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.dialog.NorsatiaInputDailog;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.http.RequestListener;
import com.calrenor.norsatia.http.bean.RequestResultBean;
import com.calrenor.norsatia.presentation.Presenter;
import com.calrenor.norsatia.service.BankService;
import com.calrenor.norsatia.util.ObjectUtil;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.util.UIUtils;
import com.calrenor.norsatia.view.interaction.user.MyAccountView;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * Presenter of the account screen: sex, password check before the unbind-card page, head image
 * upload and the user details with their bank state. The view must be the screen (a Context).
 */
public class MyAccountPresent extends Presenter {
    /**
     * Receives every result; set by setAccountView.
     */
    MyAccountView accountView;

    /**
     * Kept as a field so the request callback can dismiss the dialog it came from; each yzPwd call
     * replaces it.
     */
    NorsatiaInputDailog inputDailog;

    public void setAccountView(MyAccountView accountView) {
        this.accountView = accountView;
        // Throws ClassCastException unless the view is a Context.
        setpContext((Context) accountView);
    }

    /**
     * 1 is woman; 2 and every other code is man.
     */
    public String getSex(int sex) {
        // For example, 1 gives the woman label, while 0 or 3 give the man label.
        return getContext().getString(sex == 1 ? R.string.my_account_sex_woman : R.string.my_account_sex_man);
    }

    /**
     * Offers both labels with the current one checked; a choice is saved and then shown.
     */
    public void chooseSex(String current) {
        // Index 0 is woman (code 1) and index 1 is man (code 2), so the code sent is which + 1.
        final String[] labels = {getSex(1), getSex(2)};
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(labels, labels[0].equals(current) ? 0 : 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog closes at once; the new sex is shown only after the server
                        // accepts it.
                        dialog.dismiss();
                        final int sex = which + 1;
                        Map<String, String> paramMap = ObjectUtil.newHashMap();
                        paramMap.put("sex", sex + "");
                        HttpUtils.exec(HttpConfig.USER_SEX_CHANGE, paramMap, new RequestListener() {
                            @Override
                            public void requestCallback(RequestResultBean resultInfo) {
                                if (resultInfo.getStatus() == 200) {
                                    // The app's user is updated too, so screens that read it later
                                    // see the new value.
                                    getContext().getApp().getUserBean().setSex(sex);
                                    accountView.setSex(getSex(sex));
                                } else {
                                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                                }
                            }
                        });
                    }
                }).show();
    }

    /**
     * Asks the login password and checks it by logging in again with the stored phone and
     * tenant; on success the dialog closes and the view opens the unbind-card page.
     */
    public void yzPwd() {
        final Context context = getContext();
        inputDailog = NorsatiaInputDailog.newInstance(false, context.getString(R.string.dialog_change_pwd_title),
                context.getString(R.string.dialog_change_pwd_content), context.getString(R.string.dialog_btn_ok), true,
                context.getString(R.string.dialog_btn_cancel), context.getString(R.string.dialog_change_pwd_input_tip));
        inputDailog.setHiddenDis(true);
        inputDailog.setOnBtnClickListener(new NorsatiaInputDailog.OnBtnClickListener() {
            @Override
            public void OnBtnClickCallback(View v, EditText input) {
                // An empty password shows a toast and keeps the dialog open.
                if (UIUtils.isViewTextEmpty(input)) {
                    UIUtils.showToast(context, context.getString(R.string.login_enter_pwd_tip));
                    return;
                }
                SharedPreferenceUtil spUtils = SharedPreferenceUtil.getInstance(context);
                Map<String, String> paramMap = ObjectUtil.newHashMap();
                // Phone and tenant code come from preferences; a missing entry is sent as "".
                paramMap.put("phone", spUtils.getString(SharedPreferenceUtil.LOGIN_PHONE, ""));
                paramMap.put("tenantCode", spUtils.getString(SharedPreferenceUtil.OPERATOR_CODE, ""));
                paramMap.put("password", UIUtils.getViewText(input));
                // The check is a fresh password login; only status 200 closes the dialog and opens
                // the unbind-card page, while any other status keeps it open for another try.
                HttpUtils.exec(HttpConfig.LOGIN_PASSWORD, paramMap, new RequestListener() {
                    @Override
                    public void requestCallback(RequestResultBean resultInfo) {
                        if (resultInfo.getStatus() == 200) {
                            inputDailog.dismiss();
                            accountView.bandCard();
                        } else {
                            UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                        }
                    }
                });
            }
        });
        // getContext() must return an activity that has a support fragment manager to host the
        // dialog.
        inputDailog.show(getContext().getSupportFragmentManager(), "dialog_changepwd");
    }

    /**
     * Uploads the image as base64 PNG, then makes the returned URL the head image. The progress
     * bar shows while either request runs.
     */
    public void updateHeadImage(Bitmap bitmap, final ProgressBar progressBar) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the platform ignores the quality value of 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        Map<String, String> paramMap = ObjectUtil.newHashMap();
        // NO_WRAP keeps the base64 text on one line, with no line breaks inside the parameter.
        paramMap.put("img", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        progressBar.setVisibility(View.VISIBLE);
        HttpUtils.exec(HttpConfig.UPLOAD_IMG, paramMap, new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // A failed upload hides the bar and stops, so the head image is not changed.
                if (resultInfo.getStatus() != 200) {
                    progressBar.setVisibility(View.GONE);
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                    return;
                }
                // The upload's data field is taken as the image URL and sent as headImg.
                final String url = resultInfo.getData();
                Map<String, String> paramMap = ObjectUtil.newHashMap();
                paramMap.put("headImg", url);
                HttpUtils.exec(HttpConfig.CHANGE_HEAD_IMAGE, paramMap, new RequestListener() {
                    @Override
                    public void requestCallback(RequestResultBean resultInfo) {
                        // The bar hides on either outcome of the second request.
                        progressBar.setVisibility(View.GONE);
                        if (resultInfo.getStatus() == 200) {
                            // The URL is stored on the app's user and shown only after the server
                            // accepts it.
                            getContext().getApp().getUserBean().setHeadImg(url);
                            accountView.updateHeadImg(url);
                        } else {
                            UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                        }
                    }
                });
            }
        });
    }

    /**
     * Stores the fetched user, shows it, then refreshes its bank state through BankService.
     */
    public void getUserInfo() {
        // An empty parameter map is sent with this request.
        HttpUtils.exec(HttpConfig.PERSONAL_DETAIL, ObjectUtil.<String, String>newHashMap(), new RequestListener() {
            @Override
            public void requestCallback(RequestResultBean resultInfo) {
                // On failure only a toast shows; the stored user is unchanged.
                if (resultInfo.getStatus() != 200) {
                    UIUtils.showToast(getContext(), resultInfo.getErrorMsg());
                    return;
                }
                UserBean bean = JSON.parseObject(resultInfo.getData(), UserBean.class);
                // The app's user is replaced as a whole before the view shows it.
                getContext().getApp().setUserBean(bean);
                accountView.updateUserInfo(bean);
                BankService bankService = BankService.getInstance();
                // The listener is set before getBankCardStatus is called, and the view then
                // updates a second time with the bean the bank check returns, this time with its
                // bank cards and binding state.
                bankService.setBankServiceResultListener(new BankService.BankServiceResultListener() {
                    @Override
                    public void onResult(UserBean bean) {
                        accountView.updateUserInfo(bean);
                        accountView.setBankStatus(bean.getBankCards(), bean.getBinding());
                    }
                });
                bankService.getBankCardStatus();
            }
        });
    }
}
