/*
 * Drives the sign-in screens under Robolectric against the local agent API server that TestSupport
 * provides, with the real code requests, toasts, dialogs and screen starts. Small helpers build a
 * screen through its full start-up, type into fields, click and then run the main looper, and wait
 * for the next started screen. Some tests change shared state, such as the server address, a
 * tenant's role setting or an account's password or role. They put it back in a finally block so
 * later tests see the seeded values.
 */
package com.calrenor.norsatia.view.activity.user;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.config.HttpConfig;
import com.calrenor.norsatia.http.HttpUtils;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;

import agentapi.Account;
import agentapi.AgentApiServer;

import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login, registration, forgot password and choice of agent type, driven from their screens.
 */
@RunWith(AppTestRunner.class)
public class AccountEntryTest {

    /**
     * setup() takes the screen through create, start and resume, so it is ready for input when it
     * is returned.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static LoginActivity login() {
        return open(LoginActivity.class, null);
    }

    /**
     * Setting the text fires the screen's text watchers at once, so the enabled state of the
     * buttons can be asserted on the very next line.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }


    /**
     * This click hides the imported TestSupport.click of the same name inside this class. It also
     * runs the main looper, so dialogs, fragment commits and other work posted by the click are
     * done before the caller looks.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the screen to start the next one and returns its intent. */
    private static Intent next(final Activity a) {
        // peek leaves the started intent in the queue while waiting, and get then removes it, so a
        // later call waits for a fresh start and not for an old one.
        TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> cls, Intent intent) {
        // Only the class name of the target component is compared. An intent without a component
        // fails here with a null pointer.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    /** Asks for a code with the button and waits for its countdown to start. */
    private static String requestCode(Activity a, int buttonId, String phone) {
        final View button = a.findViewById(buttonId);
        click(a, buttonId);
        // The button turns disabled when its countdown begins, so waiting for that shows the
        // request was handled.
        TestSupport.await(() -> !button.isEnabled());
        // The countdown label starts at 60 seconds.
        assertEquals("Again(60s)", text(a, buttonId));
        // The code is read back from the test server's record for this phone, in place of a text
        // message.
        return TestSupport.server().lastCode(phone);
    }

    /** Clicks a registration entry until the role config has come and the dialog is shown. */
    private static DialogFragment dialogAfter(final FragmentActivity a, final int id, final String tag) {
        // The click is repeated inside the wait. Clicks made before the role setting has arrived
        // show no dialog, and the loop stops as soon as a fragment with the tag exists.
        TestSupport.await(() -> {
            click(a, id);
            return a.getSupportFragmentManager().findFragmentByTag(tag) != null;
        });
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static String contentAndDismiss(DialogFragment dialog) {
        String content = ((TextView) dialog.getView().findViewById(R.id.dialog_content)).getText().toString();
        // The dialog is dismissed and the looper run so the fragment with this tag is gone before
        // the next dialogAfter looks the same tag up; otherwise it could find the old dialog.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    @Test
    public void passwordLoginShowsServerAndNetworkErrorsThenReachesCityChoice() throws Exception {
        LoginActivity a = login();
        type(a, R.id.login_phone, "13800000001");
        type(a, R.id.login_pwd, "abc99999");
        click(a, R.id.login_btn);
        // A wrong password makes the server answer with an error, and its message is shown as a
        // toast.
        TestSupport.await(() -> "Wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));

        // Binding port 0 gets a free port, and closing it leaves a port that nothing listens on,
        // so the next login fails at the network level and shows the generic network error.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // SERVER_URL is a static setting used by every request, so it is saved here and put back
        // in finally even when the wait fails.
        String server = HttpConfig.SERVER_URL;
        HttpConfig.SERVER_URL = "http://127.0.0.1:" + closed.getLocalPort();
        try {
            click(a, R.id.login_btn);
            TestSupport.await(() -> a.getString(R.string.newwork_request_error).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            HttpConfig.SERVER_URL = server;
        }

        type(a, R.id.login_pwd, "abc12345");
        click(a, R.id.login_btn);
        assertOpens(CitySelectActivity.class, next(a));
        // After a successful login the HTTP layer's token equals the app's session.
        assertEquals(TestSupport.app().getSession(), HttpUtils.getToken());
        assertTrue(TestSupport.app().isLogin());
    }

    @Test
    public void codeLoginWithPrintedCode() {
        LoginActivity a = login();
        click(a, R.id.login_type_code);
        // Switching to code login shows the code field.
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_auth_code_layout).getVisibility());
        type(a, R.id.login_phone, "13800000002");
        // The phone must be typed before the code is requested, because the get-code button stays
        // disabled until an 11-digit phone is present.
        type(a, R.id.login_auth_code, requestCode(a, R.id.login_get_auth_code, "13800000002"));
        click(a, R.id.login_btn);
        assertOpens(CitySelectActivity.class, next(a));
        assertTrue(TestSupport.app().isLogin());
    }

    @Test
    public void loginButtonFollowsPhoneOperatorAndPasswordOrCode() {
        LoginActivity a = login();
        View btn = a.findViewById(R.id.login_btn);
        View getCode = a.findViewById(R.id.login_get_auth_code);
        // The operator field starts filled with the company code.
        assertEquals(a.getString(R.string.company_code), text(a, R.id.login_operator));
        type(a, R.id.login_pwd, "abc12345");
        // Ten digits are one too few, so both the login and get-code buttons stay disabled.
        type(a, R.id.login_phone, "1380000000");
        assertFalse(btn.isEnabled());
        assertFalse(getCode.isEnabled());
        type(a, R.id.login_phone, "13800000001");
        assertTrue(btn.isEnabled());
        assertTrue(getCode.isEnabled());
        // A password of letters only, here "abcdefgh", disables login again, while "abc12345" was
        // accepted.
        type(a, R.id.login_pwd, "abcdefgh");
        assertFalse(btn.isEnabled());
        // With a code typed, login is enabled again even though the password is still rejected, so
        // either one of the two is enough.
        type(a, R.id.login_auth_code, "1234");
        assertTrue(btn.isEnabled());
        // An empty operator disables login whatever the other fields hold.
        type(a, R.id.login_operator, "");
        assertFalse(btn.isEnabled());
    }

    @Test
    public void closedLoginScreenLetsGoOfItsTextBoxes() {
        // The text boxes are kept and changed after the screen is destroyed. The test passes only
        // if their watchers no longer reach into the closed screen and throw.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        int[] boxes = {R.id.login_pwd, R.id.login_phone, R.id.login_operator, R.id.login_auth_code};
        TextView[] views = new TextView[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            views[i] = controller.get().findViewById(boxes[i]);
        }
        controller.pause().stop().destroy();
        for (TextView view : views) {
            view.setText("1");
        }
    }

    @Test
    public void closedRolesShowTheRefusalDialog() throws Exception {
        // The server keeps tenants in a private map, so reflection is used to change tenant
        // YF0001's role setting for this test.
        Field field = AgentApiServer.class.getDeclaredField("tenants");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        JSONObject tenant = ((Map<String, JSONObject>) field.get(TestSupport.server())).get("YF0001");
        try {
            // With role setting 2, the store-agent entry shows the refusal dialog tagged
            // "reg_member_role", and the member entry shows the normal member dialog.
            tenant.put("agentAppRole", 2);
            LoginActivity a = login();
            assertEquals(a.getString(R.string.dialog_reg_role_door_content), contentAndDismiss(dialogAfter(a, R.id.login_reg_door, "reg_member_role")));
            assertEquals(a.getString(R.string.dialog_reg_rember_content), contentAndDismiss(dialogAfter(a, R.id.login_reg_member, "reg_member")));
            // With role setting 3, the two entries swap: the member entry is refused and the
            // store-agent entry shows its normal dialog. A new login screen is opened so it
            // fetches the changed setting.
            tenant.put("agentAppRole", 3);
            a = login();
            assertEquals(a.getString(R.string.dialog_reg_role_member_content), contentAndDismiss(dialogAfter(a, R.id.login_reg_member, "reg_member_role")));
            assertEquals(a.getString(R.string.dialog_reg_door_content), contentAndDismiss(dialogAfter(a, R.id.login_reg_door, "reg_member")));
        } finally {
            // The setting is put back to 1 so later tests on the same server see the normal roles.
            tenant.put("agentAppRole", 1);
        }
    }

    @Test
    public void memberRegistersEndToEndAndReachesCityChoice() {
        String phone = "13766660001";
        ClipboardManager clipboard = (ClipboardManager) TestSupport.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied invitation text holds the code WF2002, and the second registration step is
        // expected to fill it in from the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Yifang Agent invites you to join. Invite code: WF2002"));
        LoginActivity l = login();
        // Confirming the member dialog starts the registration screen.
        dialogAfter(l, R.id.login_reg_member, "reg_member").getView().findViewById(R.id.dialog_ok).performClick();
        RegisterActivity a = open(RegisterActivity.class, next(l));
        click(a, R.id.reg_service_contract);
        // Opening the contract screen takes its intent out of the queue, so the later next(a)
        // waits for the city screen and not this one.
        assertEquals(a.getString(R.string.service_contract_title), text(open(ServiceContractActivity.class, next(a)), R.id.head_title));
        type(a, R.id.reg_phone, phone);
        type(a, R.id.reg_auth_code, requestCode(a, R.id.reg_get_auth_code, phone));
        click(a, R.id.reg_next_step);
        final View second = a.findViewById(R.id.reg_second_layout);
        // The second step appears only after the server has checked the code, so the test waits
        // for it.
        TestSupport.await(() -> second.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.reg_first_layout).getVisibility());
        assertEquals("WF2002", text(a, R.id.reg_invite_code));
        type(a, R.id.reg_nickname, "New Member");
        type(a, R.id.reg_pwd, "abc12345");
        type(a, R.id.reg_pwd_again, "abc12345");
        click(a, R.id.reg_complete_btn);
        Intent city = next(a);
        assertOpens(CitySelectActivity.class, city);
        // The server's account for this phone in tenant YF0001 shows the role member (2), the
        // password and the nickname chosen on screen.
        Account account = TestSupport.server().account(phone, "YF0001");
        assertEquals(Integer.valueOf(2), account.agentType);
        assertEquals("abc12345", account.password);
        assertEquals("New Member", account.nickName);
        // A member's city leads to the main screen, not to improving the profile.
        CitySelectActivity c = open(CitySelectActivity.class, city);
        ListView list = c.findViewById(R.id.main_list);
        // The city list holds four entries once loaded, and the entry at position 1 is picked.
        TestSupport.await(() -> list.getAdapter().getCount() == 4);
        list.performItemClick(null, 1, 1);
        assertOpens(BottomNavigateActivity.class, next(c));
    }

    @Test
    public void chooseAgentTypeOpensStepTwoWithTheRole() {
        // This account starts without a role. The finally block puts it back to no role and the
        // nickname "No Role" for other tests.
        TestSupport.loginAs("13800000006", "abc12345");
        Account account = TestSupport.server().account("13800000006", "YF0001");
        try {
            ChooseAgentTypeActivity c = open(ChooseAgentTypeActivity.class, null);
            click(c, R.id.choose_agent_member);
            Intent member = next(c);
            // The member choice passes role type 2, and that registration screen shows the invite
            // code field.
            assertEquals(2, member.getIntExtra("roleType", -1));
            assertEquals(View.VISIBLE, open(RegisterActivity.class, member).findViewById(R.id.reg_invite_code_layout).getVisibility());
            click(c, R.id.choose_agent_door);
            Intent door = next(c);
            // The store-agent choice passes isComplete, so registration opens straight on the
            // second step and hides the invite code.
            assertTrue(door.getBooleanExtra("isComplete", false));
            RegisterActivity a = open(RegisterActivity.class, door);
            assertEquals(View.VISIBLE, a.findViewById(R.id.reg_second_layout).getVisibility());
            assertEquals(View.GONE, a.findViewById(R.id.reg_invite_code_layout).getVisibility());
            type(a, R.id.reg_nickname, "Store Agent Now");
            type(a, R.id.reg_pwd, "abc12345");
            type(a, R.id.reg_pwd_again, "abc12345");
            click(a, R.id.reg_complete_btn);
            assertOpens(CitySelectActivity.class, next(a));
            // After completion the server account has role 1.
            assertEquals(Integer.valueOf(1), account.agentType);
            // The city choice that follows sends a new store agent to improve the profile.
            assertEquals(Integer.valueOf(1), TestSupport.app().getUserBean().getAgentType());
            // The flag is read with a default of false, so the test passes only if the
            // registration really stored true.
            assertTrue(SharedPreferenceUtil.getInstance(a).getBoolean(SharedPreferenceUtil.IMPROVE_PERSON_DISABLE, false));
        } finally {
            // Account fields are changed while holding the server's lock, as every direct account
            // write in these tests does.
            synchronized (TestSupport.server()) {
                account.agentType = null;
                account.nickName = "No Role";
            }
        }
    }

    @Test
    public void forgotPasswordSetsAPasswordThatLogsIn() {
        String phone = "13800000003";
        try {
            // The phone comes in the "loginPhone" extra, so a code can be requested without typing
            // the phone.
            ForgetPasswordActivity a = open(ForgetPasswordActivity.class, new Intent().putExtra("loginPhone", phone));
            type(a, R.id.login_auth_code, requestCode(a, R.id.forget_get_auth_code, phone));
            click(a, R.id.forget_next_btn);
            SetPasswordActivity s = open(SetPasswordActivity.class, next(a));
            type(s, R.id.set_password, "new12345");
            type(s, R.id.set_password_again, "new12345");
            click(s, R.id.set_password_btn);
            Intent back = next(s);
            assertOpens(LoginActivity.class, back);
            // Returning to login uses FLAG_ACTIVITY_CLEAR_TOP.
            assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // A direct API call proves the new password logs in, with status 200.
            JSONObject answer = TestSupport.call("/login/v1/login_password", "phone", phone, "tenantCode", "YF0001", "password", "new12345");
            assertEquals(200, answer.getIntValue("status"));
        } finally {
            synchronized (TestSupport.server()) {
                // The seeded password is put back so other tests can still log in with it.
                TestSupport.server().account(phone, "YF0001").password = "abc12345";
            }
        }
    }

    @Test
    public void wrongCodeShowsServerMessageAndCountdownEnds() {
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, new Intent().putExtra("loginPhone", "13800000004"));
        String code = requestCode(a, R.id.forget_get_auth_code, "13800000004");
        // The typed code is sure to differ from the real one: it is "000000" unless the real code
        // is "000000", in which case it is "111111".
        type(a, R.id.login_auth_code, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.forget_next_btn);
        TestSupport.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong or expired code", ShadowToast.getTextOfLatestToast());
        // Thirty seconds of looper time take the countdown from 60 to 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("Again(30s)", text(a, R.id.forget_get_auth_code));
        // Another 31 seconds make 61 in total, past the 60-second countdown, so the label resets
        // and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(a.getString(R.string.get_code_text), text(a, R.id.forget_get_auth_code));
        assertTrue(a.findViewById(R.id.forget_get_auth_code).isEnabled());
    }
}
