/*
 * Chooses among three post row types: party posts get type 2, vote posts 3 and all others 1. Party
 * is checked first, so a post flagged as both is drawn as a party. Vote and plain posts share
 * club_post_item_layout but use different holders. showAuthor reaches only the party holder, and
 * showClubLogo only the other two.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.widget.BaseRecyclerAdapter;

/**
 * 动态列表适配器
 * 
 */
public final class PostAdapter extends BaseRecyclerAdapter<Post> {
	/**
	 * 是否显示用户名称
	 */
	private boolean showAuthor;
	/**
	 * 是否显示俱乐部logo图标
	 */
	private boolean showClubLogo = false;

	/**
	 * @param context
	 *            上下文
	 * @param showAuthor
	 *            是否显示用户名称
	 */
	public PostAdapter(Context context, boolean showAuthor) {
		super(context);
		this.showAuthor = showAuthor;
	}

	/**
	 * This constructor turns on both author names and club logos, while the two-argument one
	 * leaves club logos off.
	 */
	public PostAdapter(Context context) {
		super(context);
		showAuthor = true;
		showClubLogo = true;
	}

	@Override
	public final int getItemViewType(int position) {
		Post post = items.get(position);
		return post.isParty() ? 2 : (post.isVote() ? 3 : 1);
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		PostViewHolder2 holder;
		if (viewType == 2) {
			View view = inflater.inflate(R.layout.post_list_party_item, parent, false);
			holder = new PartyViewHolder(view, itemClickListener, showAuthor);
		} else if(viewType == 3) {
			View view = inflater.inflate(R.layout.club_post_item_layout, parent, false);
			holder = new VotePostViewHolder(view, itemClickListener, showClubLogo);
		} else {
			View view = inflater.inflate(R.layout.club_post_item_layout, parent, false);
			holder = new PostViewHolder(view, itemClickListener, showClubLogo);
		}
		return holder;
	}
}
