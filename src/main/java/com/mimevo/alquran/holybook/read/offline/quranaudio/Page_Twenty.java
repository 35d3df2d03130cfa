/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Twenty".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Twenty extends PrayerPage {

    public static Page_Twenty newInstance() {
        return new Page_Twenty();
    }
}
