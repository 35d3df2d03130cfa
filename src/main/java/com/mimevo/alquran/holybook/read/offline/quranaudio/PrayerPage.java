package com.mimevo.alquran.holybook.read.offline.quranaudio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mimevo.alquran.holybook.read.offline.R;

/**
 * A prayer page whose text and recitation are not in the source: it shows its own name on a plain
 * placeholder page.
 */
public class PrayerPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView page = (TextView) inflater.inflate(R.layout.prayer_page, container, false);
        page.setText(getClass().getSimpleName());
        return page;
    }
}
