/*
 * newInstance gives a new page; PrayerPage shows it labelled "Page_Thirty".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Page_Thirty extends PrayerPage {

    public static Page_Thirty newInstance() {
        return new Page_Thirty();
    }
}
