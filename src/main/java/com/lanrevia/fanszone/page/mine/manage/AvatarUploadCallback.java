/*
 * Reacts to the avatar upload started by MyInfoActivity; each outcome dismisses the activity's
 * progress dialog and deletes the temporary avatar file. On success it reads the reply's "code"
 * and "data" fields through the two small parsers. It then stores and shows the new logo and
 * broadcasts a refresh. When gold was awarded it also shows a gold toast.
 */
package com.lanrevia.fanszone.page.mine.manage;

import com.common.lib.image.ImageLoader;
import com.common.lib.upload.UploadCallback;
import com.common.lib.util.JsonMapper;
import com.common.lib.util.StringUtils;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.R;
import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.widget.CustomToast;
import com.lanrevia.fanszone.widget.GoldToast;

import java.io.File;

final class AvatarUploadCallback implements UploadCallback {
    final MyInfoActivity activity;
    private final File tempFile;

    AvatarUploadCallback(MyInfoActivity activity, File avatarFile) {
        this.activity = activity;
        this.tempFile = avatarFile;
    }

    @Override
    public final void onFailure() {
        // Failure shows a generic toast; the temp file is removed here just as in the success and
        // cancel paths.
        this.activity.progressDialog.dismiss();
        new CustomToast(this.activity).showShort();
        this.tempFile.delete();
    }

    @Override
    public final void onSuccess(String data) {
        this.activity.progressDialog.dismiss();
        try {
            // A code other than 200 shows a generic toast and returns, and the finally block still
            // deletes the temp file.
            int status = new CodeIntParser(this, "code").parse(data).intValue();
            if (status != 200) {
                new CustomToast(this.activity).showShort();
                return;
            }
            this.activity.showLongToast(R.string.upload_user_logo_successful);
            JsonElement json = new DataJsonParser(this, "data").parse(data);
            // The server answers either with the bare logo URL or with a user object
            User user;
            if (json.isJsonPrimitive()) {
                String url = json.getAsString();
                if (StringUtils.isNullOrEmpty(url)) {
                    user = null;
                } else {
                    user = new User();
                    user.setMemberLogo(url);
                }
            } else if (json.isJsonObject()) {
                // An object reply is mapped to a User, which may carry both a logo URL and a gold
                // amount.
                user = JsonMapper.parseElement(json, User.class, null);
            } else {
                user = null;
            }
            if (user == null) {
                return;
            }
            // The new logo is saved locally and the personal center is told to redraw, only when
            // the server returned a non-empty logo URL.
            if (!StringUtils.isNullOrEmpty(user.getMemberLogo())) {
                this.activity.user.setMemberLogo(user.getMemberLogo());
                ImageLoader.displayWithPlaceholder(user.getMemberLogo(), this.activity.mAvatarView, R.drawable.default_img_1x1);
                MyInfoActivity.sendRefreshBroadcast(this.activity);
            }
            // Gold is checked even when the logo is empty; for example, an object reply with an
            // empty logo and gold 5 skips the logo update but still shows the gold toast.
            if (user.getGold() > 0) {
                new GoldToast(this.activity).showGoldFromRes(R.string.send_gold_format, user.getGold());
            }
        } catch (Exception e) {
        } finally {
            // Runs on every way out of the try, including the early returns and any parse
            // exception, which the empty catch absorbs.
            this.tempFile.delete();
        }
    }

    @Override
    public final void onCancel() {
        this.activity.progressDialog.dismiss();
        this.tempFile.delete();
    }
}
