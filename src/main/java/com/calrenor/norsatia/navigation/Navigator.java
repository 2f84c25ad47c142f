/*
 * Builds the intent for each screen, puts the extras that screen is given, and hands it to one
 * private start method. Methods that pass a positive request code open their screen for a result
 * when called from an Activity, so the calling Activity must check that same code when the result
 * comes back. Methods that pass 0 never wait. Any context is accepted, but a non-Activity context
 * starts the screen in a new task and gets no result back.
 */
package com.calrenor.norsatia.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.calrenor.norsatia.bean.CityBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.gesture.LockSetupActivity;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.GuideActivity;
import com.calrenor.norsatia.view.activity.WebViewActivity;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;
import com.calrenor.norsatia.view.activity.contact.AddressBookActivity;
import com.calrenor.norsatia.view.activity.contact.InviteContactActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerActivity;
import com.calrenor.norsatia.view.activity.customer.CustomerAddActivity;
import com.calrenor.norsatia.view.activity.property.PurposePropertyActivity;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;
import com.calrenor.norsatia.view.activity.user.BrokerCompanyActivity;
import com.calrenor.norsatia.view.activity.user.BrokerDoorActivity;
import com.calrenor.norsatia.view.activity.user.ChooseAgentTypeActivity;
import com.calrenor.norsatia.view.activity.user.ForgetPasswordActivity;
import com.calrenor.norsatia.view.activity.user.ImprovePersonActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.activity.user.MyAccountActivity;
import com.calrenor.norsatia.view.activity.user.MyFriendsActivity;
import com.calrenor.norsatia.view.activity.user.PasswordIntimeActivity;
import com.calrenor.norsatia.view.activity.user.RegisterActivity;
import com.calrenor.norsatia.view.activity.user.ServiceContractActivity;
import com.calrenor.norsatia.view.activity.user.SetActivity;
import com.calrenor.norsatia.view.activity.user.SetNicknameActivity;
import com.calrenor.norsatia.view.activity.user.SetPasswordActivity;
import com.calrenor.norsatia.view.activity.user.SignActivity;

/**
 * Opens every screen with the extras it reads. Where the caller waits for a result, the screen is
 * started for that request code.
 */
public class Navigator {

    /**
     * Chooses how to launch. A positive request code from an Activity uses startActivityForResult,
     * and anything else uses startActivity. For example, navigateToAttachStoreActivity called with
     * an Activity starts for result 17. Called with an application context, it falls to the else
     * branch, gets the new-task flag, and its result is lost.
     */
    private void start(Context context, Intent intent, int requestCode) {
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android rejects startActivity from a context outside an Activity unless
            // FLAG_ACTIVITY_NEW_TASK is set, so the flag is added only in that case and Activity
            // callers keep the screen in their own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Shortcut for screens that take no extras; request code 0 means the caller never gets a
     * result.
     */
    private void start(Context context, Class<?> cls) {
        start(context, new Intent(context, cls), 0);
    }

    public void navigateGuideActivity(Context context) {
        start(context, GuideActivity.class);
    }

    public void navigateToLogin(Context context) {
        start(context, LoginActivity.class);
    }

    public void navigateToBottomActivity(Context context, int tab) {
        Intent intent = new Intent(context, BottomNavigateActivity.class);
        intent.putExtra("tabId", tab);
        // With CLEAR_TOP and SINGLE_TOP, a BottomNavigateActivity already in the task is kept and
        // the screens above it are closed, so the new tabId reaches that instance as a new intent
        // instead of a fresh creation.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent, 0);
    }

    /**
     * Each of the three overloads puts only the extras it takes; an omitted one, such as roleType
     * here, is absent from the intent rather than set to false or 0.
     */
    public void navigateToRegisterActivity(Context context, boolean isComplete) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isComplete", isComplete);
        start(context, intent, 0);
    }

    public void navigateToRegisterActivity(Context context, boolean isComplete, int roleType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isComplete", isComplete);
        intent.putExtra("roleType", roleType);
        start(context, intent, 0);
    }

    public void navigateToRegisterActivity(Context context, int roleType) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("roleType", roleType);
        start(context, intent, 0);
    }

    public void navigateToImprovePersonActivity(Context context, boolean isClose) {
        Intent intent = new Intent(context, ImprovePersonActivity.class);
        intent.putExtra("isClose", isClose);
        start(context, intent, 0);
    }

    /**
     * Both add-customer overloads open the screen for result code 34, so the caller handles one
     * code whichever form it used.
     */
    public void navigateToAddCustomerActivity(Context context, boolean isForwardCustomers, long projectId, String projectName) {
        start(context, customerAddIntent(context, isForwardCustomers, projectId, projectName), 34);
    }

    /**
     * Prefills the new customer's name, phone and sex on top of the shared project extras.
     */
    public void navigateToAddCustomerActivity(Context context, String name, String phone, String sex, boolean isForwardCustomers, long projectId, String projectName) {
        Intent intent = customerAddIntent(context, isForwardCustomers, projectId, projectName);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("sex", sex);
        start(context, intent, 34);
    }

    /**
     * Shared by both add-customer overloads so the forward flag and the project id and name always
     * use the same keys.
     */
    private Intent customerAddIntent(Context context, boolean isForwardCustomers, long projectId, String projectName) {
        Intent intent = new Intent(context, CustomerAddActivity.class);
        intent.putExtra("isForwardCustomers", isForwardCustomers);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        return intent;
    }

    public void navigateToCustomerActivity(Context context, long projectId, String projectName) {
        Intent intent = new Intent(context, CustomerActivity.class);
        intent.putExtra("projectId", projectId);
        intent.putExtra("projectName", projectName);
        start(context, intent, 0);
    }

    public void navigateToAttachStoreActivity(Context context) {
        start(context, new Intent(context, AttachStoreActivity.class), 17);
    }

    public void navigateToPurposeCityActivity(Context context) {
        // Same screen as navigateToPropertySelectCity, but with disClose set to true and for
        // result code 2; that other path passes neither extras nor a request code.
        Intent intent = new Intent(context, CitySelectActivity.class);
        intent.putExtra("disClose", true);
        start(context, intent, 2);
    }

    public void navigateToPurposePropertyActivity(Context context, CityBean cityBean) {
        Intent intent = new Intent(context, PurposePropertyActivity.class);
        // putExtra accepts a CityBean here only because the type is Serializable or Parcelable;
        // opened for result code 3.
        intent.putExtra("cityBean", cityBean);
        start(context, intent, 3);
    }

    public void navigateToOpenContact(Context context, boolean isAuth) {
        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("isAuth", isAuth);
        start(context, intent, 4);
    }

    public void navigateToBrokerCompanyActivity(Context context) {
        // Result code 6, while the broker door screen below uses 7, so the caller can tell which
        // of the two returned.
        start(context, new Intent(context, BrokerCompanyActivity.class), 6);
    }

    public void navigateToBrokerDoorActivity(Context context, long firmId) {
        Intent intent = new Intent(context, BrokerDoorActivity.class);
        intent.putExtra("firmId", firmId);
        start(context, intent, 7);
    }

    public void navigateToChooseAgentTypeActivity(Context context) {
        start(context, ChooseAgentTypeActivity.class);
    }

    public void navigateToForgetPasswordActivity(Context context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        // The phone goes under the key loginPhone, not phone.
        intent.putExtra("loginPhone", phone);
        start(context, intent, 0);
    }

    public void navigateSetPasswordActivity(Context context) {
        start(context, SetPasswordActivity.class);
    }

    /**
     * mode 0 draws a new gesture, 2 changes it after the old one; isFromSet is true when the
     * settings screen opens it.
     */
    public void navigateToLockSetupActivity(Context context, int mode, boolean isFromSet) {
        Intent intent = new Intent(context, LockSetupActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("isFromSet", isFromSet);
        // Opened for result code 19 whatever mode is passed.
        start(context, intent, 19);
    }

    public void navigateToIntimeActivity(Context context) {
        start(context, PasswordIntimeActivity.class);
    }

    public void navigateToPropertySelectCity(Context context) {
        start(context, CitySelectActivity.class);
    }

    public void navigateToMyAccountActivity(Context context, UserBean userBean) {
        Intent intent = new Intent(context, MyAccountActivity.class);
        // putExtra needs UserBean to be Serializable or Parcelable; the screen is started without
        // a result.
        intent.putExtra("userBean", userBean);
        start(context, intent, 0);
    }

    public void navigateToSignActivity(Context context) {
        start(context, SignActivity.class);
    }

    public void navigateToWebViewActivity(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        start(context, intent, 0);
    }

    public void navigateToMyFriendsActivity(Context context) {
        start(context, MyFriendsActivity.class);
    }

    public void navigateToInviteContactActivity(Context context) {
        start(context, InviteContactActivity.class);
    }

    public void navigateToSetActivity(Context context) {
        start(context, SetActivity.class);
    }

    public void navigateToSetNicknameActivity(Context context, String nickname) {
        Intent intent = new Intent(context, SetNicknameActivity.class);
        intent.putExtra("nickname", nickname);
        // The current nickname is passed in, and the screen opens for result code 16.
        start(context, intent, 16);
    }

    public void navigateToServiceContract(Context context) {
        start(context, ServiceContractActivity.class);
    }
}
