/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_Four".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_Four extends PrayerPage {

    public static Thirty_Four newInstance() {
        return new Thirty_Four();
    }
}
