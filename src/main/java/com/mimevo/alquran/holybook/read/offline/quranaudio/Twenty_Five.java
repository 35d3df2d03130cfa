/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Five".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Five extends PrayerPage {

    public static Twenty_Five newInstance() {
        return new Twenty_Five();
    }
}
