/*
 * Member tab of a club page. It shows the caller's ranking line, up to four managers and up to
 * eight members in two four-column grids, all taken from a MemberList loaded through clubApi.
 * Tapping the ranking row opens the contribution ranking, tapping a person opens their user
 * center, and the more-members views open the full member list for a result. That result reaches
 * the activity, is relayed here by resultListener, and replaces the managers and members before
 * the grids are rebound. The static pageVersion lets other pages force a reload on the next
 * onResume.
 */
package com.lanrevia.fanszone.page.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.common.lib.lifecycle.DestroyListener;
import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.util.StringUtils;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.MemberList;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.manage.ClubMemberActivity;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

import java.util.List;

/**
 * 球迷会成员
 */
public class ClubMemberFragment extends ClubTabFragment<MemberList> implements RippleClickListener {

	@BindView(id = R.id.scroll_layout)
	private PullToRefreshScrollView scrollLayout;

	@BindView(id = R.id.ranking_layout)
	private RippleLayout rankingLayout;

	@BindView(id = R.id.text_ranking)
	private TextView rankingView;

	@BindView(id = R.id.manager_layout)
	private RecyclerView managerLayout;
	private MemberAdapter managerAdapter;

	@BindView(id = R.id.member_layout)
	private RecyclerView memberLayout;
	private MemberAdapter memberAdapter;
	/**
	 * Shared by all instances; bumpVersion raises it, so any instance whose loadedVersion is lower
	 * reloads in onResume.
	 */
	static int pageVersion = 1;
	int loadedVersion = 0;
	/**
	 * Guards loadData against starting a second request while one is pending.
	 */
	boolean loading = false;
	private DestroyListener resultListener = new MemberResultForwarder(this);
	/**
	 * Masked to the low 16 bits, the range the support-library activity accepts for request codes;
	 * for example, a hash of 0x12345678 gives 0x5678.
	 */
	private static final int REQUEST_CODE_MEMBERS = ClubMemberFragment.class.hashCode() & 0xffff;

	public static ClubMemberFragment newInstance(ClubRoleInfo roleInfo) {
		ClubMemberFragment fragment = new ClubMemberFragment();
		fragment.setArguments(createArguments(roleInfo));
		return fragment;
	}

	@Override
	public boolean isReadyToRefresh() {
		// Read by the club page's scroll view: while this page is at its top (false here), a
		// downward drag opens the club header first.
		return ((ScrollView) scrollLayout.getRefreshableView()).getScrollY() > 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		rankingLayout.setRippleListener(this);
		managerAdapter = new MemberAdapter(getActivity());
		managerAdapter.setItemClickListener(new ManagerClickListener(this));
		managerLayout.setAdapter(managerAdapter);
		managerLayout.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		memberAdapter = new MemberAdapter(getActivity());
		memberAdapter.setItemClickListener(new MemberClickListener(this));
		memberLayout.setAdapter(memberAdapter);
		memberLayout.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		// A fragment that already holds data from an earlier load only rebinds its views instead
		// of requesting again.
		if (data == null)
			loadData();
		else
			bindMembers();
		((BaseActivity) getActivity()).addDestroyListener(resultListener);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_MEMBERS) {
			if (data.hasExtra("param_data")) {
				MemberList list = (MemberList) data.getSerializableExtra("param_data");
				// The parameter data shadows the field, so this.data is the fragment's MemberList;
				// only its managers and members are replaced, and its ranking is kept.
				if (list == null || getActivity() == null)
					return;
				((MemberList) this.data).setManagers(list.getManagers());
				((MemberList) this.data).setMembers(list.getMembers());
				bindMembers();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_club_member, container, false);
	}

	@Override
	public void onDestroy() {
		if (getActivity() != null)
			((BaseActivity) getActivity()).removeDestroyListener(resultListener);
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (loadedVersion < pageVersion)
			loadData();
	}

	@Override
	public void onRippleEnd(RippleLayout rippleLayout, boolean outside) {
		if (outside) return;
		if (rippleLayout == rankingLayout) {
			startActivity(ClubMemberContributionRankActivity.createIntent(getActivity(), clubId));
		}
	}

	private void loadData() {
		if (!loading) {
			loading = true;
			// The loading dialog appears only while the page is visible; the request itself is
			// sent either way.
			if (visible)
				loadingDialog.show();
			pauser = clubApi.getMembers(clubId, 0, 0, new MemberListCallback(this));
		}
	}

	void bindMembers() {
		CharSequence str = data.getRanking() > 0
				? StringUtils.fromHtmlWithColorResources(getString(R.string.club_member_ranking, data.getRanking()), getActivity(), new int[]{R.color.colorDivWeak})
				: "";
		rankingView.setText(str);
		// With a ranking the arrow is removed; without one the text is blank and only the detail
		// arrow shows.
		rankingView.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.getRanking() > 0 ? 0 : R.drawable.arrow_detail, 0);
		List<ClubUser> managers = ((MemberList) data).getManagers();
		// Caps the grids at one row of four managers and two rows of eight members; grid positions
		// still equal indexes in the full lists, which the click listeners rely on.
		managers = managers != null && managers.size() > 4 ? managers.subList(0, 4) : managers;
		managerAdapter.setItems(managers);
		List<ClubUser> members = ((MemberList) data).getMembers();
		members = members != null && members.size() > 8 ? members.subList(0, 8) : members;
		memberAdapter.setItems(members);
	}

	@OnClick(ids = {R.id.more_member_view1, R.id.more_member_view2})
	private void gotoMemberList() {
		// Started from the activity, so the result goes to the activity; resultListener,
		// registered in onActivityCreated, relays results to onActivityResult here.
		getActivity().startActivityForResult(ClubMemberActivity.createIntent(getActivity(), clubId, roleInfo.isAdmin()), REQUEST_CODE_MEMBERS);
	}

	public static void bumpVersion() {
		pageVersion += 1;
	}
}
