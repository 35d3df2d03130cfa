/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twelveth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twelveth extends PrayerPage {

    public static Twelveth newInstance() {
        return new Twelveth();
    }
}
