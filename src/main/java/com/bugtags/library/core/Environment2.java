package com.bugtags.library.core;

/**
 * Server base URL per environment. Tracking substitutes getUrl() for {HOST} in its API template.
 * The label has no getter. The system property {@link #HOST_PROPERTY}, when set, replaces every
 * environment's URL (the report-service replacement on this machine).
 */
public enum Environment2 {
    DEVELOPMENT("https://dev.service.example:10443","开发环境"),
    TESTING("https://test.service.example","测试环境"),
    PRODUCTION("https://service.example","正式环境");

    public static final String HOST_PROPERTY = "report.server";

    private String url;
    private String label;

    Environment2(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public final String getUrl() {
        return System.getProperty(HOST_PROPERTY, url);
    }
}
