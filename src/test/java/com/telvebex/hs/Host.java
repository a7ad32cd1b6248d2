package com.telvebex.hs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.telvebex.hs.service.LocationService;
import com.telvebex.hs.service.LocationService1;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * The host's and the user's part for the start and the tests: the backend stand-in on the port of
 * the hs.backend setting, granted permissions, bound services, a location fix, waiting for the app.
 */
public final class Host {

    public static BackendServer startBackend() throws Exception {
        return BackendServer.start(Integer.getInteger("backend.port"));
    }

    /** The backend stand-in on other data: its data file with the given (text, replacement) pairs applied in turn. */
    public static BackendServer startBackend(String... replacements) throws Exception {
        String json = new String(Files.readAllBytes(Paths.get(BackendServer.DATA_FILE)), "UTF-8");
        for (int i = 0; i < replacements.length; i += 2) json = json.replace(replacements[i], replacements[i + 1]);
        File data = File.createTempFile("backend-data", ".json");
        data.deleteOnExit();
        Files.write(data.toPath(), json.getBytes("UTF-8"));
        return BackendServer.start(Integer.getInteger("backend.port"), data);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Grants what the app asks for and creates the location services when the app binds them. */
    public static void prepare() {
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.INTERNET, android.Manifest.permission.CAMERA,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.REQUEST_INSTALL_PACKAGES);
        for (Class<? extends LocationService> c : java.util.Arrays.asList(LocationService.class, LocationService1.class)) {
            shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), c),
                    Robolectric.setupService(c).onBind(new Intent(app(), c)));
        }
    }

    /** One fix from the device's GPS, as the platform hands it to the listening services. */
    public static void locationFix(double longitude, double latitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLongitude(longitude);
        location.setLatitude(latitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** Runs the main looper until the condition holds (requests run on io threads), at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for the app");
            Thread.sleep(20);
        }
    }

    /** Lets the requests in flight finish. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap; the looper is idled so that ButterKnife's debounce lets the next one through. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /** Logs the test account in through the app's LoginPresenterImpl, as LoginActivity does; returns the token. */
    public static String login() throws Exception {
        com.telvebex.hs.presenter.LoginPresenterImpl login = new com.telvebex.hs.presenter.LoginPresenterImpl(app());
        login.registerView(() -> { });
        login.getData("13800000000", "123456");
        waitFor(() -> !com.telvebex.hs.tools.SPUserInfo.getToken(app()).isEmpty());
        return com.telvebex.hs.tools.SPUserInfo.getToken(app());
    }

    /** The activity that the given one started last, opened as the platform would. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(app()).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    /** The texts that the activity and its open dialogs show. */
    public static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
