/*
 * Touch handling and a small state machine drive the pull. onInterceptTouchEvent takes over a
 * gesture once it passes the touch slop along the pull axis at an edge that is ready. onTouchEvent
 * then feeds pullEvent, which scrolls this layout and switches between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH. On release, setState either pins the layout open as REFRESHING and calls the
 * listener, or goes back to RESET. currentMode records the active end and is read by both setState
 * and pullEvent.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.lanrevia.fanszone.R;

/**
 * Lays a header loading layout, the refreshable view and a footer loading layout out in a row
 * along the pull direction. The loading layouts sit outside the view's bounds (negative padding)
 * until a pull at the content's edge scrolls one of them in; a pull past its size starts a refresh
 * and calls the listener, and {@link #onRefreshComplete()} scrolls it out again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Pull distance is divided by this, so the layout moves slower than the finger.
     */
    private static final float FRICTION = 2.0f;

    /**
     * Which ends of the content may be pulled.
     */
    public enum Mode {
        PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /**
     * RESET is idle. The two pull states tell whether a release would refresh. REFRESHING comes
     * from a pull and notifies the listener; MANUAL_REFRESHING comes from setRefreshing and does
     * not.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Receives a pull-down (from the start) and a pull-up (from the end) that went past the
     * threshold.
     */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    protected T refreshableView;
    private final LoadingLayout headerLayout, footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * The end that is being pulled or refreshed.
     */
    private Mode currentMode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener2<T> refreshListener;
    /**
     * Smallest move, in pixels, that counts as a drag, so taps and small jitters still reach the
     * content.
     */
    private final int touchSlop;
    /**
     * Size of each loading layout along the pull direction, known before the first layout.
     */
    private final int loadingSize;
    private boolean beingDragged;
    /**
     * initialMotion is the pull-axis position at touch down and lastMotion the latest one;
     * initialOpposite is the cross-axis position at touch down.
     */
    private float initialMotion, initialOpposite, lastMotion;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This runs inside the constructor, so a subclass's own field initializers have not run
        // yet when createRefreshableView and getPullOrientation are called.
        refreshableView = createRefreshableView(context, attrs);
        boolean vertical = getPullOrientation() == Orientation.VERTICAL;
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        headerLayout = new LoadingLayout(context, false);
        footerLayout = new LoadingLayout(context, true);
        loadingSize = getResources().getDimensionPixelSize(R.dimen.pull_to_refresh_loading_size);
        // The content gets zero size and weight 1, so it fills whatever space the two fixed-size
        // loading layouts leave.
        LayoutParams content = vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f)
                : new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        // super.addView adds the three children directly, in the order header, content, footer.
        super.addView(headerLayout, -1, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize)
                : new LayoutParams(loadingSize, LayoutParams.MATCH_PARENT));
        super.addView(refreshableView, -1, content);
        super.addView(footerLayout, -1, vertical ? new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize)
                : new LayoutParams(loadingSize, LayoutParams.MATCH_PARENT));
        if (vertical) {
            // Negative padding equal to loadingSize pushes both loading layouts just outside the
            // visible area. A scroll of ±loadingSize brings one of them fully into view.
            setPadding(0, -loadingSize, 0, -loadingSize);
        } else {
            setPadding(-loadingSize, 0, -loadingSize, 0);
        }
    }

    /**
     * Creates the view that shows the content; it is added between the loading layouts.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the content shows its first item, so a pull from the start may begin.
     */
    protected abstract boolean isReadyForPullStart();

    /**
     * Whether the content shows its last item, so a pull from the end may begin.
     */
    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullOrientation();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final State getState() {
        return state;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        refreshListener = listener;
    }

    public final LoadingLayout getHeaderLoadingLayout() {
        return headerLayout;
    }

    public final LoadingLayout getFooterLoadingLayout() {
        return footerLayout;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * Shows the refreshing layout without calling the listener; the caller starts its own load. It
     * shows at the start unless only the end may be pulled.
     */
    public final void setRefreshing() {
        // A second call while already refreshing does nothing.
        if (isRefreshing()) return;
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
        setState(State.MANUAL_REFRESHING);
    }

    /**
     * Ends a refresh: the loading layout is reset and scrolled out of sight.
     */
    public final void onRefreshComplete() {
        // Ignored unless a refresh is running, so a call during a pull does not cut the pull
        // short.
        if (isRefreshing()) setState(State.RESET);
    }

    private void setState(State newState) {
        state = newState;
        // Chosen from currentMode before the switch; only RESET touches both layouts.
        LoadingLayout layout = currentMode == Mode.PULL_FROM_END ? footerLayout : headerLayout;
        switch (newState) {
            case RESET:
                // RESET also clears beingDragged and scrolls back to 0, which hides both layouts.
                beingDragged = false;
                headerLayout.reset();
                footerLayout.reset();
                setHeaderScroll(0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
            case MANUAL_REFRESHING:
                layout.refreshing();
                // A scroll of exactly loadingSize shows the whole layout, negative for the header
                // and positive for the footer. It stays there until RESET.
                setHeaderScroll(currentMode == Mode.PULL_FROM_END ? loadingSize : -loadingSize);
                // The listener is called after the state and scroll are set, so it may call
                // onRefreshComplete right away.
                if (newState == State.REFRESHING && refreshListener != null) {
                    if (currentMode == Mode.PULL_FROM_END) {
                        refreshListener.onPullUpToRefresh();
                    } else {
                        refreshListener.onPullDownToRefresh();
                    }
                }
                break;
        }
    }

    /**
     * Scrolls the loading layouts in: negative values show the header, positive ones the footer.
     */
    protected final void setHeaderScroll(int value) {
        if (getPullOrientation() == Orientation.VERTICAL) {
            scrollTo(0, value);
        } else {
            scrollTo(value, 0);
        }
    }

    private boolean isReadyForPull() {
        // Used only when a touch down reaches this view directly. The move checks still require a
        // matching direction.
        return (mode.permitsPullFromStart() && isReadyForPullStart())
                || (mode.permitsPullFromEnd() && isReadyForPullEnd());
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go straight to the content and no new pull can start.
        if (mode == Mode.DISABLED || isRefreshing()) return false;
        boolean vertical = getPullOrientation() == Orientation.VERTICAL;
        float motion = vertical ? event.getY() : event.getX();
        float opposite = vertical ? event.getX() : event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                beingDragged = false;
                initialMotion = lastMotion = motion;
                initialOpposite = opposite;
                break;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) return true;
                float diff = motion - lastMotion;
                // Example with a slop of 8: a move of 12 px down and 3 px across at the top of the
                // list starts a pull from the start. A move of 12 px down and 15 px across does
                // not, because the cross motion is larger.
                if (Math.abs(diff) > touchSlop && Math.abs(diff) > Math.abs(opposite - initialOpposite)) {
                    if (diff > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        currentMode = Mode.PULL_FROM_START;
                        beingDragged = true;
                    } else if (diff < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        currentMode = Mode.PULL_FROM_END;
                        beingDragged = true;
                    }
                    // lastMotion changes only once dragging starts, so the slop test is always
                    // measured from the touch-down point.
                    if (beingDragged) lastMotion = motion;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || isRefreshing()) return false;
        boolean vertical = getPullOrientation() == Orientation.VERTICAL;
        float motion = vertical ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no child took the down event, e.g. an empty list.
                if (!isReadyForPull()) return false;
                initialMotion = lastMotion = motion;
                initialOpposite = vertical ? event.getX() : event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves made before a drag go through the intercept checks, which can start a drag
                // for a gesture this view has owned since touch down.
                if (!beingDragged) return onInterceptTouchEvent(event);
                lastMotion = motion;
                pullEvent();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!beingDragged) return false;
                beingDragged = false;
                // Only a pull released past the full loading size starts a refresh; anything
                // shorter scrolls back.
                if (state == State.RELEASE_TO_REFRESH) {
                    setState(State.REFRESHING);
                } else {
                    setState(State.RESET);
                }
                return true;
        }
        return false;
    }

    /**
     * Follows the finger: scrolls the pulled loading layout in and switches it to "release" once
     * it is fully shown.
     */
    private void pullEvent() {
        // The scroll only moves toward the active end and is divided by FRICTION. A 300 px pull
        // down from the start gives min(-300, 0) / 2 = -150, and moving back past the touch-down
        // point clamps it to 0.
        int scroll = currentMode == Mode.PULL_FROM_END
                ? Math.round(Math.max(initialMotion - lastMotion, 0) / FRICTION)
                : Math.round(Math.min(initialMotion - lastMotion, 0) / FRICTION);
        setHeaderScroll(scroll);
        // With a loadingSize of 120, a scroll of -150 reaches RELEASE_TO_REFRESH and -100 stays at
        // PULL_TO_REFRESH.
        State pulled = Math.abs(scroll) >= loadingSize ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        // At scroll 0 the state is left as it is. setState runs only on a change, so the layout
        // isn't told again on every move.
        if (scroll != 0 && pulled != state) setState(pulled);
    }
}
