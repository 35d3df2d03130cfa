/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Seven".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Seven extends PrayerPage {

    public static Twenty_Seven newInstance() {
        return new Twenty_Seven();
    }
}
