/*
 * Handles the club member list response. Every call clears the loading flag and dismisses the
 * dialog; on success with the fragment still attached, it records the current page version, stores
 * the data and rebinds the members.
 */
package com.lanrevia.fanszone.page.club;

import com.common.lib.net.Result;
import com.common.lib.net.ResultCallback;
import com.lanrevia.fanszone.bean.MemberList;

final class MemberListCallback extends ResultCallback<MemberList> {
    final ClubMemberFragment fragment;

    MemberListCallback(ClubMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete(Result<MemberList> result) {
        this.fragment.loading = false;
        this.fragment.loadingDialog.dismiss();
        if (!result.hasError() && this.fragment.getActivity() != null) {
            this.fragment.loadedVersion = ClubMemberFragment.pageVersion;
            this.fragment.data = (MemberList) result.getData();
            this.fragment.bindMembers();
        }
    }
}
