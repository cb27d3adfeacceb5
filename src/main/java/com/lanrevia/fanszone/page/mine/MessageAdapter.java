/*
 * Supplies message rows to a RecyclerView, each row built as a MessageViewHolder from the
 * item_my_message layout.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import com.lanrevia.fanszone.R;

import com.lanrevia.fanszone.bean.Message;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

public final class MessageAdapter
  extends BaseRecyclerAdapter<Message>
{
  public MessageAdapter(Context paramContext)
  {
    super(paramContext);
  }
  
  @Override
  public final int getItemViewType(int paramInt)
  {
    // Every position reports the same type, so all rows share one holder pool.
    return 2;
  }
  
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
  {
    // The base adapter's item callback is handed on, so avatar taps in a row can reach it.
    MessageViewHolder localMessageViewHolder = new MessageViewHolder(this.inflater.inflate(R.layout.item_my_message, paramViewGroup, false), this.itemClickListener);
    return localMessageViewHolder;
  }
}
