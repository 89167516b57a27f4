// Stand-in for the Baidu location SDK's LocationClient: reports the device location from Android's own
// LocationManager (last known fix of the GPS provider, if GPS is on, then of the network provider) to the
// registered listeners on the main thread: at start(), then every scan span (>= 1000 ms) until stop().
// Without a location permission the answer is TypeCriteriaException with diagnostic 4; without any fix it
// is TypeCriteriaException with diagnostic 9. The address comes from Android's Geocoder when asked for.
package com.baidu.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scan = this::report;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(scan);
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private void report() {
        if (!started || context instanceof Activity && ((Activity) context).isDestroyed()) return;
        BDLocation location = locate();
        for (BDLocationListener l : new ArrayList<>(listeners)) {
            if (location.getLocType() == BDLocation.TypeCriteriaException && l instanceof BDAbstractLocationListener)
                ((BDAbstractLocationListener) l).onLocDiagnosticMessage(location.getLocType(),
                        hasPermission() ? 9 : 4, hasPermission() ? "no location fix" : "location permission missing");
            l.onReceiveLocation(location);
        }
        if (started && option.scanSpan >= 1000) handler.postDelayed(scan, option.scanSpan);
        else started = false;
    }

    private boolean hasPermission() {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private BDLocation locate() {
        Location fix = null;
        if (hasPermission()) {
            LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE); // one per app, as the SDK's own service
            try {
                if (option.openGps) fix = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (fix == null) fix = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                fix = null;
            }
        }
        if (fix == null) return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, 0, null);
        int type = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(), option.needAddress ? address(fix) : null);
    }

    private String address(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) return null;
            Address a = found.get(0);
            StringBuilder s = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) s.append(a.getAddressLine(i));
            return s.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
