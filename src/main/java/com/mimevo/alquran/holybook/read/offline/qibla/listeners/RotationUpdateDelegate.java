/*
 * Callback interface that receives each new rotation matrix as a float array.
 */
package com.mimevo.alquran.holybook.read.offline.qibla.listeners;

public interface RotationUpdateDelegate {
    void onRotationUpdate(float[] rotMatrix);
}
