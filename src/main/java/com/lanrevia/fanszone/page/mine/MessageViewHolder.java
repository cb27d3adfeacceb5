/*
 * Binds one message row: avatar, author, date, content, an optional image and an optional subject
 * line, with the layout chosen by the message type. The adapter creates it, and avatar taps reach
 * the item callback through MessageAvatarClickListener.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Message;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

import java.util.List;

public final class MessageViewHolder
  extends BaseViewHolder
{
  @BindView(id=R.id.mine_item_message_author_tv)
  protected TextView authorView;
  @BindView(id=R.id.mine_item_message_avatar_iv)
  protected ImageView avatarView;
  @BindView(id=R.id.mine_item_message_content_tv)
  protected TextView contentView;
  @BindView(id=R.id.mine_item_message_date_tv)
  protected TextView dateView;
  @BindView(id=R.id.mine_item_message_image_iv)
  protected ImageView imageView;
  @BindView(id=R.id.mine_item_message_subject_layout)
  protected View subjectLayout;
  @BindView(id=R.id.mine_item_message_subject_tv)
  protected TextView subjectView;
  
  public MessageViewHolder(View paramView, EventCallback paramEventCallback)
  {
    super(paramView, paramEventCallback);
    // Without a callback the avatar gets no listener, so tapping it does nothing.
    if (paramEventCallback != null) {
      this.avatarView.setOnClickListener(new MessageAvatarClickListener(this, paramEventCallback));
    }
  }
  
  @Override
  public final void onRecycled()
  {
    super.onRecycled();
    // Clearing both images keeps a reused row from showing the previous message's pictures before
    // new ones load.
    this.avatarView.setImageResource(0);
    this.imageView.setImageResource(0);
  }
  
  @Override
  public final void bind(Context paramContext, int paramInt, Object paramObject)
  {
    Message localMessage = (Message)paramObject;
    String str = localMessage.getType();
    ImageLoader.displayRoundedWithPlaceholder(localMessage.getAvatar(), this.avatarView, R.drawable.default_avatar);
    this.dateView.setText(localMessage.getDate());
    // Type matching ignores case; a null type matches none of the names, so it takes the plain
    // branch with the subject hidden.
    if ("post".equalsIgnoreCase(str))
    {
      this.authorView.setText(localMessage.getAuthor());
      // Post content is wrapped as [reply label ][content] and rendered as HTML with two colour
      // resources applied.
      String localContent = "[" + paramContext.getString(R.string.message_reply) + " ][" + localMessage.getContent() + "]";
      this.contentView.setText(StringUtils.fromHtmlWithColorResources(localContent, paramContext, new int[] { R.color.message_content, R.color.message_label }));
      List<String> localImages = localMessage.getImages();
      // Only the first image is shown; a null or empty list hides the image view.
      if ((localImages != null) && (!localImages.isEmpty()))
      {
        this.imageView.setVisibility(View.VISIBLE);
        ImageLoader.display(localImages.get(0), this.imageView);
      }
      else
      {
        this.imageView.setVisibility(View.GONE);
      }
      this.subjectLayout.setVisibility(View.VISIBLE);
      this.subjectView.setText(localMessage.getSubject());
    }
    else
    {
      this.authorView.setText(localMessage.getAuthor());
      this.contentView.setText(localMessage.getContent());
      // Each branch sets image and subject visibility itself, because a reused holder keeps
      // whatever the last bind left.
      this.imageView.setVisibility(View.GONE);
      // Groups show the club name and activities the party name; any other type hides the subject
      // line.
      if ("group".equalsIgnoreCase(str))
      {
        this.subjectLayout.setVisibility(View.VISIBLE);
        this.subjectView.setText(localMessage.getClubName());
      }
      else if ("activity".equalsIgnoreCase(str))
      {
        this.subjectLayout.setVisibility(View.VISIBLE);
        this.subjectView.setText(localMessage.getPartyName());
      }
      else
      {
        this.subjectLayout.setVisibility(View.GONE);
      }
    }
  }
}
