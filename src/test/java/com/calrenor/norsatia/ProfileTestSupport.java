package com.calrenor.norsatia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;

import agentapi.Account;

import static com.calrenor.norsatia.TestSupport.call;
import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.server;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the profile tests. Fresh accounts keep what the tests change (sign-ins, sex,
 * cards...) off the seed accounts.
 */
public class ProfileTestSupport {

    /** Registers phone (role 1 store agent, 2 member; inviteCode may be "") and logs in as it. */
    public static UserBean newAgent(String phone, int role, String inviteCode) {
        String tenant = TestSupport.app().getString(R.string.company_code);
        call("/reg/v1/get_reg_captcha_role", "phone", phone, "tenantCode", tenant, "roleType", "" + role, "countryCode", "86");
        HttpUtils.setToken(call("/reg/v1/register_role", "phone", phone, "tenantCode", tenant, "msgcode", server().lastCode(phone),
                "roleType", "" + role, "countryCode", "86").getString("token"));
        call("/agent/v1/role_nick_password", "nickName", "N" + phone, "password", "pw123456", "inviteCode", inviteCode, "roleType", "" + role);
        return TestSupport.loginAs(phone, "pw123456");
    }

    public static Account account(String phone) {
        return server().account(phone);
    }


    public static Intent clickNext(Activity a, int id) {
        click(a.findViewById(id));
        return shadowOf(a).getNextStartedActivity();
    }

    /** The url extra of the next screen opened (the web page). */
    public static String url(Activity a) {
        return shadowOf(a).getNextStartedActivity().getStringExtra("url");
    }

    public static String clickUrl(Activity a, int id) {
        click(a.findViewById(id));
        return url(a);
    }

    public static View inDialog(FragmentActivity a, String tag, int id) {
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getView().findViewById(id);
    }


    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
