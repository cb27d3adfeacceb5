package com.bugtags.library.core;

/**
 * Server base URL per environment. Tracking substitutes getUrl() for {HOST} in its API template.
 * The label has no getter.
 */
public enum Environment2 {
    DEVELOPMENT("https://dev.service.example:10443","开发环境"),
    TESTING("https://test.service.example","测试环境"),
    PRODUCTION("https://service.example","正式环境");

    private String url;
    private String label;

    Environment2(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public final String getUrl() {
        return url;
    }
}
