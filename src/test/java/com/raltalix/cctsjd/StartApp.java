package com.raltalix.cctsjd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.raltalix.cctsjd.app.manger.TccApplication;
import com.raltalix.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (its name matches none of Surefire's default patterns): starts the backend stand-in,
 * points the app at it and starts the app the way a launcher would, inside Robolectric, printing the
 * visible texts.
 *   mvn -q test -Dtest=StartApp [-Dstart.activity=com.raltalix.cctsjd.member.activity.LoginActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        BackendServer server = BackendServer.start();
        TccApplication.getInstance().getEros().changeBaseUrl(server.baseUrl());
        System.out.println("application: " + app.getClass().getName() + ", backend stand-in at " + server.baseUrl());
        String name = System.getProperty("start.activity");
        // Without the property the launcher intent is used, which requires the manifest to declare
        // a launcher activity.
        Intent intent = name != null
                ? new Intent().setClassName(app, name)
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs the tasks posted during setup so that the dump sees the views they fill in.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("started: " + activity.getClass().getName());
        dump(activity.getWindow().getDecorView(), "");
        // the splash routes on after its own delay: follow it once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the first started intent is followed; null means the screen started nothing within
        // those three seconds.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            Activity shown = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("then: " + shown.getClass().getName());
            dump(shown.getWindow().getDecorView(), "");
        }
        server.stop();
    }

    private static void dump(View view, String indent) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each nesting level adds two spaces and children are visited in index order. A
            // TextView inside a hidden parent is still printed, since only the TextView's own
            // visibility is checked.
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + "  ");
        }
    }
}
