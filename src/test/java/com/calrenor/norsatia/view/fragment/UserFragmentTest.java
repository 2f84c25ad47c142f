/*
 * Exercises the profile tab of BottomNavigateActivity against the test server: the logged-out and
 * logged-in display and its refresh on resume, daily signing on the tab and on SignActivity, the
 * sign reward label, the ranking and bank row gates, invite sharing and the contacts permission,
 * server answers that come after the screen closed, and share errors mapped to toasts. open builds
 * the main screen on tab 4 and idles the looper; tab finds the UserFragment so tests can drive it
 * and its present field directly. Changes to server accounts are made while holding the server's
 * lock.
 */
package com.calrenor.norsatia.view.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.bean.SignBean;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.contact.InviteContactActivity;
import com.calrenor.norsatia.view.activity.user.AttachStoreActivity;
import com.calrenor.norsatia.view.activity.user.MyFriendsActivity;
import com.calrenor.norsatia.view.activity.user.SignActivity;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import agentapi.Account;

import static com.calrenor.norsatia.ProfileTestSupport.*;
import static com.calrenor.norsatia.TestSupport.await;
import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static com.calrenor.norsatia.config.HttpConfig.Html5.*;
import static com.calrenor.norsatia.config.HttpConfig.SERVER_URL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UserFragmentTest {

    /** The main screen on its profile tab (tab 4). */
    static BottomNavigateActivity open() {
        Intent intent = new Intent(TestSupport.app(), BottomNavigateActivity.class).putExtra("tabId", 4);
        BottomNavigateActivity main = Robolectric.buildActivity(BottomNavigateActivity.class, intent).setup().get();
        // Idling lets the fragment's setup and posted work run before callers look up its views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static UserFragment tab(BottomNavigateActivity main) {
        // The profile fragment sits in the R.id.bottom_user container; the cast fails if another
        // fragment is there.
        return (UserFragment) main.getSupportFragmentManager().findFragmentById(R.id.bottom_user);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void profileTabShowsUserRefreshesOnResumeAndLoggedOut() {
        BottomNavigateActivity out = open();
        // With no login the phone field shows the click-to-login prompt.
        assertEquals(out.getString(R.string.my_user_click_to_login), text(out, R.id.user_phone));

        // Stale nickname and card count are put on the cached bean, so the wait below shows that
        // the resume refresh replaced them with the server's values.
        UserBean stale = TestSupport.loginAs("13800000002", "abc12345");
        stale.setBankCards(0);
        stale.setNickName("stale");
        BottomNavigateActivity host = open();
        await(() -> "Wang Fang".equals(text(host, R.id.user_name)) && "1".equals(text(host, R.id.my_bank)));
        Account a = account("13800000002");
        // All five fields are joined into one string so a single assertion reports every mismatch
        // together.
        assertEquals("13800000002 " + a.straw + " " + a.grain + " " + host.getString(R.string.my_user_invite_tip) + " WF2002",
                text(host, R.id.user_phone) + " " + text(host, R.id.my_tongqian) + " " + text(host, R.id.my_yuanbao) + " " + text(host, R.id.user_address));
        assertEquals(MY_WALLET, clickUrl(host, R.id.my_wallet_layout));
        assertEquals(MyFriendsActivity.class.getName(), screen(clickNext(host, R.id.my_friend_layout)));
        // The user row passes the current UserBean as the serializable extra "userBean".
        assertEquals("13800000002", ((UserBean) clickNext(host, R.id.my_user_layout).getSerializableExtra("userBean")).getPhone());

        newAgent("13707000001", 1, "");
        // Holding the server's lock makes both fields change together, so no request served in
        // between sees half the change.
        synchronized (TestSupport.server()) {
            account("13707000001").status = 3;
            account("13707000001").storeName = "Door One";
        }
        BottomNavigateActivity door = open();
        await(() -> "Door One".equals(text(door, R.id.user_address)));
        // With status 3 and a store name the address row shows the store, and the friends row is
        // hidden.
        assertEquals(View.GONE, door.findViewById(R.id.my_friend_root_layout).getVisibility());
    }

    @Test
    public void dailySignFromTabAndSignPage() {
        // A card count of -1 cannot come from the server, so seeing "0" below proves the refresh
        // has finished.
        newAgent("13707000002", 2, "").setBankCards(-1);
        BottomNavigateActivity host = open();
        TextView btn = host.findViewById(R.id.my_sign_btn);
        // The resume refresh ends with the bank count; only then can it no longer overwrite the balances.
        await(() -> "+5".equals(btn.getText().toString()) && "0".equals(text(host, R.id.my_bank)));
        click(btn);
        // Signing adds 5 to the balance shown in my_tongqian.
        await(() -> "5".equals(text(host, R.id.my_tongqian)));
        assertEquals(host.getString(R.string.sign_success), toast());
        // After a successful sign the button stops taking taps.
        assertFalse(btn.isClickable());
        assertEquals(SignActivity.class.getName(), screen(clickNext(host, R.id.my_sign)));

        newAgent("13707000003", 2, "");
        // A new agent who has not signed yet, so the page starts with the sign button enabled once
        // loaded.
        SignActivity page = Robolectric.buildActivity(SignActivity.class).setup().get();
        View signBtn = page.findViewById(R.id.sign_btn);
        await(signBtn::isEnabled);
        assertTrue(text(page, R.id.sign_days).contains("Day 1: +5 (today)"));
        click(signBtn);
        await(() -> !signBtn.isEnabled());
        assertEquals(page.getString(R.string.sign_success), toast());
        assertEquals(page.getString(R.string.sign_signed), text(page, R.id.sign_btn));
        // The server account's straw balance is 5 after one sign.
        assertEquals(5, account("13707000003").straw);
    }

    @Test
    public void signRewardByDay() {
        BottomNavigateActivity host = open();
        // Each case finishes the same week of rewards with a different days value and closing
        // brace, parsed into a SignBean.
        String week = "{day1:1,day2:2,day3:3,day4:4,day5:5,day6:6,day7:7,days:";
        String[] days = {"3}", "7}", "0,flag:true}"};
        // Traced by index: days 3 shows +3 and stays clickable, days 7 shows +7, and days 0 with
        // flag true shows +0 and is not clickable.
        String[] shown = {"+3 true", "+7 true", "+0 false"};
        for (int i = 0; i < days.length; i++) {
            tab(host).setSign(JSON.parseObject(week + days[i], SignBean.class));
            assertEquals(shown[i], text(host, R.id.my_sign_btn) + " " + host.findViewById(R.id.my_sign_btn).isClickable());
        }
    }

    @Test
    public void rankingAndBankRowGates() {
        BottomNavigateActivity host = open();
        UserBean u = new UserBean();
        u.setAgentType(1);
        u.setStatus(2);
        // The bean is set on the app directly and updateUserInfo applies it, so these checks make
        // no server call.
        TestSupport.app().setUserBean(u);
        tab(host).updateUserInfo();
        click(host.findViewById(R.id.my_ranking_layout));
        // Agent type 1 with status 2 opens the store_audit dialog instead of the ranking.
        assertEquals(host.getString(R.string.improve_person_door_body_audit), ((TextView) inDialog(host, "store_audit", R.id.dialog_content)).getText().toString());
        u.setStatus(1);
        // Status 1 opens the attach_store dialog, whose ok button starts AttachStoreActivity.
        click(host.findViewById(R.id.my_ranking_layout));
        assertEquals(host.getString(R.string.improve_person_door_body), ((TextView) inDialog(host, "attach_store", R.id.dialog_content)).getText().toString());
        click(inDialog(host, "attach_store", R.id.dialog_ok));
        assertEquals(AttachStoreActivity.class.getName(), screen(shadowOf(host).getNextStartedActivity()));
        // No updateUserInfo call follows these changes, yet the ranking row follows them, so it
        // reads the bean when tapped: status 3 gives the door ranking, and agent type 2 the member
        // ranking.
        u.setStatus(3);
        assertEquals(MY_DOOR_RANKING, clickUrl(host, R.id.my_ranking_layout));
        u.setAgentType(2);
        assertEquals(MY_MEMBER_RANKING, clickUrl(host, R.id.my_ranking_layout));

        // Before any card count is set on this bean the bank row opens the unbound-bank page.
        assertEquals(MY_UNBIND_BANK, clickUrl(host, R.id.my_bank_layout));
        u.setBankCards(2);
        // Unlike the ranking row, the bank row needs updateUserInfo before two cards lead to the
        // bound-bank page.
        tab(host).updateUserInfo();
        assertEquals(MY_BAND_BANK, clickUrl(host, R.id.my_bank_layout));
    }

    @Test
    public void inviteShareAndContacts() {
        TestSupport.loginAs("13800000002", "abc12345");
        BottomNavigateActivity host = open();
        click(host.findViewById(R.id.user_invite_weixin));
        // No WeChat package is installed, so the WeChat invite only toasts.
        await(() -> host.getString(R.string.invite_wx_not_install).equals(toast()));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Installing a package named com.whatsapp lets the WhatsApp invite send its intent to that
        // package.
        shadowOf(host.getPackageManager()).installPackage(whatsApp);
        click(host.findViewById(R.id.user_invite_whatsapp));
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent send = shadowOf(host).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text ends with the invite link carrying this agent's code WF2002.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(SERVER_URL + "/reg/v1/wei_xin_invite?code=WF2002"));
        // The success toast is posted later, so the clock is run one second ahead before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(host.getString(R.string.invite_friend_share_success), toast());

        click(host.findViewById(R.id.user_invite_facebook));
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().startsWith(ShareDialog.SHARER_URL));

        click(host.findViewById(R.id.user_invite_contact));
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        // Both grant results are PERMISSION_GRANTED, which lets the contacts invite screen start.
        host.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(InviteContactActivity.class.getName(), screen(shadowOf(host).getNextStartedActivity()));
    }

    @Test
    public void answersAfterTheScreenClosedAreDropped() {
        TestSupport.loginAs("13800000002", "abc12345");
        Intent intent = new Intent(TestSupport.app(), BottomNavigateActivity.class).putExtra("tabId", 4);
        // The server holds the profile and sign requests of the resume until the screen is gone.
        synchronized (TestSupport.server()) {
            // Built while the server's lock is held, so the profile and sign requests of the
            // resume get no answer yet.
            ActivityController<BottomNavigateActivity> main = Robolectric.buildActivity(BottomNavigateActivity.class, intent).setup();
            // An invite request is also issued while the lock is held, so its answer comes late as
            // well.
            tab(main.get()).present.sendInvite(main.get().findViewById(R.id.user_invite_twitter), "X", "u");
            main.pause().stop().destroy();
        }
        // Waits 1.5 seconds of real time after the lock is released so the held answers arrive
        // after the screen is destroyed; the test passes if handling them throws nothing.
        long end = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > end);
        // Runs whatever those late answers posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void shareErrorMapping() {
        BottomNavigateActivity host = open();
        // buttons and toasts are paired by index: WhatsApp maps to its not-installed toast,
        // Moments to the WeChat not-installed toast, Twitter to the share-failure toast.
        int[] buttons = {R.id.user_invite_whatsapp, R.id.user_invite_pengyouquan, R.id.user_invite_twitter};
        int[] toasts = {R.string.invite_whatapp_not_install, R.string.invite_wx_not_install, R.string.invite_friend_share_failue};
        for (int i = 0; i < buttons.length; i++) {
            // Calls the presenter directly with the text "X" and link "u", bypassing the button's
            // own click handling.
            tab(host).present.sendInvite(host.findViewById(buttons[i]), "X", "u");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(host.getString(toasts[i]), toast());
        }
    }
}
