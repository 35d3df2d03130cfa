/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_One".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_One extends PrayerPage {

    public static Twenty_One newInstance() {
        return new Twenty_One();
    }
}
