/*
 * Decides for each row whether a divider is drawn, leaving none on headers, on the last message or
 * on the footer.
 */
package com.lanrevia.fanszone.page.mine;

import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerPredicate;

final class MessageDividerFilter implements DividerPredicate {

    final AbstractMessageFragment owner;

    MessageDividerFilter(AbstractMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean shouldDrawDivider(RecyclerView parent, int position) {
        // Example with one header and five messages: positions 1 to 4 get dividers, while position
        // 5, the footer at 6 and the header at 0 do not.
        return !owner.recyclerView.isHeaderPosition(position) && position - owner.recyclerView.getHeaderCount() < owner.adapter.getItemCount() - 1;
    }
}
