/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Eight".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Eight extends PrayerPage {

    public static Twenty_Eight newInstance() {
        return new Twenty_Eight();
    }
}
