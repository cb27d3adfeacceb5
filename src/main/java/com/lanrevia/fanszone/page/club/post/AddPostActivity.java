/*
 * Plain post screen. It shows the located province and city, and submits the text plus any
 * uploaded images with special set to 0. A post needs text or at least one image, and it is held
 * back until every image has finished uploading.
 */
package com.lanrevia.fanszone.page.club.post;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.common.lib.bind.BindView;
import com.common.lib.util.ActivityUtils;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.helper.PageTrack;

import java.util.HashMap;

/**
 * 发贴
 */
@PageTrack
public class AddPostActivity extends BaseAddPostActivity {

    @BindView(id = R.id.add_post_location, listenClick = true)
    private TextView locationView;
    @BindView(id = R.id.addpost_content)
    private EditText contentView;

    // init views
    @Override
    protected final void setupTitleBar() {
        super.setupTitleBar();
        getCustomActionBar().setTitle(R.string.add_post);
    }

    @Override
    protected final void initViews() {
        setContentView(R.layout.addpost_simple);
        super.initViews();
    }

    // onClick handlers
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    // location handler
    @Override
    public void onReceiveLocation(BDLocation result) {
        // The base handler sets location only for a result that has a province, so the label is
        // filled once with a usable fix and shows the province, a space, then the city.
        super.onReceiveLocation(result);
        if (location != null) {
            locationView.setText(new StringBuilder(String.valueOf(location.getProvince())).append(" ").append(location.getCity()).toString());
        }
    }

    // submit
    @Override
    protected final void submit() {
        ActivityUtils.hideSoftInput(this);
        // 校验
        String content = contentView.getText().toString().trim();
        // Either text or an image is enough; for example, empty text with one uploaded image is
        // posted with an empty message.
        if (content.length() > 0 || images.size() > 0) {
            if (isAllImagesUploaded()) {
                HashMap<String, String> map = buildParams();
                map.put("special", "0");
                map.put("message", content);
                loadingDialog.show();
                // buildParams supplies the club id, attachments and location; this screen adds
                // only special and message.
                postApi.postNewFeed(map, new AddPostCallback(this));
            } else {
                showLongToast(R.string.image_upload_wait);
            }
        } else {
            showLongToast(R.string.post_add_content_error);
        }
    }
}
