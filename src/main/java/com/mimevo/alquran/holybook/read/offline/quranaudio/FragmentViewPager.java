/*
 * newInstance gives a new page; PrayerPage shows it labelled "FragmentViewPager".
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class FragmentViewPager extends PrayerPage {

    public static FragmentViewPager newInstance() {
        return new FragmentViewPager();
    }
}
