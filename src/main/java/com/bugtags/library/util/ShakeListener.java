/*
 * The single callback a ShakeDetector makes each time it counts enough quick crossings.
 */
package com.bugtags.library.util;

/**
 * Told by ShakeDetector when the device is shaken.
 */
public interface ShakeListener {

    void onShake();
}
