package com.mimevo.alquran.holybook.read.offline.qibla.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the chosen compass dial (1..5) in the "DialPref" preferences; dial 1 until one is chosen.
 */
public class DialPref {

    private static final String PREF_NAME = "DialPref";
    private static final String DIAL_VALUE = "dialValue";
    SharedPreferences pref;

    public DialPref(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public int getDialValue() {
        return pref.getInt(DIAL_VALUE, 1);
    }

    public void setDialValue(int value) {
        pref.edit().putInt(DIAL_VALUE, value).commit();
    }
}
