/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Six".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Six extends PrayerPage {

    public static Twenty_Six newInstance() {
        return new Twenty_Six();
    }
}
