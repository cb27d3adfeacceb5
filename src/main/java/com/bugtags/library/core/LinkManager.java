/*
 * Builds the links to the report service's pages from the URL of the current environment.
 */
package com.bugtags.library.core;

/**
 * The report service's web pages. They stand under the base URL of the environment in use
 * (BugtagsConfig.environment), so "my" gives "{HOST}/my".
 */
public final class LinkManager {
    private static final LinkManager instance = new LinkManager();

    private LinkManager() {
    }

    public static LinkManager getInstance() {
        return instance;
    }

    /**
     * The pages of the current environment.
     */
    public Links getLinks() {
        // Makes a new Links on each call, so a later change of BugtagsConfig.environment shows in
        // links fetched afterwards. A Links already held keeps its old base.
        return new Links(BugtagsConfig.environment.getUrl());
    }

    public static final class Links {
        private final String base;

        Links(String base) {
            this.base = base;
        }

        public String getUrl(String page) {
            // Joins with a single slash and no checks, so a page that begins with a slash, such as
            // "/my", gives a double slash.
            return base + "/" + page;
        }
    }
}
