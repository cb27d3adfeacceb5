package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.bean.Message;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

import java.util.List;

/**
 * Renders one message; layout depends on its type: post, group, activity or other.
 */
public final class MessageViewHolder
  extends BaseViewHolder
{
  @BindView(id=2131296727)
  protected TextView authorView;
  @BindView(id=2131296726)
  protected ImageView avatarView;
  @BindView(id=2131296729)
  protected TextView contentView;
  @BindView(id=2131296728)
  protected TextView dateView;
  @BindView(id=2131296731)
  protected ImageView imageView;
  @BindView(id=2131296730)
  protected View subjectLayout;
  @BindView(id=2131296732)
  protected TextView subjectView;
  
  public MessageViewHolder(View paramView, EventCallback paramEventCallback)
  {
    super(paramView, paramEventCallback);
    // Avatar clicks are wired only when a callback exists; otherwise the avatar is inert.
    if (paramEventCallback != null) {
      this.avatarView.setOnClickListener(new MessageAvatarClickListener(this, paramEventCallback));
    }
  }
  
  @Override
  public final void onRecycled()
  {
    // Drops both images so recycled rows do not show stale pictures.
    super.onRecycled();
    this.avatarView.setImageResource(0);
    this.imageView.setImageResource(0);
  }
  
  @Override
  public final void bind(Context paramContext, int paramInt, Object paramObject)
  {
    Message localMessage = (Message)paramObject;
    String str = localMessage.getType();
    ImageLoader.displayRoundedWithPlaceholder(localMessage.getAvatar(), this.avatarView, 2130837706);
    this.dateView.setText(localMessage.getDate());
    // Type match ignores case; an unknown or null type falls to the final branch.
    if ("post".equalsIgnoreCase(str))
    {
      this.authorView.setText(localMessage.getAuthor());
      // Bracketed segments are colored in order by the two color resources passed below.
      String localContent = "[" + paramContext.getString(2131362201) + " ][" + localMessage.getContent() + "]";
      this.contentView.setText(StringUtils.fromHtmlWithColorResources(localContent, paramContext, new int[] { 2131165197, 2131165195 }));
      List<String> localImages = localMessage.getImages();
      // Only the first image is shown; a null or empty list hides the image view.
      if ((localImages != null) && (!localImages.isEmpty()))
      {
        this.imageView.setVisibility(0);
        ImageLoader.display(localImages.get(0), this.imageView);
      }
      else
      {
        this.imageView.setVisibility(8);
      }
      this.subjectLayout.setVisibility(0);
      this.subjectView.setText(localMessage.getSubject());
    }
    else
    {
      this.authorView.setText(localMessage.getAuthor());
      this.contentView.setText(localMessage.getContent());
      // Non-post messages never show an image, reset explicitly because holders are reused.
      this.imageView.setVisibility(8);
      if ("group".equalsIgnoreCase(str))
      {
        this.subjectLayout.setVisibility(0);
        this.subjectView.setText(localMessage.getClubName());
      }
      else if ("activity".equalsIgnoreCase(str))
      {
        this.subjectLayout.setVisibility(0);
        this.subjectView.setText(localMessage.getPartyName());
      }
      else
      {
        // Every branch sets subject visibility so a reused row never keeps the old state.
        this.subjectLayout.setVisibility(8);
      }
    }
  }
}
