/*
 * Records, once at construction, the heap in use (total minus free) and the most the heap may grow
 * to.
 */
package com.bugtags.library.issue;

/**
 * The app's heap use at the moment it is made.
 */
final class AppSnapshot {

    final long memoryUsed;
    final long memoryMax;

    AppSnapshot() {
        Runtime runtime = Runtime.getRuntime();
        memoryUsed = runtime.totalMemory() - runtime.freeMemory();
        memoryMax = runtime.maxMemory();
    }
}
