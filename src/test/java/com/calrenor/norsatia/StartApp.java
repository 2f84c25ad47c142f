package com.calrenor.norsatia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README): the host's part only. AppTestRunner starts the API server stand-in
 * and points the app at it; Robolectric creates NorsatiaApplication from the manifest. This
 * launches the manifest's launcher activity, follows the app's own routing, and prints each
 * screen's name and visible texts; the last screen is saved as target/start-screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        NorsatiaApplication app = TestSupport.app();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // The app works in the background and with delays: wait up to 5 s for its next screen.
            intent = null;
            for (int i = 0; i < 50 && intent == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The first drawing starts the images' fade-in; the picture is taken once it has ended.
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Saved " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
