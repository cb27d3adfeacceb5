/*
 * Base class for club tab pages. It reads the club role info from the arguments, creates the API
 * client and loading dialog, and keeps one data value of type T plus paging state across
 * recreation through SavedState. It also tracks visibility and pauses the current request while
 * the tab is hidden. Subclasses must call super.onActivityCreated before using roleInfo, clubId or
 * clubApi.
 */
package com.lanrevia.fanszone.page.club;

import android.os.Bundle;

import com.common.lib.net.PausableRequest;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.page.PageFragment;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.List;

public abstract class ClubTabFragment<T> extends PageFragment {

    protected int clubId;
    protected ClubRoleInfo roleInfo;
    /**
     * Holds the last request a subclass started; setUserVisibleHint pauses it while the tab is
     * hidden.
     */
    protected PausableRequest<?> pauser;
    protected ClubApi clubApi;
    protected LoadingDialog loadingDialog;
    protected int page;
    protected boolean visible;
    protected T data;
    protected boolean hasMore;

    /**
     * 创建参数
     */
    protected static Bundle createArguments(ClubRoleInfo clubroleinfo) {
        // The "param_clubinfo" key must match the key read back in onActivityCreated.
        Bundle args = new Bundle();
        args.putSerializable("param_clubinfo", clubroleinfo);
        return args;
    }

    /**
     * 是否没有正在刷新
     */
    public abstract boolean isReadyToRefresh();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.roleInfo = (ClubRoleInfo) getArguments().getSerializable("param_clubinfo");
        this.clubId = this.roleInfo.getClubId();
        // 加载 api
        this.clubApi = new ClubApi(getActivity());

        this.loadingDialog = LoadingDialog.showLoadingDialog(getActivity(), getString(R.string.loading_text));
        if (savedInstanceState != null) {
            // Unchecked cast. A missing "saveddata" entry leaves data, page and hasMore at their
            // defaults.
            com.lanrevia.fanszone.page.club.SavedState<T> preState = (com.lanrevia.fanszone.page.club.SavedState<T>) savedInstanceState.getSerializable("saveddata");
            if (preState != null) {
                data = preState.data;
                page = preState.page;
                hasMore = preState.hasMore;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 将数据保存，再次创建时直接用，而不再加载
        if (this.data != null && (!(this.data instanceof List) || !((List) this.data).isEmpty())) {
            // Saves only non-null data that is not an empty List, so an empty list makes the
            // subclass load again after recreation.
            outState.putSerializable("saveddata", new com.lanrevia.fanszone.page.club.SavedState<T>(this.data, this.page, this.hasMore));
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stored even when called before onActivityCreated.
        this.visible = isVisibleToUser;
        if (this.pauser != null) {
            this.pauser.setPaused(!isVisibleToUser);
        }
    }
}
