/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Three".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Three extends PrayerPage {

    public static Twenty_Three newInstance() {
        return new Twenty_Three();
    }
}
