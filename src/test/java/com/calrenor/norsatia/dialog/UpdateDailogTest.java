package com.calrenor.norsatia.dialog;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ProgressBar;

import com.calrenor.norsatia.AppTestRunner;
import com.calrenor.norsatia.R;
import com.calrenor.norsatia.util.DownloadUtils;
import com.calrenor.norsatia.util.WulingManager;
import com.calrenor.norsatia.view.BottomNavigateActivity;
import com.calrenor.norsatia.view.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static com.calrenor.norsatia.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class UpdateDailogTest {

    /**
     * Configures an update above the app's version and lets the app fetch it again, until its
     * answer is the one held (the start-up request's answer may land later).
     */
    private static void offerUpdate(boolean mandatory, String url) {
        // 214170112 is one above the version resetServer puts back, so only this call makes the
        // offer.
        server().setUpdate(214170112, mandatory, "Fixes", url);
        await(() -> {
            if (app().getConfigBean() != null && app().getConfigBean().getData().isNeedUpdate()) {
                return true;
            }
            // Checking before fetching ends the wait at once when the held answer already needs an
            // update; otherwise getUpdateConfig asks again and a later pass of await's looper run
            // can deliver the new answer.
            WulingManager.getUpdateConfig();
            return false;
        });
    }

    private static UpdateDailog dialog(FragmentActivity screen) {
        // Null while no fragment with that tag is attached, which the optional case relies on
        // after the cancel.
        return (UpdateDailog) screen.getSupportFragmentManager().findFragmentByTag("update");
    }

    @After
    public void resetServer() {
        // Puts back the lower version with no download URL, so a later test on the same server
        // isn't offered an update.
        server().setUpdate(214170111, false, "", null);
    }

    /** A stored session opens the main screen without passing login, and sees the update there. */
    @Test
    public void mandatoryUpdateOnTheMainScreenDownloadsOnceStorageIsGranted() throws Exception {
        byte[] apk = new byte[300000];
        // 300000 bytes of the value 7, so the downloaded file can be told apart from the all-zero
        // decoy below by content alone.
        Arrays.fill(apk, (byte) 7);
        // Another app's file of the same name and size in the shared Download folder is not installed.
        File shared = new File(Environment.getExternalStorageDirectory(), "Download/yifang.apk");
        shared.getParentFile().mkdirs();
        Files.write(shared.toPath(), new byte[apk.length]);
        loginAs("13800000001", "abc12345");
        // addDownload serves these bytes under that name and returns the URL the offer carries.
        offerUpdate(true, server().addDownload("yifang.apk", apk));
        BottomNavigateActivity main = Robolectric.buildActivity(BottomNavigateActivity.class).setup().get();
        UpdateDailog dialog = dialog(main);
        View view = dialog.getView();
        // A mandatory offer hides the cancel button.
        assertEquals(View.GONE, view.findViewById(R.id.dialog_cancel).getVisibility());
        ProgressBar progress = (ProgressBar) view.findViewById(R.id.update_progress);

        view.findViewById(R.id.dialog_ok).performClick();
        // The first OK only asks for storage permission, so the dialog stays attached and the
        // request carries DownloadUtils' code.
        assertTrue(dialog.isAdded());
        assertEquals(DownloadUtils.STORAGE_PERMISSION_REQUEST_CODE, shadowOf(main).getLastRequestedPermission().requestCode);
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE};
        shadowOf(app()).grantPermissions(perms);
        // The grant is recorded on the app's shadow and the result is then delivered to the
        // activity by hand, as the system would after its prompt; this starts the download.
        main.onRequestPermissionsResult(DownloadUtils.STORAGE_PERMISSION_REQUEST_CODE, perms, new int[]{PackageManager.PERMISSION_GRANTED});

        await(() -> !dialog.isAdded());
        // The dialog goes away once the download ends, with the bar left at 100.
        assertEquals(100, progress.getProgress());
        File file = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "yifang.apk");
        // The file lands in the app's own external Download folder and holds the served bytes, not
        // the shared decoy's zeros.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("file://" + file.getPath(), install.getDataString());
    }

    @Test
    public void optionalUpdateCanBeIgnored() {
        // An optional offer; OK is never pressed here, so nothing is fetched from this URL.
        offerUpdate(false, "http://127.0.0.1/later.apk");
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        View cancel = dialog(controller.get()).getView().findViewById(R.id.dialog_cancel);
        // Unlike the mandatory case, cancel is shown.
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        await(() -> dialog(controller.get()) == null);
        assertTrue(app().isIngoreUpdate());
        // Pausing and resuming the screen checks that the ignore flag held on the app keeps the
        // dialog from coming back.
        controller.pause().resume();
        assertNull(dialog(controller.get()));
    }
}
