/*
 * Runs the app under Robolectric from its launcher intent. It starts BackendServer, grants
 * permissions, binds the location services, opens the welcome screen and taps whichever skip
 * button is visible. It then follows into the next activity, sends one GPS fix, waits until the
 * list fills and checks that TabActivity was reached.
 */
package com.telvebex.hs;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telvebex.hs.activity.TabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/**
 * The start: runs the app in its host (Robolectric) as a user starts it, from the launcher intent,
 * against the backend stand-in, and prints what each screen shows. mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer backend = Host.startBackend();
        try {
            Host.prepare();
            Intent launch = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
            // The launcher activity is resolved from the manifest rather than named here.
            Activity welcome = Host.start(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch);
            Host.settle();
            System.out.println("== " + welcome.getClass().getSimpleName() + ": " + Host.texts(welcome));
            // The skip button can sit at the top or the bottom, so the visible one is tapped.
            Host.click(welcome.findViewById(welcome.findViewById(R.id.tv_jump).isShown() ? R.id.tv_jump : R.id.tv_jump_bottom));
            final Activity tab = Host.follow(welcome);
            Host.locationFix(116.40, 39.91);
            Host.waitFor(() -> ((RecyclerView) tab.findViewById(R.id.swipe_target)).getAdapter().getItemCount() > 0);
            System.out.println("== " + tab.getClass().getSimpleName() + ": " + Host.texts(tab));
            if (!(tab instanceof TabActivity)) throw new AssertionError("the app did not reach TabActivity");
        } finally {
            // Stopping in finally frees the backend port even when an assertion fails.
            backend.stop();
        }
    }
}
