/*
 * Inflates its layout and, on first creation only, adds the Qibla fragment under the tag
 * QiblaConstants.FRAG_QIBLA.
 */
package com.mimevo.alquran.holybook.read.offline.qibla;

import android.app.Activity;
import android.os.Bundle;

import com.mimevo.alquran.holybook.read.offline.R;

/**
 * The Qibla screen: hosts QiblaFragmentQibla.
 */
public class QiblaActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qibla_activity);
        // After a recreation the fragment manager restores the old fragment, so adding again would
        // stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.qibla_container, new QiblaFragmentQibla(), QiblaConstants.FRAG_QIBLA)
                    .commit();
        }
    }
}
