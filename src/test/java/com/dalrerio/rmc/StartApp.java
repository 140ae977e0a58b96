/*
 * Runs as one Robolectric test with native graphics so that drawing the window produces real
 * pixels. The server is stopped on both the normal path and the missing-launcher path.
 */
package com.dalrerio.rmc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.commons.UrlUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): does the host's part as Android would. It starts the stand-in server
 * with stubs/server/data.json on a free local port, points the server setting at it, opens the
 * manifest's launcher activity, saves a PNG of its screen to target/screens/ and prints its texts.
 * Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port, and its url() is then stored under the
        // server-URL preference key.
        StandInServer server = StandInServer.fromFile(new File("stubs/server/data.json")).start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(UrlUtils.KEY_SERVER_URL, server.url()).commit();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher;
        try {
            // Loading the launcher by name lets a build without that class end the run with a
            // message instead of an error.
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + launch.getComponent().getClassName() + " is not in the build yet.");
            server.stop();
            return;
        }
        // setup() takes the activity through create, start and resume with the launch intent. The
        // one-second idle lets tasks posted to the main looper in that time run before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so drawing the root captures the whole
        // window.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + launcher.getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png + "; its texts:");
        printTexts(root);
        server.stop();
    }

    /**
     * Prints each shown TextView's text, or its hint in brackets when the text is empty. Groups
     * are walked depth first in child order, and other views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println("  " + text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("  [" + hint + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
