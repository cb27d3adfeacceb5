/*
 * Lets the user pick a main club from the list passed in under "param_data". onCreate shows the
 * list and records the index of the first club marked main. Tapping another row shows the loading
 * dialog and calls setHotClub, and SetMainCallback handles the reply for that position.
 */
package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.common.lib.widget.DividerItemDecoration;
import com.common.lib.widget.RectDrawable;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.api.ClubApi;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.helper.PageTrack;
import com.lanrevia.fanszone.page.BaseActivity;
import com.lanrevia.fanszone.widget.LoadingDialog;

import java.util.ArrayList;

@PageTrack
public class SetMainClubActivity extends BaseActivity {

    private RecyclerView recyclerView;
    ArrayList<Club> clubs = new ArrayList<>();
    ClubAdapter adapter;
    ClubApi clubApi;
    LoadingDialog loadingDialog;
    /**
     * Defaults to 0 when no club is marked main.
     */
    int mainPosition = 0;

    static void selectMainClub(SetMainClubActivity activity, int position) {
        // Tapping the current main club does nothing, so no request is sent.
        if (activity.mainPosition != position) {
            activity.loadingDialog.show();
            // The position goes to the callback along with the club id.
            activity.clubApi.setHotClub(activity.clubs.get(position).getClubId(),
                    new SetMainCallback(activity, position));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubApi = new ClubApi(this);

        // 设置标题
        getCustomActionBar().setTitle(R.string.page_title_setmain_club);

        // 坚向线性布局
        recyclerView = new RecyclerView(this);
        recyclerView.setBackgroundColor(Color.WHITE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setContentView(recyclerView);

        RectDrawable divider = new RectDrawable(
                this, 16, 16, R.color.page_bg_white);
        divider.setIntrinsicHeight(1);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(divider);
        itemDecoration.setFilter(new SelectInterceptor(this));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setHasFixedSize(true);

        // 设置数据
        adapter = new ClubAdapter(this);
        adapter.setItemClickListener(new ClubEventListener(this));
        recyclerView.setAdapter(adapter);

        // The dialog is created here and reused by selectMainClub for each request.
        loadingDialog = LoadingDialog.showLoadingDialog(this, getString(R.string.loading_text));
        // The list from the intent replaces the initial empty one before the adapter gets it;
        // createIntent stores it under the same key.
        clubs = (ArrayList<Club>) getIntent().getSerializableExtra("param_data");

        // 获取主队
        for (int i = 0; i < clubs.size(); i++) {
            Club item = clubs.get(i);
            // Stops at the first main club. For example, with only the second of three marked,
            // mainPosition becomes 1.
            if (item.isMain()) {
                mainPosition = i;
                break;
            }
        }
        adapter.setItems(clubs);
    }

    public static Intent createIntent(Context context, ArrayList<Club> clubs) {
        Intent intent = new Intent(context, SetMainClubActivity.class);
        intent.putExtra("param_data", clubs);
        return intent;
    }

}
