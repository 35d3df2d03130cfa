/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Two".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Two extends PrayerPage {

    public static Twenty_Two newInstance() {
        return new Twenty_Two();
    }
}
