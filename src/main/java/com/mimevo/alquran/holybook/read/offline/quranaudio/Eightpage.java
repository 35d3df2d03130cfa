/*
 * newInstance gives a new page; PrayerPage shows it labelled "Eightpage".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Eightpage extends PrayerPage {

    public static Eightpage newInstance() {
        return new Eightpage();
    }
}
