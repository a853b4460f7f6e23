package selrenix.cn.com.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import selrenix.cn.com.MyApp;
import selrenix.cn.com.util.Listener.BaiduLocatinUtilsListener;

/**
 * The device's location, through Android's LocationManager. start() reports the newest last-known
 * fix at once and then every update until stop(). Each fix is saved as "latitude"/"longitude" in
 * BaseSharedPreferencesUtil (where the nearby-place screens read it) and passed to the listener:
 * lcation(lat, lng), then geocoder() when that fix has been handled.
 */
public class BaiduLocatinUtils {
    private static BaiduLocatinUtils instance;

    private BaiduLocatinUtilsListener listener;
    private LocationManager manager;
    private boolean running;

    private final LocationListener updates = new LocationListener() {
        @Override public void onLocationChanged(Location location) {
            report(location);
        }

        @Override public void onStatusChanged(String provider, int status, Bundle extras) { }
        @Override public void onProviderEnabled(String provider) { }
        @Override public void onProviderDisabled(String provider) { }
    };

    public static synchronized BaiduLocatinUtils getInstance() {
        if (instance == null) {
            instance = new BaiduLocatinUtils();
        }
        return instance;
    }

    public void setBaiduLocatinUtilsListener(BaiduLocatinUtilsListener listener) {
        this.listener = listener;
    }

    /** Starts locating; without a location permission it does nothing. */
    public void start() {
        Context context = MyApp.getAppContext();
        if (context == null || !granted(context)) {
            return;
        }
        if (running) {
            stop();
        }
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        try {
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    manager.requestLocationUpdates(provider, 5000, 10, updates, Looper.getMainLooper());
                    running = true;
                }
            }
            if (best != null) {
                report(best);
            }
        } catch (SecurityException e) {
            UtilsLog.e("BaiduLocatinUtils.start", e);
        }
    }

    public void stop() {
        if (manager != null && running) {
            manager.removeUpdates(updates);
        }
        running = false;
    }

    private boolean granted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void report(Location location) {
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        BaseSharedPreferencesUtil.putString("latitude", String.valueOf(lat));
        BaseSharedPreferencesUtil.putString("longitude", String.valueOf(lng));
        BaiduLocatinUtilsListener l = listener;
        if (l != null) {
            l.lcation(lat, lng);
            l.geocoder();
        }
    }
}
