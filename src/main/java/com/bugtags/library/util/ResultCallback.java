/*
 * A single-method callback that hands back a source and any number of untyped values.
 */
package com.bugtags.library.util;

/**
 * Receives a result from source; what args holds depends on the source.
 */
public interface ResultCallback {

    void onResult(Object source, Object... args);
}
