/*
 * Two callbacks for a tag cloud: a tap on a tag, or a tap on empty space with its point in the
 * cloud.
 */
package com.bugtags.library.ui.tag;

/**
 * Told of taps on a TagCloudView: on a tag, or beside the tags at a point of the cloud.
 */
public interface TagCloudListener {

    void onEmptyAreaClick(int x, int y);

    void onTagClick(TagView tag);
}
