package com.lanrevia.fanszone.page.club;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.lib.bind.BindView;
import com.common.lib.image.ImageLoader;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.widget.BaseViewHolder;
import com.lanrevia.fanszone.widget.EventCallback;

final class ClubViewHolder extends BaseViewHolder {
    @BindView(id = R.id.setmainclub_logo_imageview)
    private ImageView logo;
    @BindView(id = R.id.setmainclub_number_textview)
    private TextView number;
    @BindView(id = R.id.setmainclub_area_textview)
    private TextView area;
    @BindView(id = R.id.setmainclub_main_imageview)
    private ImageView main;
    @BindView(id = R.id.setmainclub_name_textview)
    private TextView name;

    public ClubViewHolder(View itemView, EventCallback callback) {
        super(itemView, callback);
    }

    @Override
    public final void bind(Context context, int position, Object data) {
        Club club = (Club) data;
        // A default club logo stands in until the icon loads, or when it cannot be loaded.
        ImageLoader.displayWithPlaceholder(club.getIcon(), this.logo, R.drawable.default_club_logo);
        this.name.setText(club.getName());
        // Label and value are joined with a colon and no space, e.g. a label followed by ":25".
        this.number.setText(new StringBuilder(String.valueOf(context.getString(R.string.club_members_label))).append(":").append(club.getMembers()).toString());
        this.area.setText(new StringBuilder(String.valueOf(context.getString(R.string.club_area_label))).append(":").append(club.getArea()).toString());
        // The main-club marker is shown through the view's selected state rather than its
        // visibility.
        this.main.setSelected(club.isMain());
    }
}
