/*
 * Performs one routing run with values given from outside. System properties seed the stored
 * player and the intent extras, then MainActivity is built and the main looper idled so routing
 * completes. The outcome is classified in a fixed order: a started screen, then an intent without
 * a component, then a showing dialog, else MainActivity itself. The chosen window's visible texts
 * are printed and its view is saved as a PNG.
 */
package com.renririo.appfour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pixplicity.easyprefs.library.Prefs;
import com.renririo.appfour.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;

/**
 * The app's start on Robolectric, its host here: opens MainActivity with the item given as system
 * properties, as a notification would, then shows what routing opened and draws it to
 * target/screen.png. Not part of the plain test run; see the README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private static final String[] KEYS = {"type", "notification_link", "notification_arg",
            "notification_type", "notification_name", "notification_message"};

    @Test
    public void start() throws Exception {
        // The player is written only when the property is given; otherwise whatever Prefs already
        // holds is used for routing.
        if (System.getProperty("playercheck") != null) {
            Prefs.putString("playercheck", System.getProperty("playercheck"));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (String key : KEYS) {
            if (System.getProperty(key) != null) {
                intent.putExtra(key, System.getProperty(key));
            }
        }
        if (System.getProperty("notification_link") != null) {
            // Robolectric's MediaPlayer plays only sources that it has been told of.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("notification_link")),
                    new ShadowMediaPlayer.MediaInfo());
        }
        Activity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Idling runs work that was posted during setup, so anything started or shown after
        // onCreate is recorded before it is read below.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = main.getWindow().getDecorView();
        // An explicit intent names a class, so that screen is built from the same intent and its
        // window becomes the one drawn. Class.forName throws if the name is not on the test
        // classpath.
        if (started != null && started.getComponent() != null) {
            Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, started).setup().get().getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen: " + type.getName());
        } else if (started != null) {
            System.out.println("Intent: " + started.getAction() + " " + started.getData());
        } else if (dialog != null && dialog.isShowing()) {
            screen = dialog.getWindow().getDecorView();
            System.out.println("Sheet on " + main.getClass().getName());
        } else {
            System.out.println("Screen: " + main.getClass().getName());
        }
        // The extras printed are those of the started intent, or else those of the intent sent to
        // MainActivity.
        Intent shown = started != null ? started : intent;
        if (shown.getExtras() != null) {
            for (String key : shown.getExtras().keySet()) {
                System.out.println("  extra " + key + " = " + shown.getExtras().get(key));
            }
        }
        printTexts(screen);
        // Width and height come from the last layout pass; a view that was never laid out has zero
        // size, and createBitmap then throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist, because FileOutputStream does not create missing
        // folders.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Drawn to target/screen.png");
    }

    /**
     * Walks the view tree depth first and prints each visible TextView's text; Button extends
     * TextView, so button labels are printed too.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
