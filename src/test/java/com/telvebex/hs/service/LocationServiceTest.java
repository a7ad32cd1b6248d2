/*
 * Checks that location fixes reach the app through RxBus as TagEvents tagged "location_success",
 * carrying the fix in the event's Bundle. The test subscribes before each test, and the subscriber
 * collects matching Bundles in a thread-safe list. The tests set fixes through Host.locationFix,
 * bind the service either through the Context or directly with Robolectric, and count the events
 * after letting pending work settle.
 */
package com.telvebex.hs.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.telvebex.hs.Host;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    /**
     * Copy-on-write because bus events may be added from another thread while the test thread
     * reads the list.
     */
    private final List<Bundle> fixes = new CopyOnWriteArrayList<>();
    private Disposable disposable;

    @Before
    public void setUp() {
        disposable = RxBus.getDefault().toDefaultFlowable(TagEvent.class, new Consumer<TagEvent>() {
            @Override
            public void accept(TagEvent event) {
                if ("location_success".equals(event.getTag())) fixes.add(event.getData());
            }
        });
    }

    @After
    public void tearDown() {
        // Disposing ends this test's subscription, so a later test does not also collect into this
        // list.
        disposable.dispose();
    }

    // bound as the app binds it, one GPS fix is posted once per service as "location_success" with address, city, longitude, latitude
    @Test
    public void fixIsPostedOnTheBus() throws Exception {
        Host.prepare();
        // A one-element array lets the anonymous connection record the callback, since a captured
        // local cannot be reassigned.
        final boolean[] connected = {false};
        Host.app().bindService(new Intent(Host.app(), LocationService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                connected[0] = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        Host.settle();
        assertTrue(connected[0]);
        Host.locationFix(116.40, 39.91);
        Host.waitFor(() -> !fixes.isEmpty());
        Host.settle();
        // Settling after the first event lets a second event arrive; the count is exactly two, one
        // for each bound service.
        assertEquals("one event per bound service (LocationService, LocationService1)", 2, fixes.size());
        Bundle fix = fixes.get(0);
        assertEquals(116.40, fix.getDouble("longitude"), 1e-9);
        assertEquals(39.91, fix.getDouble("latitude"), 1e-9);
        // The fix carries empty city and address strings rather than leaving those keys out.
        assertEquals("", fix.getString("city"));
        assertEquals("", fix.getString("address"));
    }

    // the last known fix is posted on bind; after unbind further fixes are not posted
    @Test
    public void lastFixOnBindNoneAfterUnbind() throws Exception {
        shadowOf(Host.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix is set before the service exists, so the event after onBind comes from the last
        // known fix, not from a new update.
        Host.locationFix(117.20, 39.12);
        LocationService service = Robolectric.setupService(LocationService.class);
        Intent intent = new Intent(Host.app(), LocationService.class);
        service.onBind(intent);
        Host.waitFor(() -> !fixes.isEmpty());
        assertEquals(117.20, fixes.get(0).getDouble("longitude"), 1e-9);
        Host.settle();
        // After settling, still one event, so the last known fix is posted only once.
        assertEquals(1, fixes.size());
        service.onUnbind(intent);
        // A new fix after onUnbind must add nothing, so unbinding stops the updates.
        Host.locationFix(116.40, 39.91);
        Host.settle();
        assertEquals(1, fixes.size());
    }
}
