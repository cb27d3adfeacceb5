/*
 * Maps color resource names to integer ids, as constants that the compiler inlines into callers.
 */
package android.support.v7.appcompat;

public final class R$color {
    public static final int abc_search_url_text_holo = 2131165231;
    public static final int abc_search_url_text_normal = 2131165184;
    public static final int abc_search_url_text_pressed = 2131165186;
    public static final int abc_search_url_text_selected = 2131165185;
}
