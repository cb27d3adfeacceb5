/*
 * Lists the clubs the user has joined, loading them through ClubApi into a status layout with
 * retry, and the action bar offers back and reload. Joining a club (request 1) reloads the list on
 * any result. Setting the main club (request 2) returns a new list that replaces clubs, is saved
 * to the stored login user and is announced with an "event_club_icon_saved" broadcast.
 * Package-level static helpers let listener classes start these screens.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.bind.OnClick;
import com.common.lib.ui.CustomActionBar;
import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.common.lib.widget.StatusView;
import com.common.lib.widget.StatusViewBuilder;
import com.lanrevia.fanszone.FZApplication;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.helper.UserPrefs;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.page.GeneralWebViewActivity;
import com.lanrevia.fanszone.page.MainActivity;

import java.util.ArrayList;

@PageTrack
public class MyClubsActivity extends BaseActivity {

    @BindView(id = R.id.recyclerview)
    private RecyclerView recyclerView;
    private ClubApi clubApi;
    /**
     * Replaced wholesale by the list returned from SetMainClubActivity. gotoClubHome indexes into
     * it by adapter position.
     */
    ArrayList<Club> clubs = new ArrayList<>();
    ClubListAdapter adapter;
    StatusView pageLayout;

    static void gotoJoinClub(MyClubsActivity activity) {
        // Request code 1 is matched in onActivityResult, which reloads regardless of the result
        // code.
        activity.startActivityForResult(new Intent(activity, JoinClubActivity.class), 1);
    }

    static void gotoClubHome(MyClubsActivity activity, int position) {
        // The club id is passed inside an Object array to MainActivity.createClubIntent.
        activity.startActivity(MainActivity.createClubIntent(
                activity, new Object[]{activity.clubs.get(position).getClubId()}));
    }

    final void loadClubs() {
        // The loading state shows first, and MyClubsCallback handles the reply.
        pageLayout.showLoading();
        clubApi.getMyClubs(new MyClubsCallback(this));
    }

    final void saveJoinedClubs() {
        // 保存到本地
        FZApplication application = (FZApplication) getApplication();
        // Copies the current clubs into the login user and writes it back through UserPrefs.
        LoginUser user = application.getLoginUser();
        user.setJoinClubs(clubs);
        UserPrefs.saveLoginUser(getApplication(), user);
    }

    @OnClick(ids = R.id.btn_howto_create)
    private void gotoHowToCreate() {
        // The path is passed as is, and GeneralWebViewActivity is left to resolve it.
        startActivity(GeneralWebViewActivity.newIntent(
                this, getString(R.string.page_title_howto_create_club), "/home/fansclub_notice"));
    }

    @OnClick(ids = R.id.btn_setmain)
    private void gotoSetMain() {
        // Sends the current list. A RESULT_OK reply on code 2 carries the edited list under
        // "param_data".
        startActivityForResult(SetMainClubActivity.createIntent(this, clubs), 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            loadClubs();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The returned list replaces clubs before it goes to the adapter and is saved, so the
            // field, the adapter and the saved user all get the same list.
            clubs = (ArrayList<Club>) data.getSerializableExtra("param_data");
            adapter.setItems(clubs);
            // 保存到本地
            saveJoinedClubs();
            sendBroadcast(new Intent("event_club_icon_saved"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubApi = new ClubApi(this);

        // action bar
        CustomActionBar actionBar = getCustomActionBar();
        actionBar.setTitle(R.string.page_title_my_clubs);
        TextView leftView = actionBar.createTitleView();
        leftView.setText(R.string.btn_back);
        leftView.setOnClickListener(new BackClickListener(this));
        actionBar.setLeftView(leftView);

        ImageView rightView = new ImageView(this);
        rightView.setImageResource(R.drawable.ic_refresh_white);
        rightView.setOnClickListener(new ReloadClickListener(this));
        actionBar.setRightView(rightView);

        pageLayout = new StatusViewBuilder(this).build();
        pageLayout.setRetryListener(new MyClubsReloadListener(this));
        // The layout must be set before recyclerView is used below; recyclerView is the field
        // bound to R.id.recyclerview.
        setContentView(pageLayout.createDefaultLayout());

        // 坚向线性布局
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RectDrawable divider = new RectDrawable(
                this, 16, 16, R.color.page_bg_white);
        // Dividers are one pixel high, and the decoration's filter is an ItemLongClickListener.
        divider.setIntrinsicHeight(1);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider);
        itemDecoration.setFilter(new ItemLongClickListener(this));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);
        adapter = new ClubListAdapter(this);
        adapter.setItemClickListener(new ClubItemActionListener(this));
        recyclerView.setAdapter(adapter);

        // Runs last, after the adapter is attached, so the result lands in a ready list.
        loadClubs();
    }

}
