/*
 * newInstance gives a new page; PrayerPage shows it labelled "Eleventh".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Eleventh extends PrayerPage {

    public static Eleventh newInstance() {
        return new Eleventh();
    }
}
