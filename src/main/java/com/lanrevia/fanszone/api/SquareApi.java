/*
 * Loads fan-club square content: activities, square picture pages and the hot ranking. The
 * first-page methods hit the same endpoints as their paged forms but send no parameters of their
 * own and use separate callbacks, so both kinds of result can be told apart.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;

import com.common.lib.net.Request;
import com.common.lib.net.ResponseListener;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.bean.SquarePage;

import java.util.List;

/**
 * 广场模块接口
 */
public final class SquareApi extends BaseRequest {

    public SquareApi(Context context) {
        super(context);
    }

    /**
     * 活动
     *
     * @param startid 起始id，不大于0时不提交
     * @param lastid  最后ID，不大于0时不提交
     */

    public void loadActivities(int startid, int lastid, ResponseListener<List<Post>> listener) {
        Request<List<Post>> request = request(0, ServerEnvironment.getApiHost() + "/fansclub/activity", listener);
        // Both cursors are optional; values of 0 or below are left out, as on a first load.
        if (startid > 0)
            request.addParam("start_id", startid);
        if (lastid > 0)
            request.addParam("last_id", lastid);
        request.send(new ActivitiesCallback(this, "data"));
    }

    /**
     * 广场图文(分页)
     *
     * @param op       排序[upload|download，默认download]
     */
    public void loadSquare(int page, int pageSize, String op, ResponseListener<SquarePage> listener) {
        Request<SquarePage> request = request(0, ServerEnvironment.getApiHost() + "/api/square", listener);
        // Page is raised to at least 1, but pageSize falls back to 8 only when negative: -1 sends
        // 8, while 0 sends 0.
        request.addParam("page", page > 0 ? page : 1);
        request.addParam("pagesize", pageSize < 0 ? 8 : pageSize);
        // op must be non-null since equals is called on it; anything other than "upload",
        // including "UPLOAD", is sent as "download".
        request.addParam("op", op.equals("upload") ? "upload" : "download");
        request.send(new SquarePageCallback(this, "data"));
    }

    /**
     * 广场图文（第一页）
     */
    public void loadSquareFirstPage(ResponseListener<SquarePage> listener) {
        request(0, ServerEnvironment.getApiHost() + "/api/square", listener)
                .send(new SquareFirstPageCallback(this, "data"));
    }

    /**
     * 热门排行
     *
     * @param op       排序[upload|download]，其他值不提交
     */
    public void loadHotFeed(int page, int pageSize, String op, ResponseListener<List<Post>> listener) {
        Request<List<Post>> request = request(0, ServerEnvironment.getApiHost() + "/api/hotfeed", listener);
        // page and pagesize are left out when not positive, leaving the choice to the server.
        if (page > 0)
            request.addParam("page", page);
        if (pageSize > 0)
            request.addParam("pagesize", pageSize);
        // Unlike loadSquare, an unknown op is dropped rather than defaulted; op must still be
        // non-null.
        if (op.equals("upload") || op.equals("download"))
            request.addParam("op", op);
        request.send(new HotFeedCallback(this, "data"));
    }

    /**
     * 活动（第一页）
     */
    public void loadActivitiesFirstPage(ResponseListener<List<Post>> listener) {
        request(0, ServerEnvironment.getApiHost() + "/fansclub/activity", listener)
                .send(new ActivitiesFirstPageCallback(this, "data"));
    }
}
