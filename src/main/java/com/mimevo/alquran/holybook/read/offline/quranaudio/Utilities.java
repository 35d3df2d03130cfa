/*
 * Stateless helpers that turn milliseconds into clock text and convert between a position and a 0
 * to 100 seek percentage.
 */
package com.mimevo.alquran.holybook.read.offline.quranaudio;

/**
 * Time and progress conversions for the player's labels and seek bar.
 */
public class Utilities {

    /**
     * 75000 gives "1:15"; an hour or more gives "h:mm:ss".
     */
    public String milliSecondsToTimer(long milliseconds) {
        // Worked example: 3725000 ms gives hours 1, minutes 125000 / 60000 = 2 and seconds 5000 /
        // 1000 = 5, so the result is "1:02:05".
        long hours = milliseconds / (1000 * 60 * 60);
        long minutes = (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (milliseconds % (1000 * 60)) / 1000;
        String secondsString = seconds < 10 ? "0" + seconds : "" + seconds;
        if (hours > 0) {
            return hours + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + secondsString;
        }
        return minutes + ":" + secondsString;
    }

    public int getProgressPercentage(long currentDuration, long totalDuration) {
        // A zero or negative total returns 0 instead of dividing by zero.
        if (totalDuration <= 0) {
            return 0;
        }
        return (int) (currentDuration * 100 / totalDuration);
    }

    public int progressToTimer(int progress, int totalDuration) {
        // Widened to long before multiplying so that progress times duration cannot overflow an
        // int. For example, 50 of 200000 gives 100000.
        return (int) ((long) progress * totalDuration / 100);
    }
}
