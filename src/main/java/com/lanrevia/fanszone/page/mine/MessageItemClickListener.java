/*
 * Routes a tap on a message row. A plain tap opens whatever screen the message itself provides,
 * and a tap with extra arguments opens its author's user center, found by indexing the fragment's
 * messages by position.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Intent;

import com.lanrevia.fanszone.widget.EventCallback;

final class MessageItemClickListener implements EventCallback {

    final AbstractMessageFragment owner;

    MessageItemClickListener(AbstractMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int position, Object... args) {
        // No extra arguments: the message itself was clicked; otherwise its author
        if (args.length == 0) {
            Intent intent = owner.messages.get(position).getIntent(owner.getActivity());
            // A message may supply no target screen; in that case the tap does nothing.
            if (intent != null) {
                owner.startActivity(intent);
            }
        } else {
            owner.startActivity(UserCenterActivity.createIntent(owner.getActivity(), owner.messages.get(position).getAuthorId()));
        }
    }
}
