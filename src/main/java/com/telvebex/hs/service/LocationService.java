package com.telvebex.hs.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.telvebex.hs.event.EventTag;
import com.telvebex.hs.event.RxBus;
import com.telvebex.hs.event.TagEvent;
import com.telvebex.hs.tools.StringUtil;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * 定位服务: while bound it listens to the LocationManager (last known fix first, then updates
 * from every enabled provider but the passive one, which would hand the listener each fix of the
 * others again) and posts each fix on RxBus as "location_success" with a Bundle of address, city,
 * longitude and latitude.
 */
public class LocationService extends Service implements LocationListener {

    private final IBinder binder = new Binder();
    private LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, 10000, 10, this);
                }
            }
            if (last != null) {
                onLocationChanged(last);
            }
        } catch (SecurityException e) {
            // No location permission: no fix is posted.
            Log.e("LocationService", "no location permission", e);
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        locationManager.removeUpdates(this);
        return super.onUnbind(intent);
    }

    @Override
    public void onLocationChanged(final Location location) {
        // The Geocoder may go to the network, so the lookup and the post run on an io thread.
        Schedulers.io().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                String city = "";
                String address = "";
                try {
                    List<Address> list = Geocoder.isPresent()
                            ? new Geocoder(LocationService.this, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1)
                            : null;
                    if (list != null && !list.isEmpty()) {
                        city = StringUtil.convert2Str(list.get(0).getLocality());
                        address = StringUtil.convert2Str(list.get(0).getAddressLine(0));
                    }
                } catch (IOException e) {
                    Log.e("LocationService", "geocoder failed", e);
                }
                Bundle bundle = new Bundle();
                bundle.putString("address", address);
                bundle.putString("city", city);
                bundle.putDouble("longitude", location.getLongitude());
                bundle.putDouble("latitude", location.getLatitude());
                TagEvent event = new TagEvent(EventTag.LOCATION_SUCCESS);
                event.setData(bundle);
                RxBus.getDefault().post(event);
            }
        });
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
