/*
 * newInstance gives a new page; PrayerPage shows it labelled "Twenty_Nine".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Twenty_Nine extends PrayerPage {

    public static Twenty_Nine newInstance() {
        return new Twenty_Nine();
    }
}
