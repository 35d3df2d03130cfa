/*
 * newInstance gives a new page; PrayerPage shows it labelled "Tenthpage".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Tenthpage extends PrayerPage {

    public static Tenthpage newInstance() {
        return new Tenthpage();
    }
}
