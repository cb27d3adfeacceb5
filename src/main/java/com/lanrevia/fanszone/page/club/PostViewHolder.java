/*
 * Binds a regular post row and lays out up to three of its images in a horizontal strip. The strip
 * is filled by adding new views on each bind, so it relies on onRecycled to empty and hide it
 * first. Type tags mark gif and video images, and a spacer fills the rest of a row holding fewer
 * than three.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.widget.EventCallback;
import com.lanrevia.fanszone.widget.TagImageView;

import java.util.ArrayList;

/**
 * <p>
 * 动态列表项
 * 
 */
public class PostViewHolder extends PostViewHolder2 {

	@BindView(id = R.id.club_post_portrait)
	protected ImageView portrait;
	@BindView(id = R.id.club_post_vip)
	protected ImageView vip;
	@BindView(id = R.id.club_post_author)
	protected TextView author;
	@BindView(id = R.id.club_post_like)
	protected TextView likeCount;
	@BindView(id = R.id.club_post_comment)
	protected TextView commentCount;
	@BindView(id = R.id.club_post_image)
	protected LinearLayout imageLayout;
	@BindView(id = R.id.club_post_logo)
	protected ImageView clubLogo;

	/**
	 * 是否显示俱乐部图标
	 */
	private boolean showClubLogo = false;

	/**
	 * 动态图片尺寸
	 */
	private int imageHeight;
	/**
	 * Side in pixels of the square used when a post has exactly one image; the constructor reads
	 * it from resources.
	 */
	int singleImageSize;
	int spacing;

	public PostViewHolder(View itemView, EventCallback callback,
			boolean showClubLogo) {
		super(itemView, callback);
		this.showClubLogo = showClubLogo;
		if (callback != null) {
			portrait.setOnClickListener(new PortraitClickListener(this,
					callback));
		}

		Resources res = itemView.getResources();
		imageHeight = res.getDimensionPixelSize(R.dimen.image_height);
		singleImageSize = res.getDimensionPixelSize(R.dimen.single_image_size);
		spacing = res.getDimensionPixelSize(R.dimen.post_image_spacing);
	}

	/**
	 * Removing the added image views is what lets bind append fresh images without stacking them
	 * on a previous post's.
	 */
	@Override
	public final void onRecycled() {
		super.onRecycled();
		portrait.setImageResource(0);
		imageLayout.removeAllViews();
		imageLayout.setVisibility(View.GONE);
	}

	@Override
	public void bind(Context context, int position, Post data) {
		ImageLoader.displayWithPlaceholder(data.getMemberLogo(), portrait,
				R.drawable.hard_user_icon);
		vip.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
		author.setText(data.getNickName());
		author.setTextColor(context.getResources().getColor(
				data.isVip() ? R.color.text_yellow : R.color.text_black));
		content.setText(data.getContent());
		time.setText(data.getDateline());
		likeCount.setText(String.valueOf(data.getLikeCount()));
		commentCount.setText(String.valueOf(data.getCommentCount()));
		address.setText(data.getLocation());
		// The club logo shows only when the adapter enabled it and this post has a non-empty logo
		// address.
		if (showClubLogo && !TextUtils.isEmpty(data.getClubLogo())) {
			clubLogo.setVisibility(View.VISIBLE);
			ImageLoader.displayWithPlaceholder(data.getClubLogo(), clubLogo,
					R.drawable.default_group_logo);
		} else {
			clubLogo.setVisibility(View.GONE);
		}
		// 显示动态带图片
		ArrayList<String> images = data.getImages();
		if (images == null || images.isEmpty()) {
			return;
		}

		imageLayout.setVisibility(View.VISIBLE);

		int count = Math.min(images.size(), 3);
		for (int i = 0; i < count; i++) {
			TagImageView iv = new TagImageView(context);
			// The type list may be missing or shorter than the image list; such images get a null
			// type and therefore no tag.
			ArrayList<String> types = data.getImageTypes();
			String type = types != null && types.size() > i ? types.get(i)
					: null;
			if ("gif".equalsIgnoreCase(type)) {
				iv.setTagResource(R.drawable.gif_ic);
				iv.alignBottomRight();
			} else if("video".equalsIgnoreCase(type)) {
				iv.setTagResource(R.drawable.clock_ic);
			}
			
			LinearLayout.LayoutParams params;
			// A lone image shows whole inside a fixed square, and its listener hands the loaded
			// bitmap on to CoverSizeTask.
			if (count == 1 && i == 0) {
				iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
				params = new LinearLayout.LayoutParams(singleImageSize,
						singleImageSize);
				ImageLoader.displayWithListener(images.get(i), iv,
						new ImageLoadListener(this));
			} else {
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Several images split the width by equal weight at the shared height, with a 10
				// pixel gap after each image but the last.
				params = new LinearLayout.LayoutParams(0, imageHeight, 1f);
				if (i < count - 1) {
					params.rightMargin = 10;
				}
				ImageLoader.display(images.get(i), iv);
			}
			imageLayout.addView(iv, params);
		}

		// With two images, the images and this weight-1 spacer each take a third of the row, the
		// same width as in a three-image row.
		if (count < 3) {
			View placeholder = new View(context);
			imageLayout.addView(placeholder, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
		}
	}
}
