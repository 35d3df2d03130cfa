/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_Five".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_Five extends PrayerPage {

    public static Thirty_Five newInstance() {
        return new Thirty_Five();
    }
}
