package clubs.zerotwo.com.miclubapp.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;

import org.androidannotations.annotations.EActivity;

/**
 * Checks that the device is at the place of PARAM_GEO_OBJ: answers RESULT_OK with PARAM_RESULT
 * true when its last known location lies within the radius, false when it lies outside or no
 * location is known (or the location permission is refused).
 */
@EActivity
public class ClubGeoCheckActivity extends ClubesActivity {

    public static final String PARAM_GEO_OBJ = "PARAM_GEO_OBJ";
    public static final String PARAM_RESULT = "PARAM_RESULT";
    private static final int REQUEST_LOCATION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated screen is already waiting for the permission answer.
        if (savedInstanceState != null) {
            return;
        }
        if (isLocationAllowed()) {
            checkLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        checkLocation();
    }

    private boolean isLocationAllowed() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    void checkLocation() {
        ClubGeoServer place = getIntent().getParcelableExtra(PARAM_GEO_OBJ);
        Location location = getLastLocation();
        boolean inside = false;
        if (place != null && location != null) {
            try {
                float[] distance = new float[1];
                Location.distanceBetween(Double.parseDouble(place.latitude), Double.parseDouble(place.longitude),
                        location.getLatitude(), location.getLongitude(), distance);
                inside = distance[0] <= Double.parseDouble(place.radius);
            } catch (NullPointerException | NumberFormatException e) {
                // A place without its numbers counts as outside.
                Log.d("geo_Error", e.toString());
            }
        }
        setResult(RESULT_OK, new Intent().putExtra(PARAM_RESULT, inside));
        finish();
    }

    /**
     * The newest location any enabled provider knows, or null.
     */
    private Location getLastLocation() {
        if (!isLocationAllowed()) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }
}
