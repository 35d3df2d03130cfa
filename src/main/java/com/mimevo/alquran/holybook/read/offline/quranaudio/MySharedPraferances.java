/*
 * Persists the city location, per-prayer alarm and offset settings, the azan choice, a mosque
 * radius and two boolean flags in the app's default SharedPreferences. Each setter writes one key
 * through a single shared editor and commits it, so the value is stored before the call returns.
 * Each getter reads the same key back and supplies a fixed default when nothing has been stored.
 * Instances built from any context see the same values, because they all open the default
 * preference file.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MySharedPraferances{

    SharedPreferences preferences;
    String cityName,cityLatitude,cityLongitude,cityTimeZone;
    String AzanSelected, FajrAlarm,SunriseAlarm,DhuhrAlarm,AsrAlarm,MaghribArlarm,IshaaAlarm;
    int FajrAdjusttime,SunriseAdjusttime,DhuhrAdjusttime,AsrAdjusttime,MaghribAdjusttime,IshaaAdjusttime;
    /**
     * Created once in the constructor and reused by every setter. Each setter commits immediately,
     * so no pending edit carries over into the next call.
     */
    SharedPreferences.Editor editor ;

    public MySharedPraferances(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /**
     * commit writes synchronously on the calling thread and returns whether it succeeded; that
     * result is not passed back to callers.
     */
    public void setCityName(String city_name) {    editor.putString("cityName",city_name).commit();}
    public void setCityLatitude(String city_latitude) {editor.putString("cityLatitude", city_latitude).commit();}
    public void setCityLongitude(String city_longitude) { editor.putString("cityLongitude", city_longitude).commit();}
    public void setCityTimeZone(String city_TimeZone) {    editor.putString("cityTimeZone", city_TimeZone).commit();}
    /**
     * Returns null until setCityName has run, so callers must handle a missing city.
     */
    public String getCityName() { return preferences.getString("cityName",null); }
    public String getCityLatitude() {  return preferences.getString("cityLatitude",null); }
    public String getCityLongitude() {   return preferences.getString("cityLongitude",null); }
    public String getCityTimeZone() { return preferences.getString("cityTimeZone",null);}

    public void setDayLightSaving(boolean DayLight) { editor.putBoolean("DayLight", DayLight).commit(); }
    /**
     * The value is stored under the key "GroupHelp", not "ApplicationHelp". Renaming the key would
     * make previously saved values read back as the default.
     */
    public void setApplicationHelp(boolean ApplicationHelp) { editor.putBoolean("GroupHelp", ApplicationHelp).commit(); }
    /**
     * Both flags read as true until they are explicitly set to false.
     */
    public boolean getDayLightSaving() { return preferences.getBoolean("DayLight",true); }
    public boolean getApplicationHelp() { return preferences.getBoolean("GroupHelp",true); }

    public void setNearMosqueRadius(int NearMosqueRadius) {editor.putInt("NearMosqueRadius", NearMosqueRadius).commit();}
    /**
     * Returns 1 when no radius has been saved.
     */
    public int getNearMosqueRadius() { return preferences.getInt("NearMosqueRadius", 1);  }

    public void setAzanSelected(String azanSelected) { editor.putString("azanSelected", azanSelected).commit(); }
    /**
     * The azan choice is kept as a string and defaults to "0".
     */
    public String getAzanSelected() { return preferences.getString("azanSelected","0"); }

    public void setFajrAdjusttime(int adjusttime) {   editor.putInt("fajrAdjusttime",adjusttime).commit(); }
    /**
     * Every prayer offset getter returns 120 when its key is absent, so an unset offset cannot be
     * told apart from a stored 120.
     */
    public int getFajrAdjusttime() {   return preferences.getInt("fajrAdjusttime",120); }
    public void setSunriseAdjusttime(int adjusttime) {   editor.putInt("sunriseAdjusttime",adjusttime).commit(); }
    public int getSunriseAdjusttime() {   return preferences.getInt("sunriseAdjusttime",120); }
    public void setDhuhrAdjusttime(int adjusttime) {   editor.putInt("dhuhrAdjusttime",adjusttime).commit(); }
    public int getDhuhrAdjusttime() {   return preferences.getInt("dhuhrAdjusttime",120); }
    public void setAsrAdjusttime(int adjusttime) {   editor.putInt("asrAdjusttime",adjusttime).commit(); }
    public int getAsrAdjusttime() {  return preferences.getInt("asrAdjusttime",120); }
    public void setMaghribAdjusttime(int adjusttime) {   editor.putInt("maghribAdjusttime",adjusttime).commit(); }
    public int getMaghribAdjusttime() {  return preferences.getInt("maghribAdjusttime",120); }
    public void setIshaaAdjusttime(int adjusttime) {   editor.putInt("ishaaAdjusttime",adjusttime).commit(); }
    public int getIshaaAdjusttime() {  return preferences.getInt("ishaaAdjusttime",120); }

    public void setFajrAlarm(String alarm) {   editor.putString("fajrAlarm",alarm).commit(); }
    /**
     * Each alarm getter returns "1" when its key is unset.
     */
    public String getFajrAlarm() {    return preferences.getString("fajrAlarm","1"); }
    public void setSunriseAlarm(String alarm) {   editor.putString("sunriseAlarm",alarm).commit(); }
    public String getSunriseAlarm() {  return preferences.getString("sunriseAlarm","1"); }
    public void setDhuhrAlarm(String alarm) {   editor.putString("dhuhrAlarm",alarm).commit(); }
    public String getDhuhrAlarm() {  return preferences.getString("dhuhrAlarm","1"); }
    public void setAsrAlarm(String alarm) {   editor.putString("asrAlarm",alarm).commit(); }
    public String getAsrAlarm() {  return preferences.getString("asrAlarm","1");  }
    /**
     * The key "maghribArlarm" is spelled exactly as it is stored. Changing it would leave values
     * already saved on devices unread.
     */
    public void setMaghribArlarm(String alarm) {   editor.putString("maghribArlarm",alarm).commit(); }
    public String getMaghribArlarm() {  return preferences.getString("maghribArlarm","1");  }
    public void setIshaaAlarm(String alarm) {   editor.putString("ishaaAlarm",alarm).commit(); }
    public String getIshaaAlarm() {  return preferences.getString("ishaaAlarm","1");  }
}
