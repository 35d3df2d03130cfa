/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_One".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_One extends PrayerPage {

    public static Thirty_One newInstance() {
        return new Thirty_One();
    }
}
