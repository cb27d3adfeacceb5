/*
 * Single callback through which a priority picker reports the index picked.
 */
package com.bugtags.library.ui.report;

/**
 * Told of the priority picked in a TagPriorityPickView.
 */
public interface TagPickListener {

    void onPrioritySelected(int priority);
}
