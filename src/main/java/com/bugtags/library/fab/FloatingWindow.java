/*
 * Keeps three overlay windows in step with a few flags. added says whether the views are in the
 * WindowManager or queued to be, and attached and reporting decide whether show may add them;
 * menuOpen and locked track the menu and dragging. Every add, update and remove is posted to one
 * main-looper Handler, so window changes run in the order they were asked for. toggleMenu is the
 * hub: each menu choice closes the menu through it before sending its broadcast.
 */
package com.bugtags.library.fab;

import com.lanrevia.fanszone.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bugtags.library.core.BugtagsConfig;
import com.bugtags.library.core.Tracking;
import com.bugtags.library.http.CachedHttp;
import com.common.lib.widget.CircularImageView;
import com.bugtags.library.util.ScreenSize;

/**
 * BugtagsService's floating button, a window of its own above the app. It can be dragged, and on
 * release it slides to the nearer side edge. A tap opens its menu beside it over a dimmed backdrop
 * that closes the menu again. The menu offers report (capture the current screen; a long press
 * asks to restart the log), account and hide; during a report, from trigger() to bringToFront(),
 * it offers submit and exit instead. Each choice is one of Tracking's broadcasts, which FabManager
 * and the report screen receive. Window changes are posted to the main thread in order.
 */
public final class FloatingWindow {
    final Context context;
    final WindowManager windowManager;
    /**
     * Also runs the idle fade and the delayed menu hide, which removeCallbacks on the same task
     * objects can cancel.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /** The button (btg_view_fab_bg), the menu beside it and the backdrop behind the open menu. */
    final View fabView;
    final FabMenuLayout menuView;
    final View overlayView;
    private final CircularImageView avatarView;
    private final View progressView;
    private final WindowManager.LayoutParams fabParams;
    private final WindowManager.LayoutParams menuParams;
    private final WindowManager.LayoutParams overlayParams;
    /**
     * One instance of each, so removeCallbacks with that same object cancels a fade or hide still
     * pending.
     */
    private final DelayedActionTask idleTask = new DelayedActionTask(this);
    private final HideViewTask hideMenuTask = new HideViewTask(this);

    /** The button's x at the left and at the right edge. */
    int startEdgeX;
    /**
     * Recomputed from the measured width in show and from the laid-out width in onScreenChanged;
     * startEdgeX is always 0.
     */
    int endEdgeX;
    /** 0: at the left edge, 1: at the right edge. */
    int side = 1;
    /** No dragging while the menu is open or the button slides. */
    boolean locked;
    /**
     * The touch-down state, kept here for the drag listener of this package; no method of this
     * class reads or writes it.
     */
    long downTime;
    int downRawX;
    int downRawY;
    int downParamX;
    int downParamY;

    /** Button mode: attach() put the button up. */
    private boolean attached;
    /** A report is open: from trigger() to bringToFront(). */
    private boolean reporting;
    /**
     * Set before the add tasks run, so a second show before they run adds nothing twice; cleared
     * in removeViews.
     */
    private boolean added;
    /**
     * Changed only inside toggleMenu. Other methods close an open menu through it, so locked, the
     * backdrop and the hide task stay consistent.
     */
    private boolean menuOpen;

    public FloatingWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        fabView = LayoutInflater.from(context).inflate(R.layout.btg_view_fab_bg, null);
        avatarView = (CircularImageView) fabView.findViewById(R.id.fabButton);
        progressView = fabView.findViewById(R.id.progressBar);
        fabView.setOnTouchListener(new DragTouchListener(this));
        menuView = new FabMenuLayout(context);
        overlayView = new View(context);
        overlayView.setBackgroundColor(0x66000000);
        overlayView.setOnClickListener(new ToggleMenuClickListener(this));

        fabParams = newParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Starts a third of the way down the screen, so ScreenSize must be filled before
        // construction.
        fabParams.y = ScreenSize.height / 3;
        fabView.setLayoutParams(fabParams);
        menuParams = newParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        overlayParams = newParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    private static WindowManager.LayoutParams newParams(int width, int height) {
        // API 26 and later need TYPE_APPLICATION_OVERLAY for such windows; older versions use
        // TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Top-left gravity makes x and y absolute offsets from the screen corner, which the edge
        // and menu arithmetic relies on.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    /** Button mode: the button stays up until hide(). */
    public void attach() {
        attached = true;
        show();
    }

    public void detach() {
        // Same as hide: button mode ends too, not only the views.
        hide();
    }

    public boolean isAttached() {
        return attached;
    }

    /** Whether a report holds the button on screen; outside button mode it shows only then. */
    public boolean isShowing() {
        return reporting;
    }

    /** Adds the backdrop and the menu (both gone until the menu opens), then the button above them. */
    private void show() {
        if (!added) {
            added = true;
            // Measuring with unspecified specs gives the button's natural width before layout,
            // which endEdgeX needs.
            fabView.measure(0, 0);
            startEdgeX = 0;
            endEdgeX = ScreenSize.width - fabView.getMeasuredWidth();
            // Example: a screen 1080 wide and a button 150 wide give endEdgeX 930, where a button
            // on side 1 starts.
            fabParams.x = side == 0 ? startEdgeX : endEdgeX;
            // Hidden before being added, so only the button shows until toggleMenu opens the menu.
            overlayView.setVisibility(View.GONE);
            menuView.setVisibility(View.GONE);
            // Each task gets the view's own params. Posting keeps these adds behind any removals
            // still queued from an earlier removeViews.
            handler.post(new AddViewTask(this, overlayParams));
            handler.post(new AddMenuViewTask(this, menuParams));
            handler.post(new AddMainViewTask(this, fabParams));
            // A fresh show starts at full opacity with a new idle timer.
            markActive();
        }
    }

    /** Takes the button off the screen; button mode ends until the next attach(). */
    public void hide() {
        attached = false;
        removeViews();
    }

    private void removeViews() {
        // Closes an open menu first so the flags are reset before the views go; the next show then
        // starts with the menu closed.
        if (menuOpen) {
            toggleMenu(this);
        }
        // added is cleared at once even though the removals run later, so a show right after
        // queues its adds behind them.
        if (added) {
            added = false;
            removeLater(fabView);
            removeLater(menuView);
            removeLater(overlayView);
        }
    }

    private void removeLater(final View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Skips a view that was never added or is already gone; WindowManager.removeView
                // throws for a view it does not hold.
                if (view.getParent() != null) {
                    windowManager.removeView(view);
                }
            }
        });
    }

    /** While a dialog of the SDK is up (start_type 4). */
    public void pause() {
        // Leaves attached and reporting untouched, so resume can tell whether to show again.
        removeViews();
    }

    /** Back after the dialog (start_type 5), if button mode or a report holds the button. */
    public void resume() {
        // show does nothing while the views are still added.
        if (attached || reporting) {
            show();
        }
    }

    /** The report is over (start_type 3): the menu offers report again; outside button mode the button goes. */
    public void bringToFront() {
        reporting = false;
        if (!attached) {
            // Outside button mode the views go. In button mode the button stays and only an open
            // menu closes, so it lists report again when it next opens.
            removeViews();
        } else if (menuOpen) {
            toggleMenu(this);
        }
    }

    /** The upload progress on the button while an issue uploads (start_type 6 and 7). */
    public void setVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts a report: FabManager captures the screen and opens the report screen, and the button
     * stays up for submit and exit. A second trigger during the report does nothing.
     */
    public void trigger() {
        if (!reporting) {
            reporting = true;
            send(Tracking.getReportAction());
            show();
        }
    }

    private void send(String action) {
        // setPackage restricts the broadcast to receivers in the host app's own package.
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
    }

    /** The signed-in user's avatar on the button; an empty url shows the placeholder again. */
    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            avatarView.setImageDrawable(null);
        } else {
            // The image is asked for at the button's size in pixels, through
            // BugtagsConfig.buildImageUrl.
            int size = context.getResources().getDimensionPixelSize(R.dimen.btg_fab_size);
            CachedHttp.loadImage(avatarView, BugtagsConfig.buildImageUrl(url, size));
        }
    }

    /** After a rotation or resize (ScreenSize already refreshed): the button goes to its edge again. */
    public void onScreenChanged() {
        if (menuOpen) {
            toggleMenu(this);
        }
        // If the button was never laid out, getWidth is 0 and endEdgeX becomes the full screen
        // width.
        endEdgeX = ScreenSize.width - fabView.getWidth();
        fabParams.x = side == 0 ? startEdgeX : endEdgeX;
        // Clamps y into the screen: with height 1920 and a button 150 high, a y of 1800 becomes
        // 1770, and a negative y becomes 0.
        fabParams.y = Math.max(0, Math.min(fabParams.y, ScreenSize.height - fabView.getHeight()));
        // Without added, the new params are only stored, and the next show uses them.
        if (added) {
            handler.post(new RefreshMainViewTask(this, fabParams));
        }
    }

    /** Any touch: full opacity now, half after three idle seconds (runDelayedAction). */
    void markActive() {
        fabView.setAlpha(1f);
        // Removing first restarts the three seconds on every touch instead of stacking fades.
        handler.removeCallbacks(idleTask);
        handler.postDelayed(idleTask, 3000L);
    }

    static void runDelayedAction(FloatingWindow owner) {
        // The button stays fully opaque while the menu is open.
        if (!owner.menuOpen) {
            owner.fabView.setAlpha(0.5f);
        }
    }

    /** Fills the menu for the current state: submit and exit during a report, else report, account and hide. */
    void refreshState() {
        // The menu is rebuilt each time it opens, so a change of reporting shows the next time it
        // opens.
        menuView.removeItems();
        if (reporting) {
            addMenuItem(R.string.btg_fab_submit, new ActionClickListener(this));
            addMenuItem(R.string.btg_fab_exit, new ClickTargetListener(this));
        } else {
            // Only the report item has a long-press action.
            addMenuItem(R.string.btg_fab_report, new SnapClickListener(this)).setOnLongClickListener(new LongPressListener(this));
            addMenuItem(R.string.btg_fab_account, new ClickTargetListener(this));
            addMenuItem(R.string.btg_fab_hide, new HideClickListener(this));
        }
    }

    private View addMenuItem(int text, View.OnClickListener listener) {
        // Inflated with menuView as parent but not attached to it, so the item gets layout params
        // of menuView's type for addItem.
        TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.btg_view_fab_action, menuView, false);
        item.setText(text);
        item.setOnClickListener(listener);
        menuView.addItem(item, item.getLayoutParams());
        return item;
    }

    /** Opens the menu on the free side of the button, or closes it. */
    static void toggleMenu(FloatingWindow owner) {
        // Any toggle counts as activity and restarts the fade timer.
        owner.markActive();
        if (owner.menuOpen) {
            owner.menuOpen = false;
            owner.locked = false;
            owner.menuView.collapse();
            owner.overlayView.setVisibility(View.GONE);
            // gone once the 100 ms collapse has run
            owner.handler.postDelayed(owner.hideMenuTask, 100L);
        } else if (owner.added) {
            owner.menuOpen = true;
            owner.locked = true;
            // Cancels a hide still pending from a close within the last 100 ms, which would
            // otherwise hide the menu just opened.
            owner.handler.removeCallbacks(owner.hideMenuTask);
            owner.refreshState();
            applySide(owner);
            WindowManager.LayoutParams params = owner.menuParams;
            // The size comes from the freshly filled menu, so refreshState must run before this.
            params.width = owner.menuView.getTotalWidth();
            params.height = owner.menuView.getMaxChildHeight();
            // On the right edge the menu ends at the button's left side; on the left edge it
            // starts at the button's right side. Example: a button at x 930 with a menu 400 wide
            // on side 1 gives x 530.
            params.x = owner.side == 1 ? owner.fabParams.x - params.width : owner.fabParams.x + owner.fabView.getWidth();
            // Centres the menu vertically on the button: button y 640, button height 150 and menu
            // height 100 give y 665.
            params.y = owner.fabParams.y + (owner.fabView.getHeight() - params.height) / 2;
            owner.handler.post(new UpdateMenuViewTask(owner, params));
            owner.overlayView.setVisibility(View.VISIBLE);
            owner.menuView.setVisibility(View.VISIBLE);
            owner.menuView.expand();
        }
    }

    /** A tap on the button. */
    static void handleTap(FloatingWindow owner) {
        toggleMenu(owner);
    }

    /** Report. */
    static void handleSnapClick(FloatingWindow owner) {
        // The menu closes before trigger, so it is rebuilt with submit and exit when next opened.
        toggleMenu(owner);
        owner.trigger();
    }

    /** A long press on report: asks whether to restart the log. */
    static void handleLongPress(FloatingWindow owner) {
        toggleMenu(owner);
        owner.send(Tracking.getRestartLogAction());
    }

    /** Submit. */
    static void handleActionClick(FloatingWindow owner) {
        toggleMenu(owner);
        owner.send(Tracking.getConfirmAction());
    }

    /** Exit during a report, else account. */
    static void handleTargetClick(FloatingWindow owner) {
        toggleMenu(owner);
        // reporting is read after the menu has closed and is still unchanged; a report ends only
        // through bringToFront.
        owner.send(owner.reporting ? Tracking.getCancelAction() : Tracking.getPortalAction());
    }

    /** The menu opens away from the edge the button sits at. */
    static void applySide(FloatingWindow owner) {
        owner.menuView.setDirection(owner.side == 1 ? 1 : 0);
    }

    static void moveTo(FloatingWindow owner, int x, int y, WindowManager.LayoutParams params) {
        params.x = x;
        params.y = y;
        // The values go into params at once even when no update is posted, so a later show uses
        // them.
        updateFabLayout(owner, params);
    }

    static void updateFabLayout(FloatingWindow owner, WindowManager.LayoutParams params) {
        if (owner.added) {
            owner.handler.post(new UpdateMainViewTask(owner, params));
        }
    }

    /** Slides the button from x to the edge its centre is nearer to. */
    static void snapToEdge(FloatingWindow owner, int x) {
        // Dragging stays locked during the slide; finishSnap unlocks it unless the menu is open.
        owner.locked = true;
        // Example: a screen 1080 wide and a button 150 wide at x 400 give a centre of 475, below
        // 540, so the button slides 400 pixels to the left edge.
        if (x + owner.fabView.getWidth() / 2 < ScreenSize.width / 2) {
            new SlideToStartTimer(owner, x - owner.startEdgeX).start();
        } else {
            new SlideToEndTimer(owner, owner.endEdgeX - x).start();
        }
    }

    static void finishSnap(FloatingWindow owner) {
        // Keeps dragging locked if the menu was opened during the slide.
        owner.locked = owner.menuOpen;
    }

    /** What is left of the distance at step 0 to 100 of a slide, slowing down towards the edge. */
    static float ease(long step, int distance) {
        // The step is capped at 100, so later steps give 0. For distance 400: step 0 leaves 400,
        // step 50 leaves 100, and step 100 leaves 0.
        float left = 1f - Math.min(step, 100L) / 100f;
        return distance * left * left;
    }
}
