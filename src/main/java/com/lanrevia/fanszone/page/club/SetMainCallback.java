package com.lanrevia.fanszone.page.club;

import android.content.Intent;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.Club;

final class SetMainCallback extends ResultCallback<String> {
    final SetMainClubActivity activity;
    private final int position;

    SetMainCallback(SetMainClubActivity setMainClubActivity, int position) {
        this.activity = setMainClubActivity;
        this.position = position;
    }

    @Override
    public final void onResult(Result<String> result) {
        // The dialog closes on every reply; on an error the activity simply stays open.
        this.activity.loadingDialog.dismiss();
        if (!result.hasError()) {
            ((Club) this.activity.clubs.get(this.activity.mainPosition)).setMain(false);
            this.activity.mainPosition = this.position;
            ((Club) this.activity.clubs.get(this.position)).setMain(true);
            this.activity.adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra("param_data", this.activity.clubs);
            // -1 is Activity.RESULT_OK; the full club list goes back under "param_data".
            this.activity.setResult(-1, intent);
            this.activity.finish();
        }
    }
}
