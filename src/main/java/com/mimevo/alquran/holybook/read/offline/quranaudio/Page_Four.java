/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Four".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Four extends PrayerPage {

    public static Page_Four newInstance() {
        return new Page_Four();
    }
}
