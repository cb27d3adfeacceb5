/*
 * Ends ClubMemberActivity's pull indicator; MemberRefreshListener posts it 500 ms after reporting
 * that no more data exists.
 */
package com.lanrevia.fanszone.page.club.manage;

final class RefreshDoneRunnable implements Runnable {

    final MemberRefreshListener listener;

    RefreshDoneRunnable(MemberRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.memberLayout.onRefreshComplete();
    }
}
