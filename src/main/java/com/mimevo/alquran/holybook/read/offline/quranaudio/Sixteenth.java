/*
 * newInstance gives a new page; PrayerPage shows it labelled "Sixteenth".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Sixteenth extends PrayerPage {

    public static Sixteenth newInstance() {
        return new Sixteenth();
    }
}
