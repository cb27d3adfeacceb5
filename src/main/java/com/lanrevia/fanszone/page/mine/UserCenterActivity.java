/*
 * Profile screen for another user, opened with a user id extra. onCreate sets up the header and
 * the background image tied to the pull-scroll view. It also builds a non-refreshing list of the
 * user's clubs with dividers, then asks MemberApi to load the user. showUser fills the header, up
 * to four album thumbnails, the profile fields and the club list, and keeps the user in a field
 * that openJoinedClub and the dynamic ripple read. adjustRecyclerHeight sizes the club list from
 * one rendered row.
 */
package com.lanrevia.fanszone.page.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.util.ActivityUtils;
import com.common.lib.util.ViewUtils;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.handmark.pulltorefresh.library.HeaderRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshLinearRecyclerView;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.MemberApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.club.ClubDetailActivity;
import com.lanrevia.fanszone.widget.PullScrollView;
import com.lanrevia.fanszone.widget.RippleClickListener;
import com.lanrevia.fanszone.widget.RippleLayout;

import java.util.List;

@PageTrack
public class UserCenterActivity extends BaseActivity implements View.OnClickListener, RippleClickListener {
    private static final String PARAM_UID = "param_uid";

    @BindView(id = R.id.user_center_bg_view)
    private ImageView mBgView;
    @BindView(id = R.id.user_center_pull_scroll_layout)
    private PullScrollView mPullScrollView;
    @BindView(id = R.id.user_center_head_app_bar_layout)
    private View mHeadLayout;
    @BindView(id = R.id.user_center_head_login_layout)
    private View mLoginHeadLayout;
    @BindView(id = R.id.user_center_head_logout_layout)
    private View mLogoutHeadLayout;
    @BindView(id = R.id.user_center_dynamic_layout, listenClick = true)
    private RippleLayout mDynamicLayout;
    @BindView(id = R.id.user_center_vip_view)
    ImageView mVipHeadView;
    @BindView(id = R.id.user_center_avatar_view)
    ImageView mAvatarHeadView;
    @BindView(id = R.id.user_center_nickname_text_view)
    TextView mNicknameHeadView;
    @BindView(id = R.id.user_center_gender_text_view)
    ImageView mGenderHeadView;
    @BindView(id = R.id.user_center_coins_text_view)
    TextView mCoinsHeadView;
    @BindView(id = R.id.user_center_president_layout)
    View mPresidentLayout;
    @BindView(id = R.id.user_center_album_layout)
    LinearLayout mAlbumLayout;
    @BindView(id = R.id.user_center_name_text_view)
    TextView mNameView;
    @BindView(id = R.id.user_center_gender_view)
    TextView mGenderView;
    @BindView(id = R.id.user_center_birthday_view)
    TextView mBirthdayView;
    @BindView(id = R.id.user_center_mobile_view)
    TextView mMobileView;
    @BindView(id = R.id.user_center_address_view)
    TextView mAddressView;
    @BindView(id = R.id.user_center_introduction_view)
    TextView mIntroductionView;
    @BindView(id = R.id.user_center_user_clubs_recycler_view)
    PullToRefreshLinearRecyclerView mUserClubRecyclerView;

    HeaderRecyclerView recyclerView;
    /**
     * Null until showUser runs, and openJoinedClub and onRippleEnd both check it before use.
     */
    User user;
    private int userId;
    private MemberApi userLoader;
    UserClubAdapter clubAdapter;

    /**
     * The id is stored under PARAM_UID and read back in onCreate, where a missing extra gives 0.
     */
    public static Intent createIntent(Context context, int uid) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra(PARAM_UID, uid);
        return intent;
    }

    /**
     * Opens the club at the given position in the loaded user's joined clubs. Nothing happens
     * before a user is loaded or when that list is null or empty.
     */
    void openJoinedClub(int position) {
        if (user != null) {
            List<Club> joinClubs = user.getJoinClubs();
            if (joinClubs != null && !joinClubs.isEmpty()) {
                startActivity(ClubDetailActivity.createIntent(this, joinClubs.get(position).getClubId()));
            }
        }
    }

    /**
     * Binds a loaded user to the views and stores it in the user field. It dereferences the user
     * and its vip object straight away.
     */
    void showUser(User loadedUser) {
        user = loadedUser;
        ImageLoader.displayWithPlaceholder(user.getMemberLogo(), mAvatarHeadView, R.drawable.default_avatar);
        mVipHeadView.setVisibility(user.getVip().isVip() ? View.VISIBLE : View.GONE);
        // Gender code 2 picks the female icon, and any other value shows the male one; the label
        // below follows the same rule.
        ImageLoader.displayWithPlaceholder(null, mGenderHeadView, user.getGender() == 2 ? R.drawable.icon_female : R.drawable.icon_male);
        mNicknameHeadView.setText(user.getNickName());
        mCoinsHeadView.setText("\u91d1\u5e01:" + user.getGold());
        // Clears the coin label's background and sets its text colour to -1, which as an ARGB int
        // is opaque white.
        mCoinsHeadView.setBackgroundResource(0);
        mCoinsHeadView.setTextColor(-1);

        // Clearing first means a later call replaces the thumbnails instead of appending to them.
        mAlbumLayout.removeAllViews();
        List<String> dynamic = user.getDynamic();
        if (dynamic != null && !dynamic.isEmpty()) {
            // The bound i <= 3 allows indices 0 to 3, so there are at most four thumbnails. Blank
            // URLs are skipped but still use up an index, so five URLs with one blank among the
            // first four give three images.
            for (int i = 0; i < dynamic.size() && i <= 3; i++) {
                String imageUrl = dynamic.get(i);
                if (!TextUtils.isEmpty(imageUrl)) {
                    ImageView imageView = new ImageView(this);
                    // square thumbnails sized to the album row, or 50dp before it is laid out
                    int size;
                    if (mAlbumLayout.getHeight() == 0) {
                        size = ActivityUtils.dpToPx(this, 50.0F);
                    }
                    else {
                        size = mAlbumLayout.getHeight();
                    }
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    // The margin test uses the index, so if index 0 was blank, the first visible
                    // image still gets the 10dp left margin.
                    if (i > 0) {
                        params.setMargins(ActivityUtils.dpToPx(this, 10.0F), 0, 0, 0);
                    }
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setLayoutParams(params);
                    ImageLoader.displayWithPlaceholder(imageUrl, imageView, R.color.grey_image_placeholder);
                    mAlbumLayout.addView(imageView);
                }
            }
        }

        mGenderView.setText(user.getGender() == 2 ? R.string.gender_female : R.string.gender_male);
        mBirthdayView.setText(user.getBirthday());
        mAddressView.setText(user.getAddress());
        mIntroductionView.setText(user.getIntroduce());
        List<Club> joinClubs = user.getJoinClubs();
        // openJoinedClub reads this same list from user, so a position in the adapter indexes the
        // matching club.
        clubAdapter.setItems(joinClubs);
        // Real name and mobile are shown only to a logged-in admin of one of this user's clubs.
        if (FZApplication.getInstance().isTokenValid() && FZApplication.getInstance().getLoginUser().isAdminForUser(user)) {
            mPresidentLayout.setVisibility(View.VISIBLE);
            mNameView.setText(user.getRealname());
            mMobileView.setText(user.getMobile());
        }
        else {
            mPresidentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CustomActionBar toolbar = getCustomActionBar();
        toolbar.setUpViews();
        toolbar.setPaddingEnabled(true);
        toolbar.clearBackground();
        setContentView(R.layout.fragment_user_center);

        // The logged-in header form is always used here, whatever the viewer's own login state.
        mLogoutHeadLayout.setVisibility(View.GONE);
        mLoginHeadLayout.setVisibility(View.VISIBLE);

        // Measuring with unspecified specs (0, 0) gives the header its natural height before
        // layout, and the background is sized to that height and set as the pull-scroll header.
        // The null checks skip this step when the layout lacks any of the three views.
        if (mBgView != null && mHeadLayout != null && mPullScrollView != null) {
            mBgView.setImageResource(R.drawable.default_bg_homecentre);
            mHeadLayout.measure(0, 0);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeadLayout.getMeasuredHeight());
            mBgView.setLayoutParams(layoutParams);
            mPullScrollView.setHeaderView(mBgView);
        }

        // Pull-to-refresh is turned off, and the wrapper is used only for its inner
        // HeaderRecyclerView.
        mUserClubRecyclerView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
        recyclerView = (HeaderRecyclerView) mUserClubRecyclerView.getRefreshableView();
        clubAdapter = new UserClubAdapter(this);
        clubAdapter.setItemClickListener(new UserCenterItemListener(this));
        recyclerView.setAdapter(clubAdapter);

        // Dividers are one pixel tall, which matches the one pixel per divider that
        // adjustRecyclerHeight adds.
        RectDrawable itemDecoration = new RectDrawable(this, 0, 12, R.color.grey_divider_level_1);
        itemDecoration.setIntrinsicHeight(1);
        DividerItemDecoration decoration = new DividerItemDecoration(itemDecoration);
        decoration.setFilter(new UserCenterSelectableFilter(this));
        recyclerView.addItemDecoration(decoration);

        ViewUtils.addOneShotLayoutListener(recyclerView, new UserCenterClickListener(this));
        mDynamicLayout.setRippleListener(this);

        // A missing uid extra gives 0, and that value is still passed to the loader.
        userId = getIntent().getIntExtra(PARAM_UID, 0);
        // The loader is created at most once per activity instance.
        if (userLoader == null) {
            userLoader = new MemberApi(this);
        }
        userLoader.loadOthersUser(userId, new UserCenterUserCallback(this));
    }

    @Override
    public final void onRippleEnd(RippleLayout root, boolean cancelled) {
        if (!cancelled) {
            switch (root.getId()) {
                case R.id.user_center_dynamic_layout:
                    if (user == null) {
                        showLongToast(R.string.user_not_found_warning);
                    }
                    else {
                        startActivity(UserDynamicActivity.createIntent(this, user.getUid()));
                    }
                    break;
            }
        }
    }

    /**
     * Sets the recycler height to the height of clubAdapter's current row view times the item
     * count of the adapter argument, plus the divider pixels and 5px extra. For 3 rows of 60px,
     * the height is 180 + 2 + 5 = 187. It returns false and leaves the size unchanged when the
     * adapter is null or no row view exists yet.
     */
    public final boolean adjustRecyclerHeight(PullToRefreshLinearRecyclerView recycler, RecyclerView.Adapter<?> adapter) {
        boolean ok = false;
        if (adapter != null) {
            View view = clubAdapter.getCurrentView();
            if (view != null) {
                int height = view.getHeight() * adapter.getItemCount();
                ViewGroup.LayoutParams params = recycler.getLayoutParams();
                // one pixel per divider between items, plus a small extra margin
                params.height = height + (adapter.getItemCount() - 1);
                params.height += 5;
                recycler.setLayoutParams(params);
                ok = true;
            }
        }

        return ok;
    }

}
