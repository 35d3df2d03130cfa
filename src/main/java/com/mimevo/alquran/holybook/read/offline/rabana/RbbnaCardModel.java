/*
 * Holds one list card's title, description and audio id, and builds the card list. getObjectList
 * pairs the titles "Rabbana  1" through "Rabbana  40" with the strings at the same index of
 * rabanna_list. That array is read through the static RbnaMainActivity.context, which must already
 * be set. getTones lists the 40 raw audio ids in the same order, so index i of both arrays belongs
 * to supplication i+1.
 */
package com.mimevo.alquran.holybook.read.offline.rabana;

import androidx.fragment.app.Fragment;

import com.mimevo.alquran.holybook.read.offline.R;

import java.util.ArrayList;
import java.util.List;

public class RbbnaCardModel  extends Fragment{

    private String title;
    private String tvdesc;
    /**
     * getObjectList never calls setRingtone, so the cards it builds keep ringtone at 0.
     */
    private int ringtone;

    public RbbnaCardModel() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public static List<RbbnaCardModel> getObjectList() {
        List<RbbnaCardModel> data = new ArrayList<>();
        String supplications[] =getdesc();
        getTones();

        // The count is fixed at 40: a string array with fewer entries throws
        // ArrayIndexOutOfBoundsException, and any extra entries are ignored.
        for (int i = 0; i < 40; i++) {
            RbbnaCardModel rbbnaCardModel = new RbbnaCardModel();
            // Titles are 1-based and contain two spaces, so i = 0 gives "Rabbana  1".
            rbbnaCardModel.setTitle("Rabbana  " + (i+1));
            rbbnaCardModel.setTvdesc(supplications[i]);
            data.add(rbbnaCardModel);
        }
        return data;
    }

    /**
     * Each call builds a new array, and its order has to match rabanna_list because callers pair
     * the two by index.
     */
    public static int[] getTones() {
        return new int[]{
                R.raw.rabbana1,
                R.raw.rabbana2,
                R.raw.rabbana3,
                R.raw.rabbana4,
                R.raw.rabbana5,
                R.raw.rabbana6,
                R.raw.rabbana7,
                R.raw.rabbana8,
                R.raw.rabbana9,
                R.raw.rabbana10,
                R.raw.rabbana11,
                R.raw.rabbana12,
                R.raw.rabbana13,
                R.raw.rabbana14,
                R.raw.rabbana15,
                R.raw.rabbana16,
                R.raw.rabbana17,
                R.raw.rabbana18,
                R.raw.rabbana19,
                R.raw.rabbana20,
                R.raw.rabbana21,
                R.raw.rabbana22,
                R.raw.rabbana23,
                R.raw.rabbana24,
                R.raw.rabbana25,
                R.raw.rabbana26,
                R.raw.rabbana27,
                R.raw.rabbana28,
                R.raw.rabbana29,
                R.raw.rabbana30,
                R.raw.rabbana31,
                R.raw.rabbana32,
                R.raw.rabbana33,
                R.raw.rabbana34,
                R.raw.rabbana35,
                R.raw.rabbana36,
                R.raw.rabbana37,
                R.raw.rabbana38,
                R.raw.rabbana39,
                R.raw.rabbana40,



        };
    }
    public static String[] getdesc(){
       return RbnaMainActivity.context.getResources().getStringArray(R.array.rabanna_list);
    }
    public String getTvdesc() {
        return tvdesc;
    }

    public void setTvdesc(String tvdesc) {
        this.tvdesc = tvdesc;
    }

    public int getRingtone() {
        return ringtone;
    }

    public void setRingtone(int ringtone) {
        this.ringtone = ringtone;
    }
}
