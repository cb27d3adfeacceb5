/*
 * Sends the fan-club member requests: password and third-party login, the mobile registration and
 * password-recovery steps, nickname, profile and password changes, feedback, index pages,
 * messages, dynamics and notice counts. Methods with required arguments check them first and, when
 * one is empty or out of range, return without sending anything or calling the listener. Otherwise
 * a Request is built through the inherited request helper against ServerEnvironment.getApiHost(),
 * only parameters that pass their checks are added, and it is sent with a parser, most of which
 * hold a reference back to this instance. Silent requests get no error toast from
 * RequestInterceptor.onError but are still logged there.
 */
package com.lanrevia.fanszone.api;

import android.content.Context;

import com.common.lib.net.Request;
import com.common.lib.net.ResponseListener;
import com.common.lib.util.StringUtils;
import com.lanrevia.fanszone.bean.LoginUser;
import com.lanrevia.fanszone.bean.Message;
import com.lanrevia.fanszone.bean.Notice;
import com.lanrevia.fanszone.bean.Post;
import com.lanrevia.fanszone.bean.User;
import com.lanrevia.fanszone.page.mine.login.FillNickActivity;
import com.lanrevia.fanszone.page.mine.login.FindPasswordActivity;
import com.lanrevia.fanszone.page.mine.login.RegisterActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 粉丝圈会员接口
 */
public final class MemberApi extends BaseRequest {

    public MemberApi(Context context) {
        super(context);
    }

    /**
     * 标记APP被打开
     */
    public void markAppOpened(ResponseListener<String> listener) {
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/api/misc/openapp", listener);
        // Silent, so a failed open-app mark raises no toast, only log lines.
        request.setSilent(true);
        // Built with key "message" rather than the "data" the login calls use.
        request.send(new OpenAppCallback(this, "message"));
    }
    /**
     * 检查登录有效性，忽略401错误码
     */
    public void checkLogout(ResponseListener<String> listener) {
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/member/logout/check", listener);
        request.setSilent(true);
        // Attached as a request extra rather than a parameter; further codes can be ignored by
        // adding them to this list.
        request.putExtra("extra_key_ignore_codes", Arrays.asList(401));
        // MessageParser takes no key and no back-reference, unlike the per-endpoint callbacks.
        request.send(new MessageParser());
    }

    /**
     * 登录
     * @param identity 用户名
     * @param password 密码
     */
    public void login(String identity, String password, ResponseListener<LoginUser> parser){
        // An empty or null identity or password returns early and the listener is never called, so
        // callers must validate before waiting on a callback.
        if (StringUtils.isNullOrEmpty(identity) || StringUtils.isNullOrEmpty(password)){
            return;
        }
        Request<LoginUser> request = request(0, ServerEnvironment.getApiHost() + "/member/login/check", parser);
        request.addParam("username", identity);
        request.addParam("password", password);
        request.send(new LoginCheckCallback(this, "data"));

    }
    /**
     * 通过第三方平台登录
     * @param user 第三方登录信息，必须包含登录平台和平台登录ID
     */
    public void loginThirdParty(LoginUser user, ResponseListener<LoginUser> parser) {
        // Platform and platform id are mandatory; a null user or either one empty sends nothing
        // and notifies no one.
        if (user == null || StringUtils.isNullOrEmpty(user.getPlatform()) || StringUtils.isNullOrEmpty(user.getPlatformId())) {
            return;
        }
        Request<LoginUser> request = request(0, ServerEnvironment.getApiHost() + "/member/login/third_party", parser);
        request.addParam("from", user.getPlatform());
        request.addParam("connectid", user.getPlatformId());
        // Optional fields are added only when non-empty, so the server sees them absent rather
        // than blank; sex is the exception and is always sent as getGender returns it.
        if (!StringUtils.isNullOrEmpty(user.getUnionId())) {
            request.addParam("unionid", user.getUnionId());
        }
        request.addParam("sex", user.getGender());
        if (!StringUtils.isNullOrEmpty(user.getUsername())) {
            request.addParam("username", user.getUsername());
        }
        if (!StringUtils.isNullOrEmpty(user.getMemberLogo())) {
            request.addParam("avatar",user.getMemberLogo());
        }
        if (!StringUtils.isNullOrEmpty(user.getAddress())) {
            request.addParam("address", user.getAddress());
        }
        if (!StringUtils.isNullOrEmpty(user.getBirthday())) {
            request.addParam("birthday", user.getBirthday());
        }
        if (!StringUtils.isNullOrEmpty(user.getIntroduce())) {
            request.addParam("introduce", user.getIntroduce());
        }
        if (!StringUtils.isNullOrEmpty(user.getRealname())) {
            request.addParam("realname", user.getRealname());
        }
        // Silent, so a failed third-party login shows no toast; the listener has to surface the
        // error itself.
        request.setSilent(true);
        request.send(new ThirdPartyLoginCallback(this, "data"));
    }
    /**
     * 手机注册/找回密码第一步
     * @param from 请求来源类名，仅支持RegisterActivity和FindPasswordActivity
     * @param mobile 手机号
     */
    @SuppressWarnings("unused")
    public void sendMobileStep1(Class<?> from, String mobile, ResponseListener<LoginUser> listener) {
        if (StringUtils.isNullOrEmpty(mobile)) {
            return;
        }
        Request<LoginUser> request = null;
        // The endpoint is picked by comparing the calling screen class by identity; the mobile
        // number then goes to whichever step-one endpoint was chosen.
        if (RegisterActivity.class == from) {
            // 注册
            request = request(0, ServerEnvironment.getApiHost() + "/member/register/mobile_step_1", listener);
        } else if (FindPasswordActivity.class == from) {
            // 找回密码
            request = request(0, ServerEnvironment.getApiHost() + "/member/find/mobile_step_1", listener);
        }
        request.addParam("mobile", mobile);
        request.send(new MobileStep1Callback(this, "data"));
    }

    /**
     * 提交昵称
     */
    @SuppressWarnings("unused")
    public void submitNickname(Class<?> from, String token, String nickname, ResponseListener<String> listener) {
        Request<String> request;
        // An empty nickname sends nothing in either branch.
        if (StringUtils.isNullOrEmpty(nickname)) {
            return;
        }
        // From the nickname screen this is registration step three and needs the token from the
        // earlier steps; any other caller renames the current user.
        if (FillNickActivity.class == from) {
            // 手机注册
            if (StringUtils.isNullOrEmpty(token)) {
                return;
            }
            request = request(0, ServerEnvironment.getApiHost() + "/member/register/mobile_step_3", listener);
            request.addParam("username", nickname);
            request.addParam("token", token);
        } else {
            // 修改昵称
            request = request(0, ServerEnvironment.getApiHost() + "/member/reset/index", listener);
            request.addParam("nickname", nickname);
            // Only the rename is silent; a failing registration step three still toasts.
            request.setSilent(true);
        }
        request.send(new MessageParser());
    }

    /**
     * @param realname 真实姓名
     * @param sex 性别，0时不提交
     * @param birthday 生日
     * @param mobile 手机
     * @param email 邮箱
     * @param address 地址
     * @param introduce 介绍
     */
    @SuppressWarnings("unused")
    public void updateUserInfo(String realname, int sex, String birthday, String mobile,
                               String address, String introduce, String email, ResponseListener<String> listener) {

        // Every field is optional and the request is sent even when all are empty. Example:
        // updateUserInfo(null, 2, "", null, null, null, null, l) adds only sex=2.
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/member/reset/info", listener);
        if (!StringUtils.isNullOrEmpty(realname)) {
            request.addParam("realname", realname);
        }
        if (sex != 0) {
            request.addParam("sex", sex);
        }
        if (!StringUtils.isNullOrEmpty(birthday)) {
            request.addParam("birthday", birthday);
        }
        if (!StringUtils.isNullOrEmpty(mobile)) {
            request.addParam("mobile", mobile);
        }
        if (!StringUtils.isNullOrEmpty(address)) {
            request.addParam("address", address);
        }
        if (!StringUtils.isNullOrEmpty(introduce)) {
            request.addParam("introduce", introduce);
        }
        if (!StringUtils.isNullOrEmpty(email)) {
            request.addParam("email", email);
        }
        request.send(new ResetInfoCallback(this, "message"));
    }

    /**
     * 意见反馈
     * @param content 反馈内容
     */
    public void sendFeedback(String content, ResponseListener<String> listener) {
        // Passes 1 as the first request argument where every other call here passes 0; content is
        // added without an emptiness check.
        Request<String> request = request(1, ServerEnvironment.getApiHost() + "/api/misc/feedback", listener);
        request.addParam("content", content);
        request.send(new MessageParser());
    }


    /**
     * 首页
     */
    public void loadCenterIndex(ResponseListener<LoginUser> listener) {
        // No parameters of its own; the common ones, including the token when valid, come from
        // RequestInterceptor.beforeSend.
        request(0, ServerEnvironment.getApiHost() + "/member/center/index",listener)
                .send(new CenterIndexCallback(this, "data"));
    }

    public void loadMineIndex(ResponseListener<LoginUser> listener) {
        request(0, ServerEnvironment.getApiHost() + "/member/mine/index",listener)
        .send(new MineIndexCallback(this, "data"));
    }
    /**
     * 他人主页
     * @param uid 他人uid
     */

    public void loadOthersUser(int uid, ResponseListener<User> listener) {
        // Accepts uid 0 and skips only negatives, whereas loadOthersDynamics requires uid above 0;
        // a skipped call never reaches the listener.
        if (uid >= 0) {
            Request<User> request = request(0, ServerEnvironment.getApiHost() + "/member/center/others", listener);
            request.addParam("uid", uid);
            request.setSilent(true);
            request.send(new OthersUserCallback(this, "data"));
        }
    }

    /**
     * 通过手机重设密码
     * @param token 流程中返回的token字符串
     * @param password 新密码
     */
    @SuppressWarnings("unused")
    public void resetPasswordByMobile(String token, String password, ResponseListener<String> listener) {
        // Both the token from the earlier find steps and the new password are required, else
        // nothing is sent.
        if (StringUtils.isNullOrEmpty(token) || StringUtils.isNullOrEmpty(password)) {
            return;
        }
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/member/find/mobile_step_3", listener);
        request.addParam("token", token);
        request.addParam("password", password);
        request.send(new FindStep3Callback(this, "message"));
    }

    /**
     * 验证手机验证码
     * @param token 流程中返回的token字符串
     * @param verifyCode 手机验证码
     */
    @SuppressWarnings("unused")
    public void verifyFindCode(String token, String verifyCode, ResponseListener<LoginUser> listener) {
        // Sends only when both token and code are non-empty; otherwise the listener is not called.
        if (!StringUtils.isNullOrEmpty(token) && !StringUtils.isNullOrEmpty(verifyCode)) {
            Request<LoginUser> request = request(0, ServerEnvironment.getApiHost() + "/member/find/mobile_step_2", listener);
            request.addParam("token", token);
            request.addParam("verify_code", verifyCode);
            request.send(new FindStep2Callback(this, "data"));
        }
    }

    /**
     * 第二步注册接口
     */
    public void registerMobileStep2(String token, String pwd, String code, ResponseListener<LoginUser> listener) {
        // Token, password and code must all be non-empty, else no request and no callback.
        if (!StringUtils.isNullOrEmpty(token) && !StringUtils.isNullOrEmpty(pwd) && !StringUtils.isNullOrEmpty(code)) {
            Request<LoginUser> request = request(0, ServerEnvironment.getApiHost() + "/member/register/mobile_step_2", listener);
            request.addParam("token", token);
            request.addParam("password", pwd);
            request.addParam("verify_code", code);
            request.send(new RegisterStep2Callback(this, "data"));
        }
    }

    /**
     * 更改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    @SuppressWarnings("unused")
    public void changePassword(String oldPassword, String newPassword, ResponseListener<String> listener) {
        // Old and new password travel as opw and npw; either empty aborts without a callback.
        if (StringUtils.isNullOrEmpty(oldPassword) || StringUtils.isNullOrEmpty(newPassword)) {
            return;
        }
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/member/reset/password", listener);
        request.addParam("opw", oldPassword);
        request.addParam("npw", newPassword);
        request.send(new MessageParser());
    }

    /**
     * 消息列表
     * @param type 类型，仅0或1时提交
     * @param endId 起始消息ID
     */
    public void loadMessages(int type, int endId, ResponseListener<List<Message>> listener) {
        Request<List<Message>> request = request(0, ServerEnvironment.getApiHost() + "/member/mine/message", listener);
        // type is sent only for 0 or 1 and endid only when positive, so loadMessages(2, 0, l)
        // sends just pagesize=10.
        if (type == 0 || type == 1) {
            request.addParam("type", type);
        }
        if (endId > 0) {
            request.addParam("endid", endId);
        }
        // Page size is fixed at 10; endId is the paging cursor and is left out at 0 or below.
        request.addParam("pagesize", 10);
        // MessageListCallback unwraps the "message_list" member before parsing.
        request.send(new MessageListCallback(this, "data"));
    }

    /**
     * 我的动态
     * @param type 类型，仅0或1时提交
     * @param endId 起始消息ID
     */
    public void loadDynamics(int type, int endId, ResponseListener<List<Post>> listener) {
        Request<List<Post>> request = request(0, ServerEnvironment.getApiHost() + "/member/mine/dynamic", listener);
        // Same rules as loadMessages: type only for 0 or 1, endid only when positive, page size
        // fixed at 10.
        if (type == 0 || type == 1) {
            request.addParam("type", type);
        }
        if (endId > 0) {
            request.addParam("endid", endId);
        }
        request.addParam("pagesize", 10);
        // DynamicListCallback unwraps "dynamic_list" before parsing into posts.
        request.send(new DynamicListCallback(this, "data"));
    }

    /**
     * 他人动态
     * @param uid 他人uid
     * @param endId 起始消息ID
     */
    public void loadOthersDynamics(int uid, int endId, ResponseListener<List<Post>> listener) {
        // uid must be positive; no type filter is sent for another member's dynamics.
        if (uid > 0 ) {
            Request<List<Post>> request = request(0, ServerEnvironment.getApiHost() + "/member/center/others_dynamic", listener);
            request.addParam("uid", uid);
            if (endId > 0) {
                request.addParam("endid", endId);
            }
            request.addParam("pagesize", 10);
            // OthersDynamicCallback unwraps "dynamic_list" too, the same shape as the user's own
            // dynamics.
            request.send(new OthersDynamicCallback(this, "data"));
        }
    }

    /**
     * 标记消息已读
     * @param type 消息类型
     */
    public void markMessageRead(int type, ResponseListener<String> listener) {
        // type is sent as given with no range check; silent, so a failed read mark shows no toast.
        Request<String> request = request(0, ServerEnvironment.getApiHost() + "/member/notice/mine_message_read_mark", listener);
        request.addParam("type", type);
        request.setSilent(true);
        request.send(new MessageReadCallback(this, "data"));
    }

    /**
     * 消息提醒数
     */
    public void loadNoticeCount(ResponseListener<Notice> listener) {
        Request<Notice> request = request(0, ServerEnvironment.getApiHost() + "/member/notice/get_count", listener);
        // Silent, so a failing count fetch shows no toast.
        request.setSilent(true);
        request.send(new NoticeCountCallback(this, "data"));
    }

}
