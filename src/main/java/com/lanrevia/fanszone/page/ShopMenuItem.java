/*
 * Shop menu entry that pairs the shop icon with the order-list click handler.
 */
package com.lanrevia.fanszone.page;

import com.lanrevia.fanszone.R;

public final class ShopMenuItem extends PageItem {

    private ShopMenuItem() {
        super(R.drawable.ic_menu_shop, new OrderListClickListener());
    }

    public ShopMenuItem(byte b) {
        this();
    }

    @Override
    public boolean matchesUrl(String url) {
        // Matches a URL that ends in /mobile/ or that contains the goods path somewhere after
        // index 0.
        return url.matches(".*/mobile/$") || url.indexOf("/mobile/index.php?m=default&c=goods") > 0;
    }
}
