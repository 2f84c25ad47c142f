package com.calrenor.norsatia;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;
import com.calrenor.norsatia.view.activity.user.RegisterActivity;

import org.robolectric.Robolectric;

import agentapi.Account;

import static com.calrenor.norsatia.TestSupport.await;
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

    /**
     * Registers phone as a new store agent through the screens: the login screen's store-agent
     * entry and its dialog, the SMS code, nickname and password "pw123456". Returns the city
     * screen that registration opens, with its list loaded.
     */
    public static CitySelectActivity registerStoreAgent(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The entry answers once the role config has come.
        await(() -> {
            click(login.findViewById(R.id.login_reg_door));
            return login.getSupportFragmentManager().findFragmentByTag("reg_member") != null;
        });
        click(inDialog(login, "reg_member", R.id.dialog_ok));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((TextView) reg.findViewById(R.id.reg_phone)).setText(phone);
        click(reg.findViewById(R.id.reg_get_auth_code));
        await(() -> server().lastCode(phone) != null);
        ((TextView) reg.findViewById(R.id.reg_auth_code)).setText(server().lastCode(phone));
        click(reg.findViewById(R.id.reg_next_step));
        await(() -> reg.findViewById(R.id.reg_second_layout).getVisibility() == View.VISIBLE);
        int[] fields = {R.id.reg_nickname, R.id.reg_pwd, R.id.reg_pwd_again};
        String[] values = {"N" + phone, "pw123456", "pw123456"};
        for (int i = 0; i < fields.length; i++) {
            ((TextView) reg.findViewById(fields[i])).setText(values[i]);
        }
        click(reg.findViewById(R.id.reg_complete_btn));
        await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        CitySelectActivity city = Robolectric.buildActivity(CitySelectActivity.class, shadowOf(reg).getNextStartedActivity()).setup().get();
        shadowOf(city).getNextStartedActivity(); // its location permission request
        ListView list = city.findViewById(R.id.main_list);
        await(() -> list.getAdapter().getCount() == 4); // the header row and 3 cities
        return city;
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
