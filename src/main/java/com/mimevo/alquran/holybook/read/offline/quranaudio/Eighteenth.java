/*
 * newInstance gives a new page; PrayerPage shows it labelled "Eighteenth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Eighteenth extends PrayerPage {

    public static Eighteenth newInstance() {
        return new Eighteenth();
    }
}
