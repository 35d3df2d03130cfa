/*
 * newInstance gives a new page; PrayerPage shows it labelled "Ninepage".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Ninepage extends PrayerPage {

    public static Ninepage newInstance() {
        return new Ninepage();
    }
}
