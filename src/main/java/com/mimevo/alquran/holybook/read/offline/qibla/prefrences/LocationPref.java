/*
 * Keeps the qibla and prayer settings in the private SharedPreferences file "LocationPref": the
 * location, the six prayer alarm flags, the tone and silent mode, the calculation options and a
 * database version. Every setter writes through one editor that the constructor creates and then
 * calls commit(), so each change is saved before the setter returns. Every getter reads straight
 * from the preferences and supplies a fixed default when the key was never written. Location
 * values are kept as strings, so callers parse latitude, longitude and time zone themselves.
 */
package com.mimevo.alquran.holybook.read.offline.qibla.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class LocationPref {
    // Shared Preferences
    SharedPreferences pref;
    /**
     * This one editor is reused by every setter, so each commit() saves everything put on it since
     * the previous commit.
     */
    SharedPreferences.Editor editor;
    Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    // Sharedpref file name
    private static final String PREF_NAME = "LocationPref";
    public static final String CITY_NAME = "CityName";
    public static final String COUNTRY_NAME = "Country_Name";
    public static final String LATITUDE = "Latitude";
    public static final String LONGITUDE = "Longitude";
    public static final String TIMEZONE = "TimeZoneValue";
    public static final String CHK_FAJAR = "chk_fajar";
    public static final String CHK_MAGHRIB = "chk_maghrib";
    public static final String CHK_ZURUR = "chk_zuhur";
    public static final String CHK_SUNRISE = "chk_sunrise";
    public static final String CHK_ASR = "chk_asr";
    public static final String CHK_ISHA = "chk_isha";
    public static final String CHK_FIRST_TYM = "chkfirsttym";
    public static final String CHK_SILENT = "chkSilent";
    public static final String CHK_TONE = "chkTone";
    public static final String DBVERSION = "dbVersion";
    public static final String DAYLIGHT = "qibladay_light_saving";
    public static final String JURISTIC_NO = "juristic_no";
    public static final String CALC_METH_NO = "calc_meth";
    public static final String ADJUSTMENT = "adjustment";
    public static final String DEF_SET = "default_settings";

    // Constructor
    public LocationPref(Context context) {
        this._context = context;
        // Each instance opens the same named file, so values written through one instance can be
        // read through any other.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setSilentMode(Boolean value) {
        editor.putBoolean(CHK_SILENT, value);
        // commit() writes to disk synchronously, so the value can be read back as soon as this
        // method returns.
        editor.commit();
    }

    public Boolean getSilentMode() {
        return pref.getBoolean(CHK_SILENT, false);
    }

    public void setChkFirstTym(Boolean value) {
        editor.putBoolean(CHK_FIRST_TYM, value);
        editor.commit();
    }

    public Boolean getChkFirstTym() {
        // The default is true, so a key that was never written reads as a first launch until this
        // flag is set to false.
        return pref.getBoolean(CHK_FIRST_TYM, true);
    }

    public void setTone(int value) {
        editor.putInt(CHK_TONE, value);
        editor.commit();
    }

    public int getTone() {
        return pref.getInt(CHK_TONE, 1);
    }

    /**
     * Writes a boolean under one key and a string under a second key in a single commit, so the
     * two are saved together.
     */
    public void saveAlarm(String KEY, Boolean bool, String myKey, String value) {
        editor.putBoolean(KEY, bool);
        editor.putString(myKey, value);
        editor.commit();
    }

    public String getSavedAlarm(String key) {
        // Returns "" for a key that was never saved, never null.
        return pref.getString(key, "");
    }

    /**
     * Uses the same "IsValueSet" key that getManualLocation and chkValueSet read.
     */
    public void setManualLocation(boolean manualLocation) {
        editor.putBoolean("IsValueSet", manualLocation);
        editor.commit();
    }

    public Boolean getManualLocation() {
        return pref.getBoolean("IsValueSet", false);
    }

    public void setDefSet(boolean value) {
        editor.putBoolean(DEF_SET, value);
        editor.commit();
    }

    public Boolean getDefSet() {
        return pref.getBoolean(DEF_SET, false);
    }

    /**
     * Reads the same "IsValueSet" key as getManualLocation, but returns a primitive boolean.
     */
    public boolean chkValueSet() {
        return pref.getBoolean("IsValueSet", false);
    }

    public void setLocation(String CityName, String Country_Name, String Latitude, String Longitude, String TimeZone) {
        editor.putString(CITY_NAME, CityName);
        editor.putString(COUNTRY_NAME, Country_Name);
        editor.putString(LATITUDE, Latitude);
        editor.putString(LONGITUDE, Longitude);
        editor.putString(TIMEZONE, TimeZone);
        editor.commit();
    }

    /**
     * Builds a new map keyed by the five constants, and any field that was never set maps to "".
     */
    public HashMap<String, String> getLocation() {
        HashMap<String, String> loc = new HashMap<String, String>();
        loc.put(CITY_NAME, pref.getString(CITY_NAME, ""));
        loc.put(COUNTRY_NAME, pref.getString(COUNTRY_NAME, ""));
        loc.put(LATITUDE, pref.getString(LATITUDE, ""));
        loc.put(LONGITUDE, pref.getString(LONGITUDE, ""));
        loc.put(TIMEZONE, pref.getString(TIMEZONE, ""));
        return loc;
    }

    /**
     * Returns all six prayer flags, and each one defaults to false when it was never set.
     */
    public HashMap<String, Boolean> getNamazAlarms() {
        HashMap<String, Boolean> chk = new HashMap<String, Boolean>();
        chk.put(CHK_FAJAR, pref.getBoolean(CHK_FAJAR, false));
        chk.put(CHK_SUNRISE, pref.getBoolean(CHK_SUNRISE, false));
        chk.put(CHK_ZURUR, pref.getBoolean(CHK_ZURUR, false));
        chk.put(CHK_ASR, pref.getBoolean(CHK_ASR, false));
        chk.put(CHK_MAGHRIB, pref.getBoolean(CHK_MAGHRIB, false));
        chk.put(CHK_ISHA, pref.getBoolean(CHK_ISHA, false));
        return chk;
    }

    public void setNamazAlarms(Boolean Fajar, Boolean Sunrise, Boolean Zuhr, Boolean Asr, Boolean Maghrib, Boolean Isha) {
        editor.putBoolean(CHK_FAJAR, Fajar);
        editor.putBoolean(CHK_SUNRISE, Sunrise);
        editor.putBoolean(CHK_ZURUR, Zuhr);
        editor.putBoolean(CHK_ASR, Asr);
        editor.putBoolean(CHK_MAGHRIB, Maghrib);
        editor.putBoolean(CHK_ISHA, Isha);
        editor.commit();
    }

    public String getTimeZone() {
        return pref.getString(TIMEZONE, "");
    }

    public void clearStoredData() {
        // Removes every key in this file, including the location and the database version. After
        // that, every getter returns its default, for example chkDbVersion gives 2 and
        // getChkFirstTym gives true.
        editor.clear();
        editor.commit();
    }

    public void setDbVersion(int value) {
        editor.putInt(DBVERSION, value);
        editor.commit();
    }

    public int chkDbVersion() {
        // A database version that was never stored reads as 2.
        return pref.getInt(DBVERSION, 2);
    }

    public void setDayLightSaving(boolean value) {
        editor.putBoolean(DAYLIGHT, value);
        editor.commit();
    }

    public Boolean getDayLightSaving() {
        return pref.getBoolean(DAYLIGHT, false);
    }

    public void setJuristicNo(int value) {
        editor.putInt(JURISTIC_NO, value);
        editor.commit();
    }

    public int getJuristicNo() {
        return pref.getInt(JURISTIC_NO, 0);
    }

    public void setCalcMethNo(int value) {
        editor.putInt(CALC_METH_NO, value);
        editor.commit();
    }

    public int getCalcMethod() {
        // Like chkDbVersion, this defaults to 2, while getJuristicNo and getAdjusment default to
        // 0.
        return pref.getInt(CALC_METH_NO, 2);
    }

    public int getAdjusment() {
        return pref.getInt(ADJUSTMENT, 0);
    }

    public void setAdjustment(int value) {
        editor.putInt(ADJUSTMENT, value);
        editor.commit();
    }
}
