/*
 * newInstance gives a new page; PrayerPage shows it labelled "Fifth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Fifth extends PrayerPage {

    public static Fifth newInstance() {
        return new Fifth();
    }
}
