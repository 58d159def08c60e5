/*
 * Wraps the system location service; getInstance builds a new wrapper on each call.
 * getLastLocation asks every known provider, enabled or not, for its cached fix and keeps the
 * newest; it returns null when no provider has one.
 */
package app.webcore.jsbridge.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

/**
 * The device's last known position, the newest among its location providers.
 */
public class LocationManager {

    private final android.location.LocationManager manager;

    private LocationManager(Context context) {
        manager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManager getInstance(Context context) {
        return new LocationManager(context);
    }

    /**
     * Nothing here checks permission; callers must hold a location permission first, or the
     * platform throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    public Location getLastLocation() {
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            // The strict comparison means that on equal times the provider met first is kept.
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }
}
