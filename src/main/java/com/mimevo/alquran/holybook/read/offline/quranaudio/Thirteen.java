/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirteen".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirteen extends PrayerPage {

    public static Thirteen newInstance() {
        return new Thirteen();
    }
}
