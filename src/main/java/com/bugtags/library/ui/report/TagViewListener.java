/*
 * Single callback by which a tag editor row hands its tap to whoever tracks which picker is open.
 */
package com.bugtags.library.ui.report;

/**
 * Told when a row of the tag editor is tapped: it opens that row's picker and closes the open one.
 */
public interface TagViewListener {

    void togglePicker(ExpandableTagView picker);
}
