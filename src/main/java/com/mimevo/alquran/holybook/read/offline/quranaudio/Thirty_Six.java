/*
 * newInstance gives a new page; PrayerPage shows it labelled "Thirty_Six".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Thirty_Six extends PrayerPage {

    public static Thirty_Six newInstance() {
        return new Thirty_Six();
    }
}
