/*
 * Club tab that hosts a ClubFragment for one club, or else an error panel inviting the user to
 * join a club when there is no valid login or no main club. refreshContent runs on view creation,
 * resume and unhide; it picks the club id and swaps in a new child fragment only when the club or
 * the user changed. Activity results are passed on to the hosted child.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.PageFragment;

/**
 * 球迷会
 */
@PageTrack(name = "球迷会")
public class ClubTabFragment2 extends PageFragment implements View.OnClickListener {

	@BindView(id = R.id.layout_content)
	private View contentLayout;

	@BindView(id = R.id.layout_error)
	private View errorLayout;

	@BindView(id = R.id.text_error_tip)
	private TextView errorTipView;

	@BindView(id = R.id.text_error_action, listenClick = true)
	private TextView errorActionView;

	private Fragment currentFragment;
	private int selectedClubId;
	private int selectedUid;
	private long lastRefreshTime = 0;

	private void refreshContent(boolean notifyIfError) {
		// 避免短时间内重复刷新
		if (System.currentTimeMillis() - lastRefreshTime < 100) return;
		lastRefreshTime = System.currentTimeMillis();
		if (FZApplication.getInstance().isTokenValid()) {
			Club club = FZApplication.getInstance().getLoginUser().getMainClub();
			if (club != null) {
				contentLayout.setVisibility(View.VISIBLE);
				errorLayout.setVisibility(View.GONE);
				int defaultClubId = club.getClubId();
				int clubId = 0;
				Object[] args = getArgs();
				if (args != null && args.length > 0) {
					try {
						// A non-numeric or null argument is ignored and leaves clubId at 0.
						clubId = Integer.parseInt(args[0].toString());
					} catch (Exception e) {
					}
				}
				int uid = FZApplication.getInstance().getLoginUser().getUid();
				if (clubId <= 0)
					clubId = uid == selectedUid && selectedClubId != 0 ? selectedClubId : defaultClubId;
				// Nothing is replaced when the hosted child already shows this club for this user.
				if (currentFragment != null && selectedClubId == clubId && selectedUid == uid)
					return;
				selectedClubId = clubId;
				selectedUid = uid;
				FragmentTransaction ft = getChildFragmentManager().beginTransaction();
				currentFragment = ClubFragment.newInstance(true, selectedClubId);
				ft.replace(R.id.layout_content, currentFragment);
				// commitAllowingStateLoss does not throw if the host's state has already been
				// saved.
				ft.commitAllowingStateLoss();
				return;
			}
		}
		contentLayout.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		errorTipView.setText(R.string.club_not_joined_tip);
		errorActionView.setText(R.string.care_club_label);
		// Only the call from onViewCreated shows the toast and opens the join page; later
		// refreshes just show the error panel.
		if (notifyIfError) {
			showToastRes(R.string.tip_please_join_club);
			openJoinClub();
		}
	}

	private void openJoinClub() {
		startActivity(new Intent(getActivity(), JoinClubActivity.class));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (currentFragment != null)
			currentFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		openJoinClub();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_club, container, false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden)
			refreshContent(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshContent(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshContent(true);
	}

}
