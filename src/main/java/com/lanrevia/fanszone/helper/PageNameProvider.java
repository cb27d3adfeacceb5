/*
 * PageTracker uses the returned name only when the page's PageTrack sets useProvidedName and the
 * name is not empty.
 */
package com.lanrevia.fanszone.helper;

/**
 * A page easily to get a name can imply this interface.
 * <p>The name is used by {@link PageTracker}
 * to track the browsing flow of this activity.</p>
 */
public interface PageNameProvider {
    String getPageName();
}
