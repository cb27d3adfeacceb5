/*
 * Collects a short feedback text and sends it through MemberApi. A submit view in the action bar
 * validates the trimmed text, creates the API object on first use and sends the text. On success
 * the server's reply string is toasted and the screen closes. On error the error text is toasted
 * and the input stays for another try.
 */
package com.lanrevia.fanszone.page.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;

@PageTrack
public class FeedbackActivity extends BaseActivity {
    /**
     * Trimmed text of the latest submit attempt, stored in a field so the click listener and the
     * send call share it.
     */
    String content;
    /**
     * Created lazily on the first valid submit and reused for later ones.
     */
    MemberApi feedbackSubmitter;
    @BindView(id = R.id.mine_my_introduction_content_et)
    EditText mContentView;

    public static Intent createIntent(Context context) {
        return new Intent(context, FeedbackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setUpViews();
        actionBar.setTitle(R.string.more_feedback);
        TextView submitView = actionBar.createTitleView();
        submitView.setText(R.string.submit);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                FeedbackActivity.this.content = FeedbackActivity.this.mContentView.getText().toString().trim();
                if (TextUtils.isEmpty(FeedbackActivity.this.content)) {
                    FeedbackActivity.this.showLongToast(R.string.feedback_empty_composer);
                } else if (FeedbackActivity.this.mContentView.length() > 60) {
                    FeedbackActivity.this.showLongToast(R.string.feedback_too_long);
                } else {
                    if (FeedbackActivity.this.feedbackSubmitter == null) {
                        FeedbackActivity.this.feedbackSubmitter = new MemberApi(FeedbackActivity.this);
                    }
                    FeedbackActivity.this.feedbackSubmitter.sendFeedback(FeedbackActivity.this.content, new ResultCallback<String>() {
                        @Override
                        public final void handleResponse(Result<String> result) {
                            if (result.hasException()) {
                                FeedbackActivity.this.showLongToast(result.getErrorString());
                                return;
                            }
                            // The server's success message is shown as returned, then the activity
                            // finishes.
                            FeedbackActivity.this.showLongToast(result.getResult());
                            FeedbackActivity.this.finish();
                        }
                    });
                }
            }
        });
        actionBar.setRightView(submitView);
        // The action bar is prepared before setContentView, while the hint and keyboard are set
        // only once the layout exists.
        setContentView(R.layout.activity_feedback);
        this.mContentView.setHint(R.string.feedback_hint);
        // Opens the keyboard on the text field as soon as the screen appears.
        ActivityUtils.showSoftInput(this.mContentView);
    }
}
