/*
 * Exercises the account screens reached after login: personal details and head image, the bank
 * card row, the profile-improvement screen for a new store agent, and the friends list. Agents are
 * created and inspected with the shared profile helpers, and account fields on the test server are
 * changed only while holding the server's lock. state() sets a real-name status and card count on
 * the server, then asks the screen to refresh until the app's user data matches. Results between
 * screens are passed back by hand with receiveResult, and the media store is stood in for by a
 * content provider.
 */
package com.calrenor.norsatia.view.activity.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.TestSupport;
import com.calrenor.norsatia.WelcomeActivity;
import com.calrenor.norsatia.bean.UserBean;
import com.calrenor.norsatia.presentation.WelcomePresenter;
import com.calrenor.norsatia.util.SharedPreferenceUtil;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.city.CitySelectActivity;
import com.calrenor.norsatia.view.activity.contact.DeviceContacts;
import com.calrenor.norsatia.widget.imagecrop.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import agentapi.Account;

import static android.app.Activity.RESULT_OK;
import static com.calrenor.norsatia.ProfileTestSupport.*;
import static com.calrenor.norsatia.TestSupport.await;
import static com.calrenor.norsatia.TestSupport.click;
import static com.calrenor.norsatia.TestSupport.text;
import static com.calrenor.norsatia.config.HttpConfig.Html5.*;
import static com.calrenor.norsatia.config.HttpConfig.SERVER_URL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class AccountScreensTest {

    /**
     * The screen reads the agent from the "userBean" extra.
     */
    static MyAccountActivity openAccount(UserBean bean) {
        return Robolectric.buildActivity(MyAccountActivity.class, new Intent().putExtra("userBean", bean)).setup().get();
    }

    /**
     * Types the password into the change-password dialog found by its tag and confirms it.
     */
    static void password(FragmentActivity a, String pwd) {
        ((EditText) inDialog(a, "dialog_changepwd", R.id.dialog_input)).setText(pwd);
        click(inDialog(a, "dialog_changepwd", R.id.dialog_ok));
    }

    @Test
    public void myAccountSexNicknameAndHeadImage() throws Exception {
        MyAccountActivity act = openAccount(newAgent("13707000011", 2, ""));
        Account me = account("13707000011");
        TextView sex = act.findViewById(R.id.my_account_sex);
        // The new agent starts as "man". Item 0 of the choice dialog picks "woman", and the server
        // stores this as 1.
        assertEquals(act.getString(R.string.my_account_sex_man), sex.getText().toString());
        click(act.findViewById(R.id.my_account_sex_layout));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> act.getString(R.string.my_account_sex_woman).equals(sex.getText().toString()));
        assertEquals(1, me.sex.intValue());

        click(act.findViewById(R.id.my_account_nickname_layout));
        ShadowActivity.IntentForResult nick = shadowOf(act).getNextStartedActivityForResult();
        // The nickname row starts the nickname screen for a result with request code 16, and the
        // screen opens with the default nickname "N" plus the phone.
        assertEquals(16, nick.requestCode);
        SetNicknameActivity set = Robolectric.buildActivity(SetNicknameActivity.class, nick.intent).setup().get();
        EditText input = set.findViewById(R.id.set_nickname_input);
        assertEquals("N13707000011", input.getText().toString());
        input.setText("Neo");
        // The header text acts as save. The screen finishes only after the server has taken the
        // new name.
        click(set.findViewById(R.id.head_text));
        await(set::isFinishing);
        assertEquals("Neo", me.nickName);
        // The nickname screen's result is handed back to the account screen by hand, and the
        // account screen then shows it.
        shadowOf(act).receiveResult(nick.intent, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("Neo", text(act, R.id.my_account_nickname));

        File photo = new File(act.getCacheDir(), "photo.png");
        FileOutputStream out = new FileOutputStream(photo);
        // A real 400x200 PNG is written so the album pick and the crop work on a decodable image.
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        click(act.findViewById(R.id.my_account_img_layout));
        click(inDialog(act, "fragment_getimagetype", R.id.btnFromAlbum));
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(act).receiveResult(pick.intent, RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(act).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // The crop screen finishes during setup with RESULT_OK, and the file named by its "path"
        // extra is 300x300 even though the source was 400x200.
        assertEquals(RESULT_OK, shadowOf(cropper).getResultCode());
        Bitmap head = BitmapFactory.decodeFile(shadowOf(cropper).getResultIntent().getStringExtra("path"));
        assertEquals("300x300", head.getWidth() + "x" + head.getHeight());
        shadowOf(act).receiveResult(crop, RESULT_OK, shadowOf(cropper).getResultIntent());
        // A hidden progress bar marks the end of the upload. The stored head image is then a file
        // URL on the server, and the app's user data holds the same URL.
        await(() -> act.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertTrue(me.headImg.startsWith(SERVER_URL + "/files/") && me.headImg.endsWith(".png"));
        assertEquals(me.headImg, TestSupport.app().getUserBean().getHeadImg());
    }

    /** The device's media store: it files a scanned photo under a content URI and knows no picked image. */
    public static class DeviceMedia extends DeviceContacts {
        /**
         * Any call answers with the same content URI under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/1"));
            return out;
        }

        /**
         * Every query returns an empty cursor with only the DATA column, so no URI resolves to a
         * file path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        }
    }

    @Test
    public void cameraPhotoOutlivesTheProcessAndAnEmptyAlbumAnswerToasts() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        Intent intent = new Intent().putExtra("userBean", newAgent("13707000016", 2, ""));
        ActivityController<MyAccountActivity> first = Robolectric.buildActivity(MyAccountActivity.class, intent).setup();
        click(first.get().findViewById(R.id.my_account_img_layout));
        click(inDialog(first.get(), "fragment_getimagetype", R.id.btnFromCamera));
        // The storage permission is granted by calling the result handler directly with the
        // screen's own request code.
        first.get().onRequestPermissionsResult(MyAccountActivity.STORAGE_PERMISSION_REQUEST_CODE, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult camera = shadowOf(first.get()).getNextStartedActivityForResult();
        // The temp photo name chosen for the camera is a static field, read here so the restored
        // screen can be checked against it.
        String name = ReflectionHelpers.getStaticField(MyAccountActivity.class, "localTempImageFileName");

        // The system ends the process while the camera is in front; the screen comes back from its saved state.
        Bundle saved = new Bundle();
        // The state is saved, and then the static name is cleared to act as a process death that
        // wipes static fields. The new screen therefore has only its saved state to find the
        // photo.
        first.saveInstanceState(saved);
        ReflectionHelpers.setStaticField(MyAccountActivity.class, "localTempImageFileName", "");
        MyAccountActivity again = Robolectric.buildActivity(MyAccountActivity.class, intent).setup(saved).get();
        // The camera answers without data, so the crop must be started from the restored file
        // name.
        again.onActivityResult(camera.requestCode, RESULT_OK, null);
        assertEquals(new File(MyAccountActivity.FILE_PIC_SCREENSHOT, name).getAbsolutePath(),
                shadowOf(again).getNextStartedActivityForResult().intent.getStringExtra("path"));

        // A content URI under request code 5 resolves to no file through the empty cursor, so the
        // not-found toast appears.
        again.onActivityResult(5, RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/77")));
        assertEquals(again.getString(R.string.choose_head_img_not_found), ShadowToast.getTextOfLatestToast());
    }

    /** Plays the back office (real-name status, one approved card or none), then refreshes the screen. */
    static void state(MyAccountActivity act, Account me, int authStatus, int cards) {
        synchronized (TestSupport.server()) {
            me.authStatus = authStatus;
            me.bankCards.clear();
            if (cards > 0) {
                // One bank card with auditStatus 2 stands for an approved card.
                me.bankCards.add(JSON.parseObject("{createTime:1,auditStatus:2}"));
            }
        }
        await(() -> {
            // The app's user data must show both the status and the card count before the state
            // counts as applied.
            if (TestSupport.app().getUserBean().getAuthStatus() == authStatus && TestSupport.app().getUserBean().getBankCards() == cards) {
                return true;
            }
            // Asked again until held: an earlier refresh's answer may land after this one.
            act.present.getUserInfo();
            return false;
        });
    }

    @Test
    public void bankRowGatesAndPasswordCheck() {
        MyAccountActivity act = openAccount(newAgent("13707000012", 2, ""));
        Account me = account("13707000012");
        View row = act.findViewById(R.id.my_account_bank_layout);
        // Status 1 with no card: the row shows the "real_audit" dialog.
        state(act, me, 1, 0);
        click(row);
        assertNotNull(act.getSupportFragmentManager().findFragmentByTag("real_audit"));
        // Status 0: confirming the bank dialog opens the real-name page.
        state(act, me, 0, 0);
        click(row);
        click(inDialog(act, "dialog_bank", R.id.dialog_ok));
        assertEquals(MY_REAL_NAME, url(act));
        // Status 2 with a card: the row opens the bind-bank page directly.
        state(act, me, 2, 1);
        assertEquals(MY_BAND_BANK, clickUrl(act, R.id.my_account_bank_layout));
        // Status 2 with no card: the row asks for the password. A wrong one gives the server's
        // toast, and the right one opens the unbind page.
        state(act, me, 2, 0);
        click(row);
        password(act, "wrong");
        await(() -> "Wrong phone or password".equals(ShadowToast.getTextOfLatestToast()));
        password(act, "pw123456");
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(MY_UNBIND_BANK, url(act));
    }

    @Test
    public void newStoreAgentImprovesProfileRowsPasswordCheckAndBackThenStartsOnMain() {
        CitySelectActivity city = registerStoreAgent("13707000013");
        synchronized (TestSupport.server()) {
            // The status is set before the city is picked, so the profile screen loads it.
            account("13707000013").authStatus = 2;
        }
        ((ListView) city.findViewById(R.id.main_list)).performItemClick(null, 1, 1);
        ImprovePersonActivity act = Robolectric.buildActivity(ImprovePersonActivity.class,
                shadowOf(city).getNextStartedActivity()).setup().get();
        // The screen's data fills in from the server after start, so the test waits for status 2.
        await(() -> act.bean.getAuthStatus() == 2);
        assertEquals(MY_REAL_NAME_TYPE, clickUrl(act, R.id.improve_realname));
        click(act.findViewById(R.id.improve_attatch_door));
        assertEquals(AttachStoreActivity.class.getName(), screen(shadowOf(act).getNextStartedActivity()));
        click(act.findViewById(R.id.improve_bank));
        password(act, "pw123456");
        await(() -> shadowOf(act).peekNextStartedActivity() != null);
        assertEquals(MY_UNBIND_BANK, url(act));

        // Going back opens the main screen on tab 0. It also stores false for the improve flag,
        // which is read with a default of true so only a stored false passes, and finishes.
        click(act.findViewById(R.id.head_back));
        Intent main = shadowOf(act).getNextStartedActivity();
        assertEquals(BottomNavigateActivity.class.getName(), screen(main));
        assertEquals(0, main.getIntExtra("tabId", -1));
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(TestSupport.app());
        assertFalse(sp.getBoolean(SharedPreferenceUtil.IMPROVE_PERSON_DISABLE, true));
        assertTrue(act.isFinishing());

        // The next start, past the guide seen before, opens the main screen.
        sp.setBoolean(WelcomePresenter.GUIDE_SHOWN, true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        assertEquals(BottomNavigateActivity.class.getName(), screen(shadowOf(welcome).getNextStartedActivity()));
    }

    @Test
    public void friendsListAndDial() {
        UserBean inviter = newAgent("13707000014", 2, "");
        // The second agent uses the first one's invite code, so it shows up as the first one's
        // only friend.
        newAgent("13707000015", 2, inviter.getInviteCode());
        synchronized (TestSupport.server()) {
            Account f = account("13707000015");
            f.renGouNum = 2;
            f.directProfit = "10.00";
            f.totalProfit = "25.00";
        }
        TestSupport.loginAs("13707000014", "pw123456");
        MyFriendsActivity act = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        ListView list = act.findViewById(R.id.main_list);
        await(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // Profits are shown with a "CNY" suffix, and the offline count is shown as 0 followed by
        // its unit.
        String[] shown = {"N13707000015", "13707000015", "2", "10.00CNY", "25.00CNY", "0" + act.getString(R.string.my_friends_num_unit)};
        int[] ids = {R.id.friend_name, R.id.friend_phone, R.id.friend_income_num, R.id.my_friends_my_income,
                R.id.my_friends_offline_income, R.id.my_friends_offline_count};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) row.findViewById(ids[i])).getText().toString());
        }
        click(row.findViewById(R.id.my_friend_call_phone));
        // The call button starts a dial intent with a tel: URI for the friend's phone.
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13707000015", dial.getDataString());
    }
}
