/*
 * newInstance gives a new page; PrayerPage shows it labelled "Sixth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Sixth extends PrayerPage {

    public static Sixth newInstance() {
        return new Sixth();
    }
}
