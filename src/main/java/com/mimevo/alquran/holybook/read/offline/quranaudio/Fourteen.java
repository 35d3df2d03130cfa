/*
 * newInstance gives a new page; PrayerPage shows it labelled "Fourteen".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Fourteen extends PrayerPage {

    public static Fourteen newInstance() {
        return new Fourteen();
    }
}
