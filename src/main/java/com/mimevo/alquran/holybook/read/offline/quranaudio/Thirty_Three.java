/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_Three".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_Three extends PrayerPage {

    public static Thirty_Three newInstance() {
        return new Thirty_Three();
    }
}
