/*
 * Shows the VIP page: a two-column grid of member rights under a header image, and a pay button.
 * The rights are built locally, not fetched: loadRights adds eight fixed entries and clears
 * firstLoad, and after that a load-more only shows a no-more-data toast. For a logged-in VIP user,
 * the validity period is shown, a spacer footer is added and the pay button is hidden. Tapping the
 * pay button sends a logged-out user to login and otherwise opens a confirm dialog whose answer
 * goes to VipPayDialogListener.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.ActivityUtils;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshGridRecyclerView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Vip;
import com.lanrevia.fanszone.bean.Vip.VipRight;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.mine.login.LoginActivity;
import com.lanrevia.fanszone.widget.ConfirmDialog;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP会员页面
 */
@PageTrack
public class VipActivity extends BaseActivity implements RippleClickListener {

    HeaderRecyclerView recyclerView;
    @BindView(id = R.id.refresh_grid_layout)
    PullToRefreshGridRecyclerView mRefreshLayout;
    @BindView(id = R.id.layout_my_vip)
    private View mMyVipLayout;
    @BindView(id = R.id.text_my_vip)
    private TextView mMyVipView;
    @BindView(id = R.id.button_confirm)
    private Button mConfirmView;
    @BindView(id = R.id.layout_confirm)
    private RippleLayout mConfirmLayout;
    /**
     * Shows the rights list in the grid; item taps go to VipItemListener.
     */
    VipRightAdapter adapter;
    /**
     * The adapter's backing list, created in onCreate and filled by loadRights. VipSpanSizeLookup
     * indexes it directly.
     */
    List<Vip.VipRight> rights;
    /**
     * True until loadRights has added the fixed entries; after that a load-more request only shows
     * no more data.
     */
    boolean firstLoad = true;
    /**
     * The header image view placed above the grid.
     */
    private ImageView emptyView;

    public static Intent createIntent(Context context) {
        return new Intent(context, VipActivity.class);
    }

    // 供同包的回调类加载权益列表
    static void loadRights(VipActivity activity, boolean isLoadMore) {
        activity.loadRights(isLoadMore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getCustomActionBar().setTitle(R.string.vip_title);

        setContentView(R.layout.activity_vip);

        // Pull gestures are turned off for this grid.
        mRefreshLayout.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.background));

        recyclerView = (HeaderRecyclerView) mRefreshLayout.getRefreshableView();
        mRefreshLayout.getGridLayoutManager().setSpanCount(2); // 列数
        // Header rows span both columns and each right takes one, so rights appear two to a row.
        mRefreshLayout.getGridLayoutManager().setSpanSizeLookup(new VipSpanSizeLookup(this));

        adapter = new VipRightAdapter(this);
        adapter.setItems(rights);
        adapter.setItemClickListener(new VipItemListener(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new VipItemDecoration(this));

        mRefreshLayout.setOnRefreshListener(new VipRefreshListener(this));
        recyclerView.addOnScrollListener(new VipAutoRefreshTask(this));

        // 底部支付按钮
        mConfirmView.setText(getString(R.string.vip_pay, Integer.valueOf(100)));
        // VIP status is read only for a valid login, and then the login user's Vip object must be
        // non-null.
        if (FZApplication.getInstance().isTokenValid()) {
            Vip vip = FZApplication.getInstance().getLoginUser().getVip();
            if (vip.isVip()) {
                mMyVipLayout.setVisibility(View.VISIBLE);
                mMyVipView.setText(getString(R.string.vip_time, vip.getTimeBeginString(), vip.getTimeEndString()));
                // 底部添加一个空白
                View space = new View(VipActivity.this);
                // The spacer is 10 dp converted to pixels, the full width of the list.
                space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActivityUtils.dpToPx(this, 10.0F)));
                space.setBackgroundColor(getResources().getColor(R.color.kebab));
                recyclerView.addFooterView(space);
                mConfirmLayout.setVisibility(View.GONE); // 隐藏底部支付按钮
            }
        }

        // 顶部标签
        emptyView = new ImageView(VipActivity.this);
        emptyView.setImageResource(R.drawable.icon_vip_header);
        emptyView.setScaleType(ImageView.ScaleType.CENTER);
        // setPadding takes pixels, so the 50 is not scaled by screen density.
        emptyView.setPadding(0, 50, 0, 0);
        recyclerView.setHeaderView(emptyView);
        
        ImageLoader.attachScrollPause(recyclerView);

        // On a fresh activity rights is null, so a new list is given to the adapter and
        // loadRights(false) fills it.
        if (null != rights && !rights.isEmpty()) {
            adapter.setItems(rights);
        } else {
            rights = new ArrayList<>();
            adapter.setItems(rights);
            loadRights(false);
        }

        // The activity itself handles the pay button's ripple in onRippleEnd.
        mConfirmLayout.setRippleListener(this);
    }

    /**
     * Example: the first loadRights(false) sees firstLoad true, adds eight entries and clears the
     * flag. A later loadRights(true) shows the toast, stops the refresh after 500 ms and adds
     * nothing. Only load-more is blocked, so another loadRights(false) would add all eight again.
     */
    void loadRights(boolean isLoadMore) {

        if (isLoadMore && !firstLoad) {
            showLongToast(R.string.no_more_data);
            mRefreshLayout.postDelayed(new VipRefreshRunnable(this), 500L);
            return;
        }

        // VipRight is an inner class, so each entry needs its own enclosing Vip instance.
        VipRight right =new Vip().new VipRight();
        right.setRightLogo("2130837825");
        right.setRightName(getString(R.string.vip_right_name1));
        right.setRightDesc(getString(R.string.vip_right_desc1));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837821");
        right.setRightName(getString(R.string.vip_right_name2));
        right.setRightDesc(getString(R.string.vip_right_desc2));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837819");
        right.setRightName(getString(R.string.vip_right_name3));
        right.setRightDesc(getString(R.string.vip_right_desc3));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837824");
        right.setRightName(getString(R.string.vip_right_name4));
        right.setRightDesc(getString(R.string.vip_right_desc4));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837820");
        right.setRightName(getString(R.string.vip_right_name5));
        right.setRightDesc(getString(R.string.vip_right_desc5));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837826");
        right.setRightName(getString(R.string.vip_right_name6));
        right.setRightDesc(getString(R.string.vip_right_desc6));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837823");
        right.setRightName(getString(R.string.vip_right_name7));
        right.setRightDesc(getString(R.string.vip_right_desc7));
        rights.add(right);

        right =new Vip().new VipRight();
        right.setRightLogo("2130837822");
        right.setRightName(getString(R.string.vip_right_name8));
        right.setRightDesc(getString(R.string.vip_right_desc8));
        rights.add(right);

        // Cleared only after all eight entries are in the list.
        firstLoad = false;
    }

    @Override
    public final void onRippleEnd(RippleLayout layout, boolean longPress) {
        // Long presses on the pay button are ignored.
        if (!longPress) {
            // Login is checked at tap time, not taken from the state seen in onCreate.
            if (!((FZApplication) getApplication()).isTokenValid()) {
                //跳转到登录页面
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                ConfirmDialog dialog = new ConfirmDialog(this)
                        .setTitleText(getString(R.string.confirm_vip_pay_hint))
                        .setPositiveText(getString(R.string.text_ok))
                        .setNegativeText(getString(R.string.text_cancel));
                dialog.setListener(new VipPayDialogListener(this));
                dialog.show();
            }
        }
    }
}
