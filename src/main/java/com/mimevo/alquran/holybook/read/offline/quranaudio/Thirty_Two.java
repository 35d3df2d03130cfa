/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_Two".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_Two extends PrayerPage {

    public static Thirty_Two newInstance() {
        return new Thirty_Two();
    }
}
