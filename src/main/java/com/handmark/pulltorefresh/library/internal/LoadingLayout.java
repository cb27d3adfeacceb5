/*
 * Inflates one layout that serves both the header and the footer, and switches its arrow, spinner
 * and label between the pull, release and refreshing states. Every state change goes through show,
 * which makes the view visible and chooses between the arrow and the spinner. reset puts back the
 * pull state and then hides the view, so the next pull starts with the right label and arrow
 * direction.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrevia.fanszone.R;

/**
 * The header or footer shown while pulling: an arrow and a label, then a spinner while refreshing.
 * It stays invisible at rest.
 */
public class LoadingLayout extends FrameLayout {

    private final ImageView arrowImage;
    private final ProgressBar progressBar;
    private final TextView textView;
    /**
     * Chooses the from-bottom labels and flips both arrow rotations; it is fixed when the view is
     * built.
     */
    private final boolean fromEnd;

    /**
     * @param fromEnd true for the footer, whose arrow and labels speak of a pull-up
     */
    public LoadingLayout(Context context, boolean fromEnd) {
        super(context);
        this.fromEnd = fromEnd;
        LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header_vertical, this);
        arrowImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        textView = (TextView) findViewById(R.id.pull_to_refresh_text);
        // Runs last, once all three child views are found, so the view starts hidden with the pull
        // label already set.
        reset();
    }

    public final void pullToRefresh() {
        show(false, fromEnd ? R.string.pull_to_refresh_from_bottom_pull_label : R.string.pull_to_refresh_pull_label);
        // The header arrow sits at 0 degrees while pulling and at 180 once a release would
        // refresh; the footer uses the opposite pair, so the arrow always turns over when the
        // threshold is crossed.
        arrowImage.setRotation(fromEnd ? 180 : 0);
    }

    public final void releaseToRefresh() {
        show(false, fromEnd ? R.string.pull_to_refresh_from_bottom_release_label : R.string.pull_to_refresh_release_label);
        arrowImage.setRotation(fromEnd ? 0 : 180);
    }

    public final void refreshing() {
        show(true, fromEnd ? R.string.pull_to_refresh_from_bottom_refreshing_label : R.string.pull_to_refresh_refreshing_label);
    }

    public final void reset() {
        pullToRefresh();
        // Must come after pullToRefresh, whose call to show makes the view visible again.
        setVisibility(View.INVISIBLE);
    }

    private void show(boolean refreshing, int label) {
        setVisibility(View.VISIBLE);
        arrowImage.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        textView.setText(label);
    }
}
