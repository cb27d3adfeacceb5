/*
 * Builds the HTTP requests for fan-club features: membership, guide lists, areas, activities,
 * albums and pictures, feeds, news, members, blacklist and management. Each instance method gets a
 * request from the inherited toast call, using a URL under ServerEnvironment.getApiHost() and the
 * caller's callback, adds form parameters and then attaches a parser. That parser is either
 * MessageParser or one of this package's BaseParser subclasses built with key "data", and it
 * yields the type the callback expects. Optional cursors and page numbers are sent only when they
 * are positive or non-empty. The five feed-style list methods return their request, and the two
 * static upload helpers build UploadAsyncTask objects through createRequest instead.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;
import android.text.TextUtils;

import com.common.lib.http.HttpCallback;
import com.common.lib.http.HttpRequest;
import com.common.lib.upload.UploadAsyncTask;
import com.common.lib.upload.UploadCallback;
import com.common.lib.util.StringUtils;
import com.google.gson.JsonElement;
import com.lanrevia.fanszone.bean.Address;
import com.lanrevia.fanszone.bean.Album;
import com.lanrevia.fanszone.bean.AlbumPicture;
import com.lanrevia.fanszone.bean.Club;
import com.lanrevia.fanszone.bean.ClubManageInfo;
import com.lanrevia.fanszone.bean.ClubRoleInfo;
import com.lanrevia.fanszone.bean.ClubUser;
import com.lanrevia.fanszone.bean.DynamicList;
import com.lanrevia.fanszone.bean.JoinClubResult;
import com.lanrevia.fanszone.bean.MemberList;
import com.lanrevia.fanszone.bean.NewsList;
import com.lanrevia.fanszone.bean.PartyUserList;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.bean.TeamClubList;
import com.lanrevia.fanszone.bean.User;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ClubApi extends BaseRequest {

    public ClubApi(Context context) {
        super(context);
    }

    /**
     * Joining and leaving share one endpoint through setHeaderAction; only the action value
     * differs, "join" here and "out" in leaveClub.
     */
    public final void joinClub(int fid, HttpCallback<JoinClubResult> callback) {
        setHeaderAction("join", fid, callback);
    }

    public final void leaveClub(int fid, HttpCallback<JoinClubResult> callback) {
        setHeaderAction("out", fid, callback);
    }

    /**
     * Sends fid and the action word to the header endpoint, and JoinClubCallback turns the reply
     * into a JoinClubResult for either action.
     */
    private void setHeaderAction(String action, int fid, HttpCallback<JoinClubResult> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/header/botton", callback);
        request.addParam("fid",    fid);
        request.addParam("action", action);
        request.setParser(new JoinClubCallback(this, "data"));
    }

    /**
     * Adds no parameters of its own; MyClubsCallback takes the list from the "fansclub_list"
     * member inside the data element.
     */
    public final void getMyClubs(HttpCallback<ArrayList<Club>> callback) {
        toast(0, ServerEnvironment.getApiHost() + "/member/mine/fansclub", callback)
                .setParser(new MyClubsCallback(this, "data"));
    }

    /**
     * Both filters are optional and location is sent under the name "page", while pagesize is
     * fixed at 20; for example, getGuide(0, 2, cb) sends page=2 and pagesize=20 with no fid.
     */
    public final void getGuide(int fid, int location, HttpCallback<TeamClubList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/guide", callback);
        if (fid > 0) {
            request.addParam("fid", fid);
        }
        if (location > 0) {
            request.addParam("page", location);
        }
        request.addParam("pagesize", 20);
        request.setParser(new GuideCallback(this, "data"));
    }

    /**
     * Uses the same URL as getAreaList but never sends an id, and it is parsed by AllAreasCallback
     * instead of AreaListCallback.
     */
    public final void getAllAreas(HttpCallback<Address> callback) {
        toast(0, ServerEnvironment.getApiHost() + "/fansclub/area/getlist", callback)
                .setParser(new AllAreasCallback(this, "data"));
    }

    public final void getAreaList(String id, HttpCallback<Address> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/area/getlist", callback);
        // id must be a numeric string: Integer.valueOf throws NumberFormatException for null or
        // non-digit text before the parser is set. "0" or a negative value sends no id, which
        // matches getAllAreas, and a positive id is sent as the original string, so "007" stays
        // "007".
        if (Integer.valueOf(id) > 0) {
            request.addParam("id", id);
        }
        request.setParser(new AreaListCallback(this, "data"));
    }

    /**
     * Uses two cursors that are each sent only when positive, startId as start_id and endId as
     * last_id, with pagesize fixed at 10; for example, getActivities(5, 0, 120, cb) sends fid=5,
     * last_id=120 and pagesize=10.
     */
    public final HttpRequest<?> getActivities(int fid, int startId, int endId, HttpCallback<ArrayList<Post>> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/activity", callback);
        request.addParam("fid", fid);
        if (startId > 0) {
            request.addParam("start_id", startId);
        }
        if (endId > 0) {
            request.addParam("last_id", endId);
        }
        request.addParam("pagesize", 10);
        request.setParser(new ActivityCallback(this, "data"));
        return request;
    }

    /**
     * lastId is a string cursor sent as endid; a null or empty value skips it, because
     * TextUtils.isEmpty is true for both, and asks for the first page.
     */
    public final HttpRequest<?> getAlbums (int id, String lastId, HttpCallback<Album.AlbumList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/album/index", callback);
        request.addParam("fid", id);
        if (!TextUtils.isEmpty(lastId)) {
            request.addParam("endid", lastId);
        }
        request.addParam("pagesize", 10);
        request.setParser(new AlbumListCallback(this, "data"));
        return request;
    }

    /**
     * @param callback result is int
     */
    public final void saveAlbum(int fid, Album album, HttpCallback<Integer> callback) {
        // A positive album id selects the rename endpoint and adds albumid; zero or a negative id
        // creates a new album with only fid and the name under "an".
        String action;
        boolean isEdit = album.getAlbumId() > 0;
        if (isEdit) {
            action = "/fansclub/album_manage/edit_name";
        } else {
            action = "/fansclub/album_manage/create";
        }
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + action, callback);
        request.addParam("fid", fid);
        if (isEdit) {
            request.addParam("albumid", album.getAlbumId());
        }
        request.addParam("an", album.getName());
        // SaveAlbumCallback reduces the reply to its albumid, so create and rename both give the
        // callback an Integer.
        request.setParser(new SaveAlbumCallback(this, "data"));
    }

    /**
     * Deletes a whole album by id, and MessageParser turns the reply into the String result.
     */
    public final void deleteAlbum(int fid, int albumId, HttpCallback<String> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/album_manage/delete", callback);
        request.addParam("fid",    fid);
        request.addParam("albumid", albumId);
        request.setParser(new MessageParser());
    }

    /**
     * Pages like getAlbums with an endid string cursor, but scopes the list to one album, uses
     * pagesize 20 and parses through AlbumPictureListParser.
     */
    public final void getAlbumPics (int fid, int albumId, String lastId, HttpCallback<AlbumPicture.PictureList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/album/pics", callback);
        request.addParam("fid",     fid);
        request.addParam("albumid", albumId);
        if (!TextUtils.isEmpty(lastId)) {
            request.addParam("endid", lastId);
        }
        request.addParam("pagesize", 20);
        request.setParser(new AlbumPictureListParser(this, "data"));
    }

    public final void deleteAlbumPics(int fid, int albumId, ArrayList<AlbumPicture> pictures,
                                      HttpCallback<String> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/album_manage/delete_pics", callback);
        request.addParam("fid",     fid);
        request.addParam("albumid", albumId);
        // Joins the picture ids into one comma-separated value; for example, ids 3, 7 and 9 become
        // "3,7,9".
        StringBuilder builder = new StringBuilder();
        for (AlbumPicture picture : pictures) {
            builder.append(picture.getId()).append(',');
        }
        // With an empty list the builder stays empty, and without this guard deleteCharAt(-1)
        // would throw; an empty list therefore sends picids as "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);  // remove the last ','
        }
        request.addParam("picids", builder.toString());
        request.setParser(new MessageParser());
    }

    /**
     * Static, so it needs no ClubApi instance; it attaches fid, albumid and the file under
     * "uploadfile" and sets a connect timeout of 20000 and a read timeout of 120000.
     */
    public static UploadAsyncTask uploadAlbumPic(int fid, int albumId, File picture,
                                                           UploadCallback callback) {
        UploadAsyncTask task = createRequest(
                ServerEnvironment.getApiHost() + "/fansclub/album_manage/upload_pic", callback);
        task.addParam("fid", fid);
        task.addParam("albumid", albumId);
        task.addParam("uploadfile", picture);
        task.setConnectTimeout(20000);
        task.setReadTimeout(120000);
        return task;
    }

    /**
     * Has the same file field and timeouts as uploadAlbumPic but posts to the feed upload endpoint
     * with no club or album ids.
     */
    public static UploadAsyncTask uploadFeedFile(File file, UploadCallback callback) {
        UploadAsyncTask task = ClubApi.createRequest(
                ServerEnvironment.getApiHost() + "/api/feed_upload", callback);
        task.addParam("uploadfile", file);
        task.setConnectTimeout(20000);
        task.setReadTimeout(120000);
        return task;
    }

    /**
     * Uses the same start_id/last_id cursor scheme and pagesize 10 as getActivities, but
     * FeedCallback parses the reply into a DynamicList.
     */
    public final HttpRequest<?> getFeed(int id, int startId, int lastId, HttpCallback<DynamicList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/feed", callback);
        request.addParam("fid", id);
        if (startId > 0) {
            request.addParam("start_id", startId);
        }
        if (lastId > 0) {
            request.addParam("last_id", lastId);
        }
        request.addParam("pagesize", 10);
        request.setParser(new FeedCallback(this, "data"));
        return request;
    }

    /**
     * Uses a long endId that is sent as endid only when positive, so 0 fetches the first page of
     * 10.
     */
    public final HttpRequest<?> getNewsList(int fid, long endId, HttpCallback<NewsList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/news/index", callback);
        request.addParam("fid", fid);
        if (endId > 0) {
            request.addParam("endid", endId);
        }
        request.addParam("pagesize", 10);
        request.setParser(new NewsListCallback(this, "data"));
        return request;
    }

    /**
     * Sends id, message and the target channel as channelid; authorid is added only when uid is
     * positive.
     */
    public final void shareFeed(int id, int uid, String message, String to,
                                HttpCallback<JsonElement> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/api/misc/share", callback);
        request.addParam("id", id);
        if (!TextUtils.isEmpty(null)) {
            request.addParam("type", (String) null);
        }
        if (uid > 0) {
            request.addParam("authorid", uid);
        }
        request.addParam("message", message);
        request.addParam("channelid", to);
        // Among the methods in this class, only shareFeed marks its request as needing
        // authentication.
        request.setAuthRequired(true);
        request.setParser(new ShareCallback(this, "data"));
    }

    /**
     * The endpoint depends on both paging values: getMembers(9, 2, 20, cb) uses memberlist with
     * page=2 and pagesize=20, while getMembers(9, 0, 20, cb) uses /fansclub/member with
     * pagesize=20 and no page.
     */
    public final HttpRequest<?> getMembers (int fid, int start, int pageSize, HttpCallback<MemberList> callback) {
        String action;
        if (start > 0 && pageSize > 0) {
            action = "/fansclub/member/memberlist";
        } else {
            action = "/fansclub/member";
        }
        HttpRequest request = toast(0, ServerEnvironment.getApiHost() + action, callback);
        request.addParam("fid", fid);
        if (start > 0) {
            request.addParam("page", start);
        }
        if (pageSize > 0) {
            request.addParam("pagesize", pageSize);
        }
        request.setParser(new MemberListCallback(this, "data"));
        return request;
    }

    /**
     * Fetches the club header info for fid, and HeaderInfoCallback parses it into a ClubRoleInfo.
     */
    public final void getHeaderInfo(int fid, HttpCallback<ClubRoleInfo> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/header/headerinfo", callback);
        request.addParam("fid", fid);
        request.setParser(new HeaderInfoCallback(this, "data"));
    }

    public final void editArea(int fid, String pName, String pAreaId, String cName, String cAreaId,
                         HttpCallback<String> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/manage/edit_area", callback);
        request.addParam("fid", fid);
        request.addParam("province", pName);
        // The area ids arrive as strings and are converted here, so a non-numeric pAreaId throws
        // NumberFormatException before the parser is attached.
        request.addParam("province_id", Integer.valueOf(pAreaId).intValue());
        // The city pair is sent only when cName is non-empty; in that case cAreaId must also be
        // numeric. With an empty cName, cAreaId is ignored and only the province fields are sent.
        if (!StringUtils.isNullOrEmpty(cName)) {
            request.addParam("city", cName);
            request.addParam("city_id", Integer.valueOf(cAreaId).intValue());
        }
        request.setParser(new EditAreaCallback(this, "data"));
    }

    /**
     * Fetches the management view for fid, and ManageInfoCallback parses it into a ClubManageInfo.
     */
    public final void getClubManage(int fid, HttpCallback<ClubManageInfo> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/manage", callback);
        request.addParam("fid", fid);
        request.setParser(new ManageInfoCallback(this, "data"));
    }

    /**
     * Sends page only when it is positive, with pagesize fixed at 20.
     */
    public final void getCheckUsers(int fid, int page, HttpCallback<ArrayList<ClubUser>> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/member/checkuserlist", callback);
        request.addParam("fid", fid);
        if (page > 0) {
            request.addParam("page", page);
        }
        request.addParam("pagesize", 20);
        request.setParser(new CheckUserListCallback(this, "data"));
    }

    /**
     * Identifies the activity by tid rather than fid, and always sends status; page is optional
     * and pagesize is 20.
     */
    public final void getApplyList(int status, int tid, int page, HttpCallback<PartyUserList> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/activity/applylist", callback);
        request.addParam("status", status);
        request.addParam("tid", tid);
        if (page > 0) {
            request.addParam("page", page);
        }
        request.addParam("pagesize", 20);
        request.setParser(new ApplyListCallback(this, "data"));
    }

    /**
     * Sends page only when it is positive, with pagesize fixed at 20, and the reply becomes a list
     * of users.
     */
    public final void getBlacklist(int fid, int page, HttpCallback<ArrayList<User>> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/member/blacklist", callback);
        request.addParam("fid", fid);
        if (page > 0) {
            request.addParam("page", page);
        }
        request.addParam("pagesize", 20);
        request.setParser(new BlacklistCallback(this, "data"));
    }

    public final void cancelBlacklist(int fid, int uid, HttpCallback<String> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/member/blacklist_cancle", callback);
        request.addParam("fid", fid);
        // The user to remove from the blacklist goes under the name "vuid", not "uid".
        request.addParam("vuid", uid);
        request.setParser(new MessageParser());
    }

    /**
     * Unlike cancelBlacklist, this endpoint takes the user under "uid".
     */
    public final void removeMember(int fid, int uid, HttpCallback<String> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/fansclub/member/deleteuser", callback);
        request.addParam("fid", fid);
        request.addParam("uid", uid);
        request.setParser(new MessageParser());
    }

    /**
     * Maps the flag to op "pass" or "reject" and shares manageMembers with setManagers.
     */
    public final void reviewMembers(boolean pass, int fid, List<ClubUser> members, HttpCallback<int[]> callback) {
        manageMembers(pass ? "pass" : "reject", fid, members, callback);
    }

    /**
     * Maps the flag to op "addmanager" or "cancle", spelled exactly as the endpoint expects.
     */
    public final void setManagers(boolean add, int fid, List<ClubUser> members, HttpCallback<int[]> callback) {
        manageMembers(add ? "addmanager" : "cancle", fid, members, callback);
    }

    private void manageMembers(String op, int fid, List<ClubUser> members, HttpCallback<int[]> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/member/manageuser", callback);
        request.addParam("op", op);
        request.addParam("fid", fid);
        // Each uid becomes an indexed parameter; for example, members with uids 11 and 42 give
        // uids[0]=11 and uids[1]=42. An empty list sends only op and fid.
        for (int i = 0; i < members.size(); ++i) {
            request.addParam("uids[" + i + "]", members.get(i).getUid());
        }
        // ManageUsersCallback returns the reply's failedids, so the callback learns which uids
        // were not processed.
        request.setParser(new ManageUsersCallback(this, "data"));
    }

    public final void verifyActivityUsers(boolean pass, int tid, List<ClubUser> users,
                                          HttpCallback<String> callback) {
        // Encodes uids in the same indexed form as manageMembers, but scopes them to activity tid
        // and reads the reply as a message.
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/fansclub/activity/verified", callback);
        request.addParam("tid", tid);
        request.addParam("op", pass ? "pass" : "reject");
        for (int i = 0; i < users.size(); ++i) {
            request.addParam("uids[" + i + "]", users.get(i).getUid());
        }
        request.setParser(new MessageParser());
    }

    public final void postNewFeed(HashMap<String, String> fields, HttpCallback<JsonElement> callback) {
        HttpRequest request = toast(1,
                ServerEnvironment.getApiHost() + "/api/post/newfeed", callback);
        // Copies every entry as a parameter without checks; HashMap iteration order is
        // unspecified, so the order of the parameters is not stable.
        for (Map.Entry<String, String> entry : fields.entrySet()) {
            request.addParam(entry.getKey(), entry.getValue());
        }
        request.setParser(new NewFeedCallback(this, "data"));
    }

    public final void setHotClub(int fid, HttpCallback<String> callback) {
        HttpRequest request = toast(0,
                ServerEnvironment.getApiHost() + "/member/reset/sethotclub", callback);
        request.addParam("fid", fid);
        // hotclub is always sent as 1 for the given fid.
        request.addParam("hotclub", 1);
        request.setParser(new MessageParser());
    }

}
