package com.mimevo.alquran.holybook.read.offline.rabana;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mimevo.alquran.holybook.read.offline.R;

/**
 * The list of the 40 supplications. A tap opens RbbnaPagerView at that row.
 */
public class RbnaMainActivity extends Activity {

    // Read by the row model, the adapter, the pager and its pages.
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.rabbna_main);
        RecyclerView recyclerView = findViewById(R.id.rabbanaList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RbbnaRecycleAdapter(this, RbbnaCardModel.getObjectList()));
    }
}
