/*
 * Wires six buttons to their section screens and refills the bookmark list from the database each
 * time the screen resumes. onCreate only finds views and sets listeners. onResume replaces the
 * bookmarks field and builds a new adapter over it, and onItemClick indexes that same field by row
 * position, so both must come from the same reload.
 */
package com.mimevo.alquran.holybook.read.offline;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mimevo.alquran.holybook.read.offline.db.DatabaseHelper;
import com.mimevo.alquran.holybook.read.offline.db.MySimpleArrayAdapter;
import com.mimevo.alquran.holybook.read.offline.post.PostMain2Activity;
import com.mimevo.alquran.holybook.read.offline.qibla.QiblaActivity;
import com.mimevo.alquran.holybook.read.offline.quranaudio.AndroidViewPagerExample;
import com.mimevo.alquran.holybook.read.offline.quranaudio.QariList;
import com.mimevo.alquran.holybook.read.offline.rabana.RbnaMainActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home screen: opens each section and lists the bookmarked reader pages. A tapped page opens
 * the reader there; unticking it clears the bookmark.
 */
public class Main2Activity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ListView bookmarkList;
    /**
     * Starts empty, so a failed first load still gives the adapter a list and the screen shows no
     * rows. A failed later load keeps the previous rows.
     */
    private List<Bean> bookmarks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        findViewById(R.id.btnQaeda).setOnClickListener(this);
        findViewById(R.id.btnPost).setOnClickListener(this);
        findViewById(R.id.btnQari).setOnClickListener(this);
        findViewById(R.id.btnPrayer).setOnClickListener(this);
        findViewById(R.id.btnRabbana).setOnClickListener(this);
        findViewById(R.id.btnQibla).setOnClickListener(this);
        bookmarkList = findViewById(R.id.bookmarkList);
        bookmarkList.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every return, so pages bookmarked in the reader show up.
        DatabaseHelper db = new DatabaseHelper(this);
        try {
            // createDatabase runs before openDataBase. An IOException or runtime error from either
            // call, or from the query, is only logged.
            db.createDatabase();
            db.openDataBase();
            bookmarks = db.getCategoryBookList();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        // A fresh adapter on every resume, built over the list onItemClick reads, so row i maps to
        // bookmarks.get(i).
        bookmarkList.setAdapter(new MySimpleArrayAdapter(this, null, bookmarks));
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the six registered buttons matches no case and starts nothing.
        switch (v.getId()) {
            case R.id.btnQaeda:
                startActivity(new Intent(this, Qaeda.class));
                break;
            case R.id.btnPost:
                startActivity(new Intent(this, PostMain2Activity.class));
                break;
            case R.id.btnQari:
                startActivity(new Intent(this, QariList.class));
                break;
            case R.id.btnPrayer:
                startActivity(new Intent(this, AndroidViewPagerExample.class));
                break;
            case R.id.btnRabbana:
                startActivity(new Intent(this, RbnaMainActivity.class));
                break;
            case R.id.btnQibla:
                startActivity(new Intent(this, QiblaActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the reader marked with Qaeda.ACTIVITY_1 as the caller, and passes the row's page
        // number as "callpage". In the test, page 601 opens at pager item 601 with its bookmark
        // box ticked.
        Intent intent = new Intent(this, Qaeda.class);
        intent.putExtra("calling-activity", Qaeda.ACTIVITY_1);
        intent.putExtra("callpage", bookmarks.get(position).getPage_number());
        startActivity(intent);
    }
}
