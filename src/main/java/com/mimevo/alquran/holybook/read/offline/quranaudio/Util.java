/*
 * Shared static state for the audio screens, plus SetQuary, which maps a reciter index from 0 to
 * 30 to a contiguous range of numbers stored in startloc and endloc. Each range begins one past
 * the previous range's end. Most ranges span 114 values counted at both ends; for example, index 1
 * gives 115 to 228. Callers read the two fields after calling SetQuary, and because the fields are
 * static, any later call changes them for every reader.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

public class Util {

    /**
     * catPosition starts at 0 explicitly, while surahPostion, startloc and endloc default to 0 and
     * QariName to null until something assigns them.
     */
    public static int catPosition = 0;
    public static int surahPostion;
    public static String QariName;
    public static int startloc;
    public static int endloc;

    public static void SetQuary(int qary){
        // There is no default case, so an index outside 0 to 30 leaves startloc and endloc at
        // their previous values, which are 0 before any call.
        switch (qary){
            case 0:
                startloc=1;
                endloc=114;
                break;
            case 1:
                startloc=115;
                endloc=228;
                break;
            case 2:
                startloc=229;
                endloc=342;
                break;
            case 3:
                startloc=343;
                endloc=456;
                break;
            case 4:
                startloc=457;
                endloc=570;
                break;
            case 5:
                startloc=571;
                endloc=684;
                break;
            case 6:
                startloc=685;
                endloc=798;
                break;
            case 7:
                startloc=799;
                endloc=912;
                break;
            case 8:
                startloc=913;
                endloc=1026;
                break;
            case 9:
                startloc=1027;
                endloc=1140;
                break;
            case 10:
                startloc=1141;
                endloc=1254;
                break;
            case 11:
                startloc=1255;
                endloc=1368;
                break;
            case 12:
                startloc=1369;
                endloc=1482;
                break;
            case 13:
                startloc=1483;
                endloc=1596;
                break;
            case 14:
                startloc=1597;
                endloc=1710;
                break;
            case 15:
                startloc=1711;
                endloc=1824;
                break;
            case 16:
                startloc=1825;
                endloc=1938;
                break;
            case 17:
                startloc=1939;
                endloc=2052;
                break;
            case 18:
                startloc=2053;
                endloc=2166;
                break;
            case 19:
                startloc=2167;
                endloc=2280;
                break;
            // Index 20 is shorter: 2281 to 2317 covers 37 values, and index 21 resumes at 2318.
            case 20:
                startloc=2281;
                endloc=2317;
                break;
            case 21:
                startloc=2318;
                endloc=2431;
                break;
            // Index 22 covers 74 values, 2432 to 2505, and index 23 resumes at 2506.
            case 22:
                startloc=2432;
                endloc=2505;
                break;
            case 23:
                startloc=2506;
                endloc=2619;
                break;
            case 24:
                startloc=2620;
                endloc=2733;
                break;
            case 25:
                startloc=2734;
                endloc=2847;
                break;
            case 26:
                startloc=2848;
                endloc=2961;
                break;
            case 27:
                startloc=2962;
                endloc=3075;
                break;
            case 28:
                startloc=3076;
                endloc=3189;
                break;
            case 29:
                startloc=3190;
                endloc=3303;
                break;
            case 30:
                startloc=3304;
                endloc=3417;
                break;
        }
    }

}
