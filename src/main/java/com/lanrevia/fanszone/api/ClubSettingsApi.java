/*
 * Builds club-settings change requests; each one is a toast(1, ...) call against a manage endpoint
 * and carries fid plus a single field. setJoinType reads its reply with MessageParser, while
 * editName and editDescription use their own String parsers built with key "data".
 */
package com.lanrevia.fanszone.api;

import android.content.Context;

import com.common.lib.http.HttpCallback;
import com.common.lib.http.HttpRequest;

public final class ClubSettingsApi extends BaseRequest {

    public ClubSettingsApi(Context context) {
        super(context);
    }

    /**
     * joinType is sent unchanged as jointype, and this method does not check its value.
     */
    public final void setJoinType (final int fid, String joinType, HttpCallback<String> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/manage/set_addition", callback);
        request.addParam("fid", fid);
        request.addParam("jointype", joinType);
        request.setParser(new MessageParser());
    }

    /**
     * The name is sent as given, so an empty string reaches the endpoint unchanged.
     */
    public final void editName (final int fid, String name, HttpCallback<String> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/manage/edit_name", callback);
        request.addParam("fid", fid);
        request.addParam("name", name);
        request.setParser(new EditNameCallback(this, "data"));
    }

    public final void editDescription(final int fid, String description, HttpCallback<String> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/manage/edit_description", callback);
        request.addParam("fid", fid);
        request.addParam("description", description);
        request.setParser(new EditDescriptionCallback(this, "data"));
    }
}
