/*
 * newInstance gives a new page; PrayerPage shows it labelled "Fifteenth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Fifteenth extends PrayerPage {

    public static Fifteenth newInstance() {
        return new Fifteenth();
    }
}
