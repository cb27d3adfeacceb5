/*
 * Gold-reward callback for a main-screen operation whose outcome the screen does not act on. It
 * hands the context and operation name to GoldRewardCallback and leaves onResult empty.
 */
package com.lanrevia.fanszone.page;

import android.content.Context;

import com.common.lib.net.Result;
import com.lanrevia.fanszone.api.GoldRewardCallback;

final class MainEmptyCallback extends GoldRewardCallback<String> {
    final MainActivity activity;
    MainEmptyCallback(MainActivity activity, Context context, String operation) {
        super(context, operation);
        this.activity = activity;
    }

    @Override
    public void onResult(Result<String> result) {
        // 不处理任何事情
    }
}
