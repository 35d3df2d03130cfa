/*
 * String constants for a cities_info table and its columns (id, city, country, latitude,
 * longitude, time zone), plus FRAG_ tags whose values are layout-style names.
 */
package com.mimevo.alquran.holybook.read.offline.qibla;

public class QiblaConstants {

    public static final String TBL_CITIESINFO = "cities_info";

    public static final String  FLD_ID="_id";
    public static final String  FLD_CITY="city";
    public static final String  FLD_COUNTRY="country";
    public static final String  FLD_LATITUDE="latitude";
    public static final String  FLD_LONGITUDE="longitude";
    public static final String  FLD_TIME_ZONE="time_zone";

    /**
     * Plain string values; nothing in this class ties them to any screen or lookup.
     */
    public static final String FRAG_QIBLA = "qiblacompass_layout";
    public static final String FRAG_PRAYERTIME = "fragment_prayertime";
    public static final String FRAG_INSTRUCTION = "fragment_instruction";
    public static final String FRAG_SETTINGS = "fragment_setting";
    public static final String FRAG_ABOUTUS = "fragment_aboutus";
    public static final String FRAG_SHARE = "fragment_share";
}
