/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Two".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Two extends PrayerPage {

    public static Page_Two newInstance() {
        return new Page_Two();
    }
}
