/*
 * Runs the app inside Robolectric by handing the nested App test to JUnit, because Robolectric
 * builds its Android sandbox only through its test runner. main runs App, prints each failure's
 * trace and exits with the test's outcome. App.run picks the earbuds from the earbuds.chip
 * property, starts the FOTA server and launches MainActivity with permissions granted. It then
 * waits for the right battery text or a toast and prints the visible texts. Finally it writes a
 * screenshot and stops the server.
 */
package ble.ab155x.com.epicair;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import earbudsim.SimulatedEarbuds;
import fotaserver.FotaServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in its host, Robolectric, with the earbuds that -Dearbuds.chip names (AB155x,
 * AB1562, REALTEK, or none), prints the texts on the screen and writes a screenshot to
 * target/screen-CHIP.png. Robolectric builds its Android sandbox through a JUnit runner, so the
 * launcher hands App to one.
 */
public final class Launcher {

    public static void main(String[] args) {
        // With this property off, Robolectric instruments the Android jars itself at run time
        // instead of loading preinstrumented ones.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // JUnitCore runs App under its RobolectricTestRunner; assertion errors and exceptions come
        // back as failures in the Result instead of propagating here.
        Result result = new JUnitCore().run(App.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit code 0 only when the single test passed, 1 otherwise, so a calling script can tell
        // the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class App {

        @Test
        public void run() throws Exception {
            String chip = System.getProperty("earbuds.chip", SimulatedEarbuds.AB155X);
            FotaServer server = FotaServer.start();
            EarbudsHost host = new EarbudsHost();
            // "none" matches in any letter case and leaves the A2DP service with no device; any
            // other value builds SimulatedEarbuds from the application and reports their name and
            // address to Android.
            if ("none".equalsIgnoreCase(chip)) {
                host.noEarbuds();
            } else {
                SimulatedEarbuds earbuds = SimulatedEarbuds.of(RuntimeEnvironment.getApplication());
                host.connectEarbuds(earbuds.name, earbuds.address);
            }
            Activity activity = host.launch(true).get();
            TextView right = activity.findViewById(R.id.right_b);
            // Waits up to 20000 ms for either the right battery text or any toast; if neither
            // shows up, the extra 6000 ms run is skipped and the screen is dumped as it is.
            if (host.runUntil(() -> right.getText().length() > 0 || ShadowToast.getTextOfLatestToast() != null, 20000)) {
                // The panels fill in over the next seconds.
                host.run(6000);
            }
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            print(activity.getWindow().getDecorView());
            // The chip value is used exactly as given in the file name, for example
            // target/screen-AB1562.png.
            screenshot(activity, new File("target", "screen-" + chip + ".png"));
            server.stop();
        }

        /**
         * Walks the view tree depth first. An invisible or gone view returns before its children
         * are visited, so its whole subtree is left out, and empty TextViews print nothing.
         */
        private static void print(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(name(view) + ": " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }

        /**
         * Gives the id's resource entry name, such as right_b, or the class name such as TextView
         * when the view has no id.
         */
        private static String name(View view) {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                    : view.getResources().getResourceEntryName(view.getId());
        }

        private static void screenshot(Activity activity, File file) throws Exception {
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's current laid-out size, so the screenshot matches
            // what was drawn on screen.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Creates the target folder when it does not exist yet.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        }
    }
}
