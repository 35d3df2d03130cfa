/*
 * newInstance gives a new page; PrayerPage shows it labelled "MainActivity".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class MainActivity extends PrayerPage {

    public static MainActivity newInstance() {
        return new MainActivity();
    }
}
