/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Ninteen".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Ninteen extends PrayerPage {

    public static Page_Ninteen newInstance() {
        return new Page_Ninteen();
    }
}
