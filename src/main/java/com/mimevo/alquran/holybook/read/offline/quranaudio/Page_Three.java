/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Three".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Three extends PrayerPage {

    public static Page_Three newInstance() {
        return new Page_Three();
    }
}
