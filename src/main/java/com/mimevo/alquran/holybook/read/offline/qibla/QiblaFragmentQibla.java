/*
 * Shows a Qibla compass. The user's position comes either from a saved manual location or from a
 * GPS tracker read off the UI thread. getBearing turns that position into a great-circle bearing
 * and distance to the Kaaba and shows both as text. Accelerometer and magnetometer readings reach
 * onRotationUpdate through a listener that is registered in onResume and removed in onPause.
 * locChk, set once a usable position is loaded, chooses between the located and unlocated compass
 * modes. The dial style is saved through DialPref and picks the dial and pin drawables by resource
 * name.
 */
package com.mimevo.alquran.holybook.read.offline.qibla;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mimevo.alquran.holybook.read.offline.R;
import com.mimevo.alquran.holybook.read.offline.qibla.listeners.MagAccelListener;
import com.mimevo.alquran.holybook.read.offline.qibla.listeners.RotationUpdateDelegate;
import com.mimevo.alquran.holybook.read.offline.qibla.prefrences.DialPref;
import com.mimevo.alquran.holybook.read.offline.qibla.prefrences.LocationPref;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class QiblaFragmentQibla extends Fragment implements RotationUpdateDelegate, View.OnClickListener
{
    private static ImageView imagePointer;
    private ImageView imageCompass;
    private MagAccelListener mMagAccel;
    private SensorManager mSensorManager;
    private Sensor magnetometer;
    private Sensor accelerometer;
    private TextView tvCity,tvDegree,tvDistance;
    private RelativeLayout locLayout,layoutCompass;
    private LinearLayout frameLayout1,frameLayout2,frameLayout3,frameLayout4;

    Animation animation;
    private double latitude;
    private double longitude;

    String city;

    QiblaGPSTracker gps;
    ProgressBar pbar;
    private boolean isGps;
    /**
     * True while the placeholder pin is shown, so that setCompassWithLocation knows to put the
     * dial's real pin back on the next located update.
     */
    private boolean chkBlankPin =false;
    public boolean isActivityOpened;
    /**
     * Static, so all instances share it. It holds the pin id that setDial last looked up; 0 means
     * no such drawable was found, and no pin is restored then.
     */
    private static int imgPointerResrc;
    private DialPref dialPref;
    LocationPref prefs;
    int dialValue;

    /**
     * Target angle of the last animation for each view, in degrees. The next animation starts from
     * here.
     */
    private float currentDegree = 0f;
    private float currentPointerDegree = 0f;
    private float currentLayoutDegree = 0f;
    /**
     * Bearing to the Kaaba as returned by getBearing, between 0 and 360 with at most two decimals.
     */
    private float qiblaDegree =0f;
    /**
     * Set when a loaded position has neither coordinate equal to 0.0 or -2. It is only cleared in
     * onPostExecute when GPS is unavailable.
     */
    private boolean locChk = false;
    /**
     * False until the first onResume completes, so the location loaded in onCreateView isn't
     * loaded a second time on the first resume.
     */
    boolean onResume=false;
    public static final String LATITUDE ="lat";
    public static final String LONGITUDE ="lng";
    public static final String CITY_NAME ="city";

    View rootView = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.qiblacompass_layout, container, false);
        // init must run first: it creates prefs and finds the text views that the location branch
        // below writes to.
        init();

        dialPref =new DialPref(getActivity());
        mMagAccel = new MagAccelListener(this);
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        imageCompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDialClick(v);
            }
        });
        // Manual location: Double.parseDouble throws if a stored latitude or longitude is missing
        // or not numeric.
        if(prefs.getManualLocation()){
            HashMap<String, String> location = prefs.getLocation();
            city=location.get("CityName");
            latitude= Double.parseDouble(location.get("Latitude"));
            longitude= Double.parseDouble(location.get("Longitude"));
            // Either coordinate equal to 0.0 or -2 counts as no location. Latitude 24.7 with
            // longitude 46.7 sets locChk; latitude 0.0 leaves it as it was.
            if(latitude!=0.0 && latitude!=-2 && longitude!=0.0 && longitude!=-2)
            {
                locChk =true;
            }
            // getBearing also fills the distance and degree text views.
            qiblaDegree=getBearing();
            tvCity.setText(city);
        }else{
            gps = new QiblaGPSTracker(getActivity());
            // The task shows the progress bar, reads GPS on a worker thread, then computes the
            // bearing back on the UI thread in onPostExecute.
            new AsyncTaskRunner().execute("");
        }
        return rootView;
    }

    /**
     * Finds the views, starts the fade-in on the three text views and makes this fragment the
     * click handler for the four dial-choice frames.
     */
    private void init() {
        prefs =new LocationPref(getActivity());
        pbar = rootView.findViewById(R.id.progressBar);
        frameLayout1= rootView.findViewById(R.id.frame_1_layout);
        frameLayout2 = rootView.findViewById(R.id.frame_2_layout);
        frameLayout3 = rootView.findViewById(R.id.frame_3_layout);
        frameLayout4 = rootView.findViewById(R.id.frame_4_layout);
        animation =AnimationUtils.loadAnimation(getActivity(),R.anim.fade_in);
        frameLayout1.setOnClickListener(QiblaFragmentQibla.this);
        frameLayout2.setOnClickListener(QiblaFragmentQibla.this);
        frameLayout3.setOnClickListener(QiblaFragmentQibla.this);
        frameLayout4.setOnClickListener(QiblaFragmentQibla.this);
        tvCity = rootView.findViewById(R.id.tv_city);
        tvDegree = rootView.findViewById(R.id.tv_Degree);
        tvDistance = rootView.findViewById(R.id.tv_Distance);
        tvCity.startAnimation(animation);
        tvDistance.startAnimation(animation);
        tvDegree.startAnimation(animation);
        tvDegree.setVisibility(View.VISIBLE);
        tvDistance.setVisibility(View.VISIBLE);
        tvCity.setVisibility(View.VISIBLE);
        imageCompass = rootView.findViewById(R.id.imageViewCompass);
        imagePointer= rootView.findViewById(R.id.imageViewPointer);
        layoutCompass = rootView.findViewById(R.id.image_layout);
        imageCompass.setDrawingCacheEnabled(true);
        imagePointer.setDrawingCacheEnabled(true);
        layoutCompass.setDrawingCacheEnabled(true);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "CompassFragment");
        tvCity.startAnimation(animation);
        tvDistance.startAnimation(animation);
        tvDegree.startAnimation(animation);
        isActivityOpened=false;
        // Reapplies the saved dial. setDial may put the blank pin back when there is no location
        // or a sensor is missing.
        dialValue=dialPref.getDialValue();
        setDial(dialValue);
        // If either sensor is missing the listener is never registered, so onRotationUpdate is not
        // called and the blank pin stays.
        if (accelerometer == null && magnetometer == null) {
            showToastSensor(getActivity().getResources().getString(R.string.toast_no_sensor));
            chkBlankPin = true;
            imagePointer.setImageResource(R.drawable.qiblablank_pin);
        }else if(accelerometer ==null){
            showToastSensor(getActivity().getResources().getString(R.string.toast_no_accelerometer));
            chkBlankPin = true;
            imagePointer.setImageResource(R.drawable.qiblablank_pin);
        }else if(magnetometer ==null){
            showToastSensor(getActivity().getResources().getString(R.string.toast_no_magnetometer));
            chkBlankPin = true;
            imagePointer.setImageResource(R.drawable.qiblablank_pin);
        }else{
            // Clears any earlier registration of this listener before both sensors are added at
            // SENSOR_DELAY_GAME.
            mSensorManager.unregisterListener(mMagAccel);
            mSensorManager.registerListener(mMagAccel,accelerometer, SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.registerListener(mMagAccel, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
        // Only on resumes after the first: the same manual-or-GPS loading as in onCreateView runs
        // again, so a changed location preference takes effect.
        if(onResume){
            prefs =new LocationPref(getActivity());
            if(prefs.getManualLocation()){
                HashMap<String, String> location = prefs.getLocation();
                city=location.get("CityName");
                latitude= Double.parseDouble(location.get("Latitude"));
                longitude= Double.parseDouble(location.get("Longitude"));
                if(latitude!=0.0 && latitude!=-2 && longitude!=0.0 && longitude!=-2)
                {
                    locChk =true;
                }
                qiblaDegree=getBearing();
                tvCity.setText(city);
            }else{
                gps = new QiblaGPSTracker(getActivity());
                new AsyncTaskRunner().execute("");
            }
        }
        onResume= true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "CompassFragment");
        // Stops sensor updates while paused; onResume registers them again.
        mSensorManager.unregisterListener(mMagAccel);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public Float getBearing()
    {
        double DEG2RAD = Math.PI / 180;
        double RAD2DEG = 180 / Math.PI;

        double userLati = latitude * DEG2RAD;
        // Kaaba position is fixed at 21.42251 N, 39.82616 E.
        double qibLati = 21.42251 * DEG2RAD;

        double userLongi = longitude * DEG2RAD;

        double longDiff = userLongi - DEG2RAD * 39.82616;

        // Central angle between the user and the Kaaba
        double distance = Math.acos(Math.cos(userLati - qibLati) - (1 - Math.cos(longDiff)) * Math.cos(userLati) * Math.cos(qibLati));

        // 60 nautical miles per degree of arc, 1.852 km per nautical mile
        double dist = 60 * distance * 1.85200 * RAD2DEG;
        // Truncates rather than rounds: 1234.567 km gives floor(123456.7)/100 = 1234.56.
        String distText = String.format(Locale.US, "%.2f", Math.floor(dist * 100) / 100);
        // dist * 1000 < 1000 means under 1 km, which shows the near-Qibla text instead of a
        // figure.
        if(dist * 1000 < 1000)
        {
            tvDistance.setText(getResources().getString(R.string.near_qibla));
        }else{
            // Fragment.getResources throws IllegalStateException when the fragment is not
            // attached. That case is only logged here.
            try {
                tvDistance.setText(getResources().getString(R.string.distance_from_qibla)+" "+distText+" KM");
            }catch (IllegalStateException e){
                e.printStackTrace();
            }

        }

        // cos(distance + userLati - pi/2) equals sin(distance + userLati) = sin d·cos lat + cos
        // d·sin lat. Dividing by cos lat·sin d leaves an extra -1, which the +1 cancels. The
        // result is cos bearing = (sin qibLat - sin lat·cos d)/(cos lat·sin d), which acos maps to
        // 0 to pi.
        double bearing = Math.acos((Math.sin(qibLati) - Math.cos(distance + userLati - Math.PI / 2)) / (Math.cos(userLati) * Math.sin(distance)) + 1);

        // longDiff is user longitude minus Kaaba longitude. A positive sine (a value in (0, pi),
        // or below -pi across the date line) means the user is east of the Kaaba, so the bearing
        // is mirrored into the western half: 1.0 rad becomes 2*pi - 1.0, about 5.28 rad.
        if(Math.sin(longDiff) > 0) {
            bearing = 2*Math.PI - bearing;
        }

        // acos gives 0 to pi, and the east-side mirroring gives pi to 2 pi, so the bearing in
        // degrees lies between 0 and 360.
        double fBearing = bearing * RAD2DEG;

        String degreeText = String.format(Locale.US, "%.2f", Math.floor(fBearing * 100) / 100);
        tvDegree.setText(degreeText+"\u00B0");
        // Parsing the truncated text means qiblaDegree carries at most two decimals.
        return Float.parseFloat(degreeText);
    }

    @Override
    public void onRotationUpdate(float[] rotation) {
        float[] mOrientation = new float[3];
        // getOrientation writes azimuth, pitch and roll in radians; index 0, the azimuth, lies in
        // -pi to pi.
        SensorManager.getOrientation(rotation, mOrientation);
        double azimuthRad = mOrientation[0];
        // Converts to whole degrees: 1.0 rad gives 1.0 * 360 / 6.28318, about 57.3, which rounds
        // to 57. The result stays between -180 and 180.
        float azimuth = Math.round(azimuthRad * 360 / 6.28318f);
        // With a position the whole dial turns by bearing minus heading; without one only the
        // compass card follows the heading.
        if(locChk){
            setCompassWithLocation(azimuth);

        }else{
            setCompassWithoutLocation(azimuth);
        }

    }


    /**
     * Each animation starts from where the previous one ended (currentDegree,
     * currentPointerDegree, currentLayoutDegree), so successive sensor updates rotate smoothly
     * instead of snapping back.
     */
    public void setCompassWithLocation (final float azimuth) {

        // Restores the chosen dial's pin in place of the blank placeholder, but only if setDial
        // found a drawable for it.
        if(chkBlankPin)   {
            if (imgPointerResrc > 0) {
                chkBlankPin = false;
                imagePointer.setImageResource(imgPointerResrc);
            }
        }
        // Rotate the compass image - Counterclockwise with the bearing
        RotateAnimation rotateCompass = new RotateAnimation(currentDegree, -qiblaDegree,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);

        rotateCompass.setInterpolator(new LinearInterpolator());
        rotateCompass.setDuration(1000);
        rotateCompass.setFillAfter(true);
        // imageview starts the animation
        imageCompass.startAnimation(rotateCompass);
        // After the first call this target stays at -qiblaDegree, so the card animates only when
        // the bearing changes.
        currentDegree = -qiblaDegree ;

        // Rotate the compass pointer image
        RotateAnimation rotateBearing = new RotateAnimation(currentPointerDegree, -(float)((currentDegree+qiblaDegree)*(3.14/180)),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);

        rotateBearing.setInterpolator(new LinearInterpolator());
        rotateBearing.setDuration(1000);
        rotateBearing.setFillAfter(true);
        // imageview starts the animation
        imagePointer.startAnimation(rotateBearing);
        // currentDegree was just set to -qiblaDegree, so this target works out to zero.
        currentPointerDegree = -(float)((currentDegree+qiblaDegree)*(3.14/180)) ;

        // Rotate the Layout of Image and Pointer - Counterclockwise with the change in Azimuth
        RotateAnimation rotateLayout = new RotateAnimation(currentLayoutDegree, -(azimuth-qiblaDegree),
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);

        rotateLayout.setInterpolator(new LinearInterpolator());
        rotateLayout.setDuration(1000);
        rotateLayout.setFillAfter(true);
        // imageview starts the animation
        layoutCompass.startAnimation(rotateLayout);
        // Layout angle is the bearing minus the heading: with azimuth 30 and qiblaDegree 290, the
        // layout turns to 260 degrees.
        currentLayoutDegree = -(azimuth-qiblaDegree) ;


    }

    public void setCompassWithoutLocation (float azimuth) {
        // Dashes replace the city, bearing and distance on every update while there is no
        // position.
        tvCity.setText("--------");
        tvDegree.setText("--------");
        tvDistance.setText(getResources().getString(R.string.distance_from_qibla)+" ------ KM");
        // Rotate the compass image against the azimuth
        RotateAnimation rotateCompass2 = new RotateAnimation(currentDegree, -azimuth,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        // 210 ms here, against 1000 ms in setCompassWithLocation.
        rotateCompass2.setDuration(210);
        rotateCompass2.setFillAfter(true);

        // imageview starts the animation
        imageCompass.startAnimation(rotateCompass2);
        // The next unlocated update animates from this heading.
        currentDegree = -azimuth;
    }

    /**
     * Cycles 1, 2, 3, 4, 5, 1…; any value of 5 or more wraps to 1. The new value is shown and
     * saved. For 5, setSelection has no case, so the frame highlights stay as they were.
     */
    public void onDialClick(View v){
        if(dialValue<5){
            dialValue=dialValue+1;
        }else{
            dialValue=1;
        }
        setDial(dialValue);
        dialPref.setDialValue(dialValue);
    }
    public void setDial(int value){
        setSelection(value);
        // Names are built from the number: 3 gives drawable/dial_3_l and drawable/dial_pin_3_l.
        // getIdentifier returns 0 when no drawable has that name.
        String strImgCompass ="drawable/dial_"+value+"_l";
        String strImgPointer ="drawable/dial_pin_"+value+"_l";
        final int imgCompass = getResources().getIdentifier(strImgCompass, null, getActivity().getPackageName());
        // Kept in a static field so setCompassWithLocation can restore this pin later.
        imgPointerResrc  = getResources().getIdentifier(strImgPointer, null, getActivity().getPackageName());

        // Apply the dial images only when both resources exist
        if(imgCompass > 0 && imgPointerResrc > 0) {
            imageCompass.setImageResource(imgCompass);
            imagePointer.setImageResource(imgPointerResrc);
        }
        // With no location or a missing sensor, the blank pin replaces the dial's pin, and
        // chkBlankPin marks it so it can be swapped back later.
        if(!locChk || accelerometer==null || magnetometer==null) {
            chkBlankPin= true;
            imagePointer.setImageResource(R.drawable.qiblablank_pin);
        }
    }

    /**
     * Shows a short toast centred on the screen; showToastSensor below does the same.
     */
    public void showToast(String txt){
        Toast toast =   Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showToastSensor(String txt){
        Toast toast =   Toast.makeText(getActivity(), txt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Click listener that shows a fixed text in a short toast.
     */
    class ToastOnClickListener implements View.OnClickListener
    {
        public void onClick(View v)
        {
            Toast.makeText(getActivity(), "fnjasdfnasdfnasifni", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Used for the four frames registered in init. Each frame's tag must be an integer string; a
     * tag of "3" selects, shows and saves dial 3.
     */
    @Override
    public void onClick(View v) {
        dialValue=Integer.parseInt(v.getTag().toString());
        setSelection(dialValue);
        setDial(dialValue);
        dialPref.setDialValue(dialValue);
    }

    /**
     * Gives the chosen frame a translucent highlight and turns the other three white. Values
     * outside 1 to 4 change nothing.
     */
    private void setSelection(int index){
        switch (index){
            case 1:
                frameLayout1.setBackgroundColor(Color.parseColor("#70D3E4E4"));
                frameLayout2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 2:
                frameLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout2.setBackgroundColor(Color.parseColor("#70D3E4E4"));
                frameLayout3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 3:
                frameLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout3.setBackgroundColor(Color.parseColor("#70D3E4E4"));
                frameLayout4.setBackgroundColor(Color.parseColor("#FFFFFF"));
                break;
            case 4:
                frameLayout1.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout2.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout3.setBackgroundColor(Color.parseColor("#FFFFFF"));
                frameLayout4.setBackgroundColor(Color.parseColor("#70D3E4E4"));
                break;
        }
    }

    /**
     * doInBackground runs on a worker thread; onPreExecute and onPostExecute run on the UI thread
     * before and after it.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {

        private String resp;

        @Override
        protected String doInBackground(String... params) {
            // getCurrentLocation writes latitude, longitude, city and isGps, which onPostExecute
            // reads once the background work ends.
            getCurrentLocation();
            return resp;
        }

        @Override
        protected void onPostExecute(String result) {

            pbar.setVisibility(View.GONE);
            // isGps is false when the tracker reported that no location can be obtained.
            if (isGps) {
                if(latitude!=0.0 && latitude!=-2 && longitude!=0.0 && longitude!=-2)
                {
                    locChk =true;
                }
                // If both coordinates are 0.0 a permission toast is shown, yet the bearing below
                // is still computed from them.
                if(latitude==0.0 && longitude==0.0 ){
                    Toast.makeText(getActivity(),
                            "Turn On Location Permission from Application Manager", Toast.LENGTH_SHORT).show();
                }

                    qiblaDegree=getBearing();
                    tvCity.setText(city);
            } else {
                // No location source: asks the user to open settings, shows the blank pin and
                // switches to the unlocated compass mode.
                gps.showSettingsAlert();
                tvCity.setText("Turn ON Loction");
                imagePointer.setImageResource(R.drawable.qiblablank_pin);
                locChk =false;
            }

        }

        @Override
        protected void onPreExecute() {

            pbar.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Runs on the AsyncTask's worker thread.
     */
    private void getCurrentLocation(){
        if (gps.canGetLocation()) {
            isGps=true;

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();

            try {
                Geocoder geocoder;
                List<Address> addresses;
                geocoder = new Geocoder(getActivity(), Locale.getDefault());
                // Geocoder does a blocking lookup and may throw IOException. Failures are only
                // logged and leave city at its previous value. Only the first address's locality
                // is used.
                addresses = geocoder.getFromLocation(latitude, longitude, 1);
                if(addresses.size()>0){
                    city=addresses.get(0).getLocality();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }catch (IndexOutOfBoundsException ie){
                ie.printStackTrace();
            }catch (NullPointerException npe){
                npe.printStackTrace();
            }
        }else{
            isGps =false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with RESULT_OK and OK set to true carries a picked location in the LAT,
        // LON and CITY extras. It is applied like a manual location, and missing coordinates
        // default to 0.0, which leaves locChk unchanged.
        if (requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                if(data.getBooleanExtra("OK", false)) {
                    latitude = data.getDoubleExtra("LAT", 0.0);
                    longitude = data.getDoubleExtra("LON", 0.0);
                    city = data.getStringExtra("CITY");
                    if (latitude != 0.0 && latitude != -2 && longitude != 0.0 && longitude != -2) {
                        locChk = true;
                    }
                    qiblaDegree = getBearing();
                    tvCity.setText(city);
                }
            }
        }
    }
}
