// Starts the app in its host, Robolectric, against the replacement server from stubs/server: the Application and
// the launcher activity are created from the manifest as Android would, and the first screen's texts are printed.
package com.quatezo.renovationnew.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatezo.renovationnew.stubserver.QuotationServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class AppStart {

    public static void main(String[] args) {
        // Port 0 lets the server bind any free port, so the URL is known only after start returns
        // and must be set as api.url before the device test runs.
        QuotationServer server = QuotationServer.start(0);
        System.setProperty("api.url", server.url());
        Result result = new JUnitCore().run(Device.class);
        server.stop();
        // Failures are printed only after the server has stopped; each trace goes to standard
        // error.
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status 0 only when every test passed, 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The device: Robolectric runs the app as Android would. */
    @RunWith(RobolectricTestRunner.class)
    public static class Device {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // Resolves the activity the manifest marks as launcher; with none, the intent or its
            // component is null and the test fails here.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume and makes it visible, as
            // a real launch would.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // Runs the tasks already posted to the main looper, such as queued rebinds, so the
            // printed texts are the settled ones.
            ShadowLooper.idleMainLooper();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // A view that is GONE or INVISIBLE is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // An empty field shows its hint in brackets, e.g. "[Password]"; with no hint this
                // gives "[null]", which the next check drops.
                String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
                if (!shown.equals("[null]")) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
