/*
 * Checks PullToRefreshLinearRecyclerView and PullToRefreshGridRecyclerView with touch events in a
 * fixed 480 by 800 layout. The tests cover pulls that are too short, pulls long enough to refresh,
 * setRefreshing, and PULL_FROM_END mode. They also check where HeaderRecyclerView places its
 * header and footer among adapter items. Each test builds a view, sets an ItemAdapter of 50 px
 * items, lays the view out, and sends pulls through the pull helper. The Listener counts which
 * refresh callbacks fired. The view's scroll offset is how the tests tell that a loading layout is
 * shown: negative for the header and positive for the footer.
 */
package com.handmark.pulltorefresh.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshRecyclerViewTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A pull-down past the header's size refreshes once; a short one springs back; completing hides the header. */
    @Test
    public void pullDownRefreshesAndCompleteHidesTheHeader() {
        PullToRefreshLinearRecyclerView view = (PullToRefreshLinearRecyclerView) LayoutInflater.from(context)
                .inflate(R.layout.view_pulltorefresh_linear_recyclerview_vertical, null);
        view.setMode(Mode.BOTH);
        Listener listener = new Listener();
        view.setOnRefreshListener(listener);
        // 30 items of 50 px make 1500 px, more than the 800 px height, so the list can be
        // scrolled.
        view.getRefreshableView().setAdapter(new ItemAdapter(30));
        layout(view);
        View header = view.getHeaderLoadingLayout();
        // The header loading layout stays hidden until a pull or a refresh shows it.
        assertEquals(View.INVISIBLE, header.getVisibility());

        // A 40 px pull is too short: no callback fires and the view scrolls back to 0.
        pull(view, 100, 140);
        assertEquals(0, listener.down);
        assertEquals(0, view.getScrollY());

        // A 300 px pull passes the header's size, so onPullDownToRefresh fires once and the view
        // stays refreshing.
        pull(view, 100, 400);
        assertEquals(1, listener.down);
        assertEquals(0, listener.up);
        assertTrue(view.isRefreshing());
        assertEquals(View.VISIBLE, header.getVisibility());
        // A scroll of minus the header's height keeps the whole header visible above the list
        // while refreshing.
        assertEquals(-header.getHeight(), view.getScrollY());

        // onRefreshComplete hides the header and scrolls back to 0.
        view.onRefreshComplete();
        assertFalse(view.isRefreshing());
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(0, view.getScrollY());
    }

    /** setRefreshing shows the header even before the first layout, leaves loading to the caller and blocks pulls until done. */
    @Test
    public void setRefreshingShowsTheHeaderWithoutCallingTheListener() {
        PullToRefreshLinearRecyclerView view = new PullToRefreshLinearRecyclerView(context);
        Listener listener = new Listener();
        view.setOnRefreshListener(listener);
        view.getRefreshableView().setAdapter(new ItemAdapter(30));
        // setRefreshing is called before the first layout, and the header still ends up fully
        // shown once layout has run.
        view.setRefreshing();
        layout(view);
        assertTrue(view.isRefreshing());
        assertEquals(-view.getHeaderLoadingLayout().getHeight(), view.getScrollY());

        // A full-length pull while already refreshing changes nothing: no callback and the same
        // offset.
        pull(view, 100, 400);
        assertEquals(0, listener.down);
        assertEquals(-view.getHeaderLoadingLayout().getHeight(), view.getScrollY());
    }

    /** Pulling from the end only pulls up: a pull-down at the top does nothing, a pull-up at the bottom loads more. */
    @Test
    public void pullFromEndModeOnlyPullsUpAtTheBottom() {
        PullToRefreshLinearRecyclerView view = new PullToRefreshLinearRecyclerView(context);
        // In PULL_FROM_END only upward pulls at the bottom are handled.
        view.setMode(Mode.PULL_FROM_END);
        Listener listener = new Listener();
        view.setOnRefreshListener(listener);
        view.getRefreshableView().setAdapter(new ItemAdapter(30));
        layout(view);

        // At the top a downward pull is ignored in this mode.
        pull(view, 100, 400);
        assertEquals(0, listener.down);
        assertFalse(view.isRefreshing());

        // Scrolling to the last item needs a new layout pass before the list actually sits at the
        // bottom.
        view.getRefreshableView().scrollToPosition(29);
        layout(view);
        // Going from 700 to 400 is a 300 px upward pull, which triggers onPullUpToRefresh.
        pull(view, 700, 400);
        assertEquals(0, listener.down);
        assertEquals(1, listener.up);
        assertEquals(View.VISIBLE, view.getFooterLoadingLayout().getVisibility());
        // A positive offset equal to the footer's height shows the whole footer below the list.
        assertEquals(view.getFooterLoadingLayout().getHeight(), view.getScrollY());
    }

    /** The header view comes before the items, keeping its height, and footers after them; the inner adapter notifies in list positions. */
    @Test
    public void headersAndFootersStayAroundTheItems() {
        PullToRefreshLinearRecyclerView view = new PullToRefreshLinearRecyclerView(context);
        HeaderRecyclerView list = view.getRefreshableView();
        ItemAdapter adapter = new ItemAdapter(3);
        list.setAdapter(adapter);
        View header = sized(30);
        View footer = sized(40);
        // The header must keep its own 30 px height rather than take an item's 50 px.
        list.setHeaderView(header);
        list.addFooterView(footer);
        layout(view);

        assertEquals(30, header.getHeight());
        assertEquals(1, list.getHeaderCount());
        // Worked example: 1 header, 3 items and 1 footer give 5 children; 30 + 3 × 50 + 40 = 220
        // px fits within 800, so all five are laid out.
        assertEquals(5, list.getChildCount());
        assertSame(header, list.getChildAt(0));
        assertSame(footer, list.getChildAt(4));
        // isHeaderPosition is true for both the header's position and the footer's position, and
        // false for item positions.
        assertTrue(list.isHeaderPosition(0));
        assertFalse(list.isHeaderPosition(1));
        assertFalse(list.isHeaderPosition(3));
        assertTrue(list.isHeaderPosition(4));

        adapter.count = 5;
        // The adapter's own positions 3 and 4 become list positions 4 and 5 once the header count
        // of 1 is added, so the notification is given in list positions.
        adapter.notifyItemRangeInserted(3 + list.getHeaderCount(), 2);
        layout(view);
        // After the two inserts, 1 + 5 + 1 = 7 children, and the footer moves to position 6.
        assertEquals(7, list.getChildCount());
        assertSame(footer, list.getChildAt(6));
        assertTrue(list.isHeaderPosition(6));
    }

    /** In a grid the header and footer take the whole row and the items one cell each. */
    @Test
    public void gridHeadersSpanTheRow() {
        PullToRefreshGridRecyclerView view = new PullToRefreshGridRecyclerView(context);
        // With 3 spans across 480 px, each cell is 160 px wide.
        view.getGridLayoutManager().setSpanCount(3);
        HeaderRecyclerView list = view.getRefreshableView();
        list.setAdapter(new ItemAdapter(4));
        View header = sized(30);
        View footer = sized(40);
        list.setHeaderView(header);
        list.addFooterView(footer);
        layout(view);

        // The header spans the full row width of 480 px instead of one 160 px cell.
        assertEquals(480, header.getWidth());
        assertEquals(160, list.getChildAt(1).getWidth());
        // Worked example: items 1 to 3 fill the first row, so the fourth item, child 4, starts a
        // new row at left 0, directly under the first row.
        assertEquals(0, list.getChildAt(4).getLeft());
        assertEquals(list.getChildAt(1).getBottom(), list.getChildAt(4).getTop());
        assertEquals(480, footer.getWidth());
        // The footer also spans the full row and starts below the last row of items.
        assertEquals(list.getChildAt(4).getBottom(), footer.getTop());
    }

    /**
     * Builds a full-width view of a fixed height, used as a header or footer.
     */
    private View sized(int height) {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    private static void layout(View view) {
        // Every layout uses an exact 480 by 800 size, which the pixel values asserted in the tests
        // depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    /** Presses at fromY, moves to toY in two steps and lets go. */
    private static void pull(View view, float fromY, float toY) {
        // The events are 10 ms apart from one start time, so they form one continuous gesture at x
        // = 200.
        long time = SystemClock.uptimeMillis();
        // The midpoint gives two move steps instead of one jump from the start to the end.
        float middle = (fromY + toY) / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 200, middle, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 200, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 200, toY, 0));
    }

    static final class Listener implements PullToRefreshBase.OnRefreshListener2<HeaderRecyclerView> {
        /**
         * These counters record how many times each callback has fired.
         */
        int down, up;

        @Override
        public void onPullDownToRefresh() {
            down++;
        }

        @Override
        public void onPullUpToRefresh() {
            up++;
        }
    }

    /** Items of 50 px height. */
    static final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * count is read on every getItemCount call, so a test can change it and then notify the
         * adapter.
         */
        int count;

        ItemAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View item = new View(parent.getContext());
            // Every item is a plain view with a fixed 50 px height, which the layout arithmetic in
            // the tests assumes.
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
