/*
 * Shows a club's albums in a two-column pull-to-refresh grid, with one extra leading item for
 * admins, and keeps the list in step with album screens opened for result. onActivityCreated
 * builds the grid after the base class has read roleInfo, then either reuses restored data or
 * starts a load. loadAlbums is guarded by isLoading, which package helpers clear through
 * clearLoading or a delayed ResetLoadingTask. Add and edit results change this.data in place and
 * notify the adapter at firstAlbumPosition plus the list index. Becoming visible, or resuming
 * while visible, calls reload, which empties the list and loads again while pageIndex is below the
 * shared refreshLimit.
 */
package com.lanrevia.fanszone.page.club;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.lib.lifecycle.DestroyListener;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.ActivityUtils;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshGridRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.album.AddAlbumActivity;
import com.lanrevia.fanszone.page.club.album.AlbumDetailActivity;

import java.util.ArrayList;

public class AlbumListFragment extends ClubTabFragment<ArrayList<Album>> {

    AlbumAdapter adapter;
    PullToRefreshGridRecyclerView pullRefreshView;
    HeaderRecyclerView recyclerView;
    boolean isAdmin = false;
    boolean isLoading = false;
    int pageIndex = 0;
    String nextCursor;
    /**
     * firstAlbumPosition is the adapter position of data index 0, which is the admin offset plus
     * the header count.
     */
    int firstAlbumPosition, adminOffset;
    private Album selectedAlbum;

    /**
     * Masking the class hash with 0xFFFF keeps the add code in 0 to 65535, and the edit code is
     * the next integer.
     */
    static final int REQUEST_ADD_ALBUM = AlbumListFragment.class.hashCode() & 0xFFFF;
    private static final int REQUEST_EDIT_ALBUM = REQUEST_ADD_ALBUM + 1;

    // 刷新次数限制
    static int refreshLimit = 1;

    @Override
    public final boolean isReadyToRefresh() {
        // Returns false while a pull refresh is running, so callers can hold off starting another
        // one.
        return !this.pullRefreshView.isRefreshing();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 判断是管理员还是普通成员
        isAdmin = this.roleInfo.isAdmin();
        // 管理员多一个 "添加相册" 的 item
        adminOffset = isAdmin ? 1 : 0;

        // BOTH enables both the pull-down and the pull-up gesture, and RefreshListener decides
        // what each one does.
        this.pullRefreshView.setMode(Mode.BOTH);
        this.recyclerView = (HeaderRecyclerView) this.pullRefreshView.getRefreshableView();
        this.recyclerView.setBackgroundColor(Color.WHITE);
        this.recyclerView.setHasFixedSize(true);
        this.pullRefreshView.getGridLayoutManager().setSpanCount(2);

        this.adapter = new AlbumAdapter(this, getContext());
        this.adapter.setItemClickListener(new HeaderItemListener(this));
        this.recyclerView.setAdapter(this.adapter);

        // item 间距
        int space = ActivityUtils.dpToPx(getActivity(), 12.0F);
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(this, space));

        // 下拉刷新
        this.pullRefreshView.setOnRefreshListener(new RefreshListener(this));
        this.recyclerView.addOnScrollListener(new AutoRefreshTask(this));

        // 添加自动加载图片监听
        ImageLoader.attachScrollPause(this.recyclerView);

        // 添加 footer 视图
        View tempView = new View(getActivity());
        tempView.setBackgroundColor(getResources().getColor(R.color.page_bg_gray));
        tempView.setMinimumHeight(ActivityUtils.dpToPx(getActivity(), 12.0F));
        // The plain gray view becomes the header and the image becomes the footer. The header
        // count set here feeds firstAlbumPosition below.
        this.recyclerView.setHeaderView(tempView);
        // 添加头部图片
        ImageView headerImageView = new ImageView(getActivity());
        headerImageView.setImageResource(R.drawable.bg_club_album_head);
        headerImageView.setScaleType(ImageView.ScaleType.CENTER);
        headerImageView.setPadding(0, 50, 0, 0);
        this.recyclerView.addFooterView(headerImageView);

        // Must run after setHeaderView so the header is counted. For example, an admin with one
        // header gives 1 + 1 = 2, so data index 0 sits at adapter position 2.
        this.firstAlbumPosition = this.adminOffset + this.recyclerView.getHeaderCount();

        // Data restored by ClubTabFragment from the saved bundle is shown as is. Otherwise an
        // empty list is handed to the adapter and the first page is requested with the refresh
        // spinner already showing.
        if (this.data == null || this.data.isEmpty()) {
            this.data = new ArrayList<>();
            this.adapter.setItems(this.data);
            this.pullRefreshView.setRefreshing();
            loadAlbums(false);
        } else {
            // 直接加载缓存的数据
            this.adapter.setItems(this.data);
        }
        ((BaseActivity) getActivity()).addDestroyListener(this.stateListener);
    }

    /**
     * Registered with the hosting BaseActivity at the end of onActivityCreated and removed again
     * in onDestroy.
     */
    private DestroyListener stateListener = new ClubResultForwarder(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and null intents are ignored. A missing "param_album" extra means no
        // album came back.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Album album = (Album) data.getSerializableExtra("param_album");
            if (requestCode == REQUEST_ADD_ALBUM) {
                // 添加新的相册
                if (album != null) {
                    // New albums go to the front, so the inserted position is firstAlbumPosition,
                    // and the new album's detail screen opens right away.
                    this.data.add(0, album);
                    this.adapter.notifyItemInserted(this.firstAlbumPosition);
                    openAlbumDetail(album);
                }
            } else if (requestCode == REQUEST_EDIT_ALBUM) {
                // 更新或删除相册，更新或删除列表
                int index = this.data.indexOf(this.selectedAlbum);
                // indexOf matches by equals. If the selected album is no longer in the list,
                // nothing changes.
                if (index >= 0) {
                    // A returned album replaces the entry, and a null one means the album was
                    // deleted. For example, index 3 with firstAlbumPosition 2 notifies position 5.
                    if (album != null) {
                        this.data.set(index, album);
                        this.adapter.notifyItemChanged(this.firstAlbumPosition + index);
                    } else {
                        this.data.remove(index);
                        this.adapter.notifyItemRemoved(this.firstAlbumPosition + index);
                    }
                }
            }
        }
    }

    private void openAlbumDetail(Album album) {
        // Remembers the album so the edit result can find its index in data.
        this.selectedAlbum = album;
        Intent detailIntent = AlbumDetailActivity.newIntent(
                getActivity(), this.clubId, album, this.isAdmin);
        // Started from the activity with the edit request code, so the reply is handled as
        // REQUEST_EDIT_ALBUM.
        getActivity().startActivityForResult(detailIntent, REQUEST_EDIT_ALBUM);
    }

    /**
     * These package-level entry points let helper classes in this package reach the fragment's
     * private loading and navigation methods.
     */
    static void onAlbumClick(AlbumListFragment fragment, Album album) {
        fragment.openAlbumDetail(album);
    }

    static void requestAlbums(AlbumListFragment fragment, boolean refresh) {
        fragment.loadAlbums(refresh);
    }

    static void gotoAddAlbum(AlbumListFragment fragment) {
        // Passes null as the album to AddAlbumActivity and expects the reply under
        // REQUEST_ADD_ALBUM.
        fragment.getActivity().startActivityForResult(
                AddAlbumActivity.newIntent(fragment.getActivity(), fragment.clubId, null), REQUEST_ADD_ALBUM);
    }

    static void clearLoading(AlbumListFragment fragment) {
        fragment.isLoading = false;
    }

    static void postRefreshComplete(AlbumListFragment fragment) {
        // Clears the loading state through ResetLoadingTask 300 ms later on the pull view rather
        // than immediately.
        fragment.pullRefreshView.postDelayed(new ResetLoadingTask(fragment), 300L);
    }

    public static AlbumListFragment newInstance(ClubRoleInfo clubroleinfo) {
        AlbumListFragment f = new AlbumListFragment();
        Bundle args = createArguments(clubroleinfo);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container; onActivityCreated configures this view
        // later.
        this.pullRefreshView = (PullToRefreshGridRecyclerView) inflater
                .inflate(R.layout.pulltorefresh_grid_recyclerview, container, false);
        return this.pullRefreshView;
    }

    @Override
    public void onDestroy() {
        // getActivity can already be null here, so the listener is removed only while the activity
        // is still attached.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).removeDestroyListener(this.stateListener);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // visible comes from setUserVisibleHint, so only the page on screen reloads when the host
        // resumes.
        if (this.visible) {
            reload();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The base call records visibility and pauses or resumes any pending request before the
        // reload.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            reload();
        }
    }

    private void loadAlbums(boolean refresh) {
        // 为了避免重复刷新
        if (!AlbumListFragment.this.isLoading) {
            // Set before the request, so a second call made before the callback returns is
            // dropped.
            AlbumListFragment.this.isLoading = true;
            String nextPage = AlbumListFragment.this.nextCursor;
            // A refresh drops the cursor to fetch from the start. Otherwise nextCursor continues
            // from where the last page ended.
            if (refresh) {
                nextPage = null;
                AlbumListFragment.this.pullRefreshView.setRefreshing();
            }
            // The callback is told whether this was a refresh. The returned request is paused at
            // once when the tab is hidden and resumed from setUserVisibleHint.
            this.pauser = this.clubApi.getAlbums(
                    this.clubId, nextPage, new AlbumListCallback(this, refresh));
            // 没显示的时候需要暂停
            this.pauser.setPaused(!this.visible);
        }
    }

    private void reload() {
        // The adapter check skips calls that arrive before onActivityCreated. refreshLimit is
        // static, so every instance shares the same limit.
        if (this.pageIndex < refreshLimit && this.adapter != null) {
            this.data.clear();
            this.adapter.notifyDataSetChanged();
            this.pullRefreshView.setRefreshing();
            // Passes false, so the request uses the stored nextCursor rather than a null cursor.
            loadAlbums(false);
        }
    }

}
