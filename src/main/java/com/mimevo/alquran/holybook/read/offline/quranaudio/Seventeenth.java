/*
 * newInstance gives a new page; PrayerPage shows it labelled "Seventeenth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Seventeenth extends PrayerPage {

    public static Seventeenth newInstance() {
        return new Seventeenth();
    }
}
