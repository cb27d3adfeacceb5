/*
 * Click handler that opens the shop's order list in GeneralWebViewActivity. The page is titled
 * from a string resource and points at a fixed mobile path appended to the environment's WAP host.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;
import android.view.View;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ServerEnvironment;

public final class OrderListClickListener extends PageClickListener {

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        context.startActivity(GeneralWebViewActivity.newIntent(context,
                context.getString(R.string.title_my_orders),
                ServerEnvironment.getWapHost() + "/mobile/index.php?m=default&c=user&a=order_list"));

    }
}
