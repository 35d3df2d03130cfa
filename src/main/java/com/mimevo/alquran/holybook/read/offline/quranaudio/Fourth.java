/*
 * newInstance gives a new page; PrayerPage shows it labelled "Fourth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Fourth extends PrayerPage {

    public static Fourth newInstance() {
        return new Fourth();
    }
}
