/*
 * Reports avatar taps in a message row to the item callback given by the holder.
 */
package com.lanrevia.fanszone.page.mine;

import android.view.View;

import com.lanrevia.fanszone.widget.EventCallback;

final class MessageAvatarClickListener
  implements View.OnClickListener
{
  final MessageViewHolder messageViewHolder;
  private final EventCallback itemClickListener;
  
  MessageAvatarClickListener(MessageViewHolder paramMessageViewHolder, EventCallback paramEventCallback)
  {
    this.messageViewHolder = paramMessageViewHolder;
    this.itemClickListener = paramEventCallback;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // The position is read at click time rather than at bind, so it stays correct after rows move;
    // event code 1 goes with it.
    this.itemClickListener.onEvent(this.messageViewHolder.getLayoutPosition(), 1);
  }
}
