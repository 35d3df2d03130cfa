/*
 * Does all its work in the constructor. It checks the network provider, then GPS, and keeps the
 * first non-null last known fix. The flag and coordinates never change after that. Returning from
 * the settings screen opened by showSettingsAlert does not refresh them, so a new tracker must be
 * built.
 */
package com.mimevo.alquran.holybook.read.offline.qibla;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Reads the device's last known location from the location service, network first, then GPS.
 */
public class QiblaGPSTracker {

    private final Context mContext;
    /**
     * True once any provider is enabled, even when neither has a last known fix; in that case the
     * coordinates stay 0.0.
     */
    private boolean canGetLocation;
    private double latitude;
    private double longitude;

    public QiblaGPSTracker(Context context) {
        mContext = context;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // Order matters: a network fix wins. GPS is read only when network is off or has no
            // last fix.
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (locationManager.isProviderEnabled(provider)) {
                    canGetLocation = true;
                    Location location = locationManager.getLastKnownLocation(provider);
                    if (location != null) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // Stops at the first fix, so a GPS reading never overwrites a network one.
                        break;
                    }
                }
            }
        } catch (SecurityException e) {
            // without the location permission the coordinates stay 0.0
            e.printStackTrace();
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Asks the user to turn location on, leading to the location settings.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(mContext)
                .setTitle("Location is off")
                .setMessage("Turn on location in the settings to find the Qibla from where you are.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and leaves the stored coordinates as they
                        // were.
                        mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }
}
