/*
 * Serializable bundle entry that carries a tab's data, page number and hasMore flag across
 * fragment recreation.
 */
package com.lanrevia.fanszone.page.club;

import java.io.Serializable;

public final class SavedState<T> implements Serializable {

    public int page = 1;
    public boolean hasMore = false;
    public T data;

    public SavedState(T data, int page, boolean hasMore) {
        this.data = data;
        this.page = page;
        this.hasMore = hasMore;
    }

}
