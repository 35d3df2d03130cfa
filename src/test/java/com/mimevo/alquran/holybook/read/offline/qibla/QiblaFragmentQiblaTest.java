/*
 * Opens QiblaActivity under Robolectric and checks the city, bearing and distance texts, the dial
 * and pointer images, and the dial rotation driven by fake accelerometer and magnetometer events.
 * Location comes either from the shadow LocationManager's last GPS fix or from LocationPref with
 * manual mode on. For a device fix, the city name comes from the LondonGeocoder shadow. open()
 * polls the progress bar, because the location lookup runs on a background thread. DialPref keeps
 * the chosen dial from one opening of the screen to the next.
 */
package com.mimevo.alquran.holybook.read.offline.qibla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.qibla.prefrences.DialPref;
import com.mimevo.alquran.holybook.read.offline.qibla.prefrences.LocationPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The Config line installs LondonGeocoder for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QiblaFragmentQiblaTest.LondonGeocoder.class)
public class QiblaFragmentQiblaTest {

    /** The fragment makes its own Geocoder, so the city comes from this shadow. */
    @Implements(Geocoder.class)
    public static class LondonGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address a = new Address(Locale.UK);
            a.setLocality("London");
            return Collections.singletonList(a);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    /**
     * Both stay null unless addSensors runs, and tests that skip it run with no sensors
     * registered.
     */
    private Sensor acc, mag;

    private void deviceAt(double lat, double lng) {
        // The fine-location permission is granted before the fix is set, so the screen is allowed
        // to read the last known GPS location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    private void manual(String city, String lat, String lng) {
        LocationPref p = new LocationPref(app);
        p.setLocation(city, "", lat, lng, "0");
        // With manual mode on, the saved values win over any device fix, as
        // savedManualLocationIsUsedInsteadOfTheDevice checks.
        p.setManualLocation(true);
    }

    private void addSensors() {
        acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        mag = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(acc);
        shadowOf(sensors).addSensor(mag);
    }

    /** Opens the Qibla screen and waits for the location task (a real background thread). */
    private QiblaActivity open() throws InterruptedException {
        QiblaActivity a = Robolectric.buildActivity(QiblaActivity.class).setup().get();
        // This polls at most 300 times, 10 ms apart, and returns even if the bar is still visible,
        // leaving the assertions to show what loaded.
        for (int i = 0; i < 300 && a.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private static String text(QiblaActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int image(QiblaActivity a, int id) {
        // The result is the resource id the drawable was inflated from, so it can be compared with
        // R.drawable values.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static double number(String s) {
        // Everything except digits and dots is removed, so "118.98°" gives 118.98 and "Distance
        // from the Kaaba: 4790.54 KM" gives 4790.54.
        return Double.parseDouble(s.replaceAll("[^0-9.]", ""));
    }

    /** Flat device; the field's horizontal part at the given azimuth (degrees from north). */
    private void heading(double azimuth) {
        double r = Math.toRadians(azimuth);
        // Gravity lies only along z, so the device reads as lying flat.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{0, 0, 9.81f}).build());
        // At azimuth 0 the field's horizontal part is (0, 30), pointing along +y. At azimuth 90 it
        // is (-30, 0), which makes the top of the device face east. The -40 is the vertical part.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(mag)
                .setValues(new float[]{(float) (-30 * Math.sin(r)), (float) (30 * Math.cos(r)), -40}).build());
    }

    /** The angle a view's rotation animation ends at. */
    private static double endAngle(View v) {
        Animation anim = v.getAnimation();
        // The animation must be initialized with sizes before getTransformation gives a usable
        // matrix.
        anim.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        anim.getTransformation(0, t);
        // The first sample at 0 starts the animation, and the sample at its duration gives the end
        // state.
        anim.getTransformation(anim.getDuration(), t);
        float[] m = new float[9];
        t.getMatrix().getValues(m);
        // For a pure rotation, m[0] is cos θ and m[3] is sin θ, so atan2 gives θ back in degrees.
        return Math.toDegrees(Math.atan2(m[3], m[0]));
    }

    @Test
    public void deviceLocationShowsQiblaTurnsTheDialAndKeepsTheChosenDial() throws Exception {
        deviceAt(51.5074, -0.1278);
        addSensors();
        QiblaActivity a = open();
        assertEquals("London", text(a, R.id.tv_city));
        assertEquals("118.98\u00B0", text(a, R.id.tv_Degree));
        assertEquals("Distance from the Kaaba: 4790.54 KM", text(a, R.id.tv_Distance));

        heading(0);
        assertEquals(R.drawable.dial_pin_1_l, image(a, R.id.imageViewPointer));
        // Facing north, the dial turns by the full bearing.
        assertEquals(118.98, endAngle(a.findViewById(R.id.image_layout)), 0.5);
        heading(90);
        // Facing east, it turns by 118.98 - 90 = 28.98.
        assertEquals(28.98, endAngle(a.findViewById(R.id.image_layout)), 0.5);

        // Tapping frame 3 selects dial 3. The compass tap that follows steps to dial 4 and pin 4.
        a.findViewById(R.id.frame_3_layout).performClick();
        assertEquals(R.drawable.dial_3_l, image(a, R.id.imageViewCompass));
        a.findViewById(R.id.imageViewCompass).performClick();
        assertEquals(R.drawable.dial_pin_4_l, image(a, R.id.imageViewPointer));

        // A fresh screen reads dial 4 back from DialPref.
        QiblaActivity again = open();
        assertEquals(R.drawable.dial_4_l, image(again, R.id.imageViewCompass));
    }

    @Test
    public void bearingAndDistanceMatchGreatCircleValues() throws Exception {
        // Great-circle initial bearing and distance (R = 6371 km) to the Kaaba
        String[][] places = {{"Honolulu", "21.3069", "-157.8583", "336.89", "14891"},
                {"Jakarta", "-6.2088", "106.8456", "295.15", "7920"}};
        for (String[] p : places) {
            manual(p[0], p[1], p[2]);
            QiblaActivity a = open();
            assertEquals(p[0], text(a, R.id.tv_city));
            // The bearing may differ by 0.02 degrees, and the distance by 0.2 percent, so about 30
            // km for Honolulu.
            assertEquals(Double.parseDouble(p[3]), number(text(a, R.id.tv_Degree)), 0.02);
            double km = Double.parseDouble(p[4]);
            assertEquals(km, number(text(a, R.id.tv_Distance)), km * 0.002);
        }
    }

    @Test
    public void nearWithinOneKmOfTheKaaba() throws Exception {
        // Both points lie within one km of the Kaaba coordinates, so the distance text becomes the
        // near message.
        manual("Makkah", "21.4229", "39.8262");
        assertEquals("You are near the Kaaba", text(open(), R.id.tv_Distance));
        manual("Kaaba", "21.42251", "39.82616");
        assertEquals("You are near the Kaaba", text(open(), R.id.tv_Distance));
    }

    @Test
    public void savedManualLocationIsUsedInsteadOfTheDevice() throws Exception {
        deviceAt(51.5074, -0.1278);
        manual("Karachi", "24.8607", "67.0011");
        QiblaActivity a = open();
        assertEquals("Karachi", text(a, R.id.tv_city));
        assertEquals("267.74\u00B0", text(a, R.id.tv_Degree));
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void dialTapsStepOneToFiveAndBackAndAreKept() throws Exception {
        QiblaActivity a = open();
        int[] dials = {R.drawable.dial_2_l, R.drawable.dial_3_l, R.drawable.dial_4_l,
                R.drawable.dial_5_l, R.drawable.dial_1_l};
        for (int i = 0; i < dials.length; i++) {
            a.findViewById(R.id.imageViewCompass).performClick();
            assertEquals(dials[i], image(a, R.id.imageViewCompass));
            // After tap i the stored value is (i + 1) % 5 + 1. That gives 2, 3, 4, 5 for i = 0 to
            // 3, then wraps to 1 at i = 4.
            assertEquals((i + 1) % 5 + 1, new DialPref(app).getDialValue());
        }
    }

    @Test
    public void withoutLocationShowsSettingsDialogAndBlankPin() throws Exception {
        // With GPS off and no manual location, the screen shows the settings dialog and
        // placeholder text, and the pin stays blank even though sensors exist.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        addSensors();
        QiblaActivity a = open();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Turn ON Loction", text(a, R.id.tv_city));
        heading(0);
        assertEquals(R.drawable.qiblablank_pin, image(a, R.id.imageViewPointer));
    }

    @Test
    public void withoutSensorsShowsToastAndBlankPin() throws Exception {
        // No sensors are added here, and the manual location avoids waiting on the device, so the
        // only missing input is the sensors.
        manual("Karachi", "24.8607", "67.0011");
        QiblaActivity a = open();
        assertEquals(app.getString(R.string.toast_no_sensor), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.qiblablank_pin, image(a, R.id.imageViewPointer));
    }
}
