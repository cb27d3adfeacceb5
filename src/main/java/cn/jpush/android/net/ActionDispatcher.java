/*
 * Turns push payload JSON into action objects and runs them. parseAction reads a message into a
 * JsonMessage header. dispatch then works by mode: mode 2 starts a ConfigFetchThread to download a
 * configuration from an address, while modes 1, 3 and 4 read a nested action object. For those
 * modes it picks one of four PushMessage subclasses by the nested type field, copies the header
 * fields onto it, parses it, and executes it if parsing succeeds. The fetch thread sends the
 * downloaded text back through dispatchFromJson, which repeats the same selection but only for
 * mode 1. Parse errors and unknown modes or types are reported with code 996 through
 * ActionReporter.
 */
package cn.jpush.android.net;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.data.IntentAction;
import cn.jpush.android.data.JsonMessage;
import cn.jpush.android.data.MessageAction;
import cn.jpush.android.data.PendingRequest;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.data.ServiceAction;
import cn.jpush.android.data.WebAction;
import cn.jpush.android.network.DebugLogger;
import cn.jpush.android.network.PushUtils;
import cn.jpush.android.network.StringUtils;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求处理总入口
 *
 */
public final class ActionDispatcher {

    /**
     * Twenty-nine entries filled by the static block. They serve as JSON field names, log
     * prefixes, the exception message, the domain pattern and the network type name.
     */
    private static final String[] strings;

    /**
     * Created empty only once the last string slot has been filled.
     */
    private static Queue<PendingRequest> pending;

    static {
        // Fills slots 0 to 28 in order, one per pass. The default case, reached first because
        // state starts at -1, fills slot 0. Each state n from 0 to 26 fills slot n+1. State 27
        // fills slot 28, publishes the table and creates the pending queue.
        String[] table = new String[29];
        int index = 0;
        String encoded = "";
        int state = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int phase;
            if (length <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // Each character is XOR-ed with a key chosen by its position modulo 5, so
                        // the five keys repeat along the string.
                        switch (keyPos % 5) {
                            case 0:
                                key = 19;
                                break;
                            case 1:
                                key = 48;
                                break;
                            case 2:
                                key = 56;
                                break;
                            case 3:
                                key = 125;
                                break;
                            default:
                                key = 72;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    phase = 1;
                    continue;
                }
                if (length <= pos) {
                    // The decoded text is interned, then the state switch stores it in the current
                    // slot and moves to the next.
                    String value = new String(chars).intern();
                    switch (state) {
                        case 0:
                            table[index] = value;
                            index = 2;
                            encoded = "";
                            state = 1;
                            continue outer;
                        case 1:
                            table[index] = value;
                            index = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            table[index] = value;
                            index = 4;
                            encoded = "";
                            state = 3;
                            continue outer;
                        case 3:
                            table[index] = value;
                            index = 5;
                            encoded = "";
                            state = 4;
                            continue outer;
                        case 4:
                            table[index] = value;
                            index = 6;
                            encoded = "";
                            state = 5;
                            continue outer;
                        case 5:
                            table[index] = value;
                            index = 7;
                            encoded = "";
                            state = 6;
                            continue outer;
                        case 6:
                            table[index] = value;
                            index = 8;
                            encoded = "";
                            state = 7;
                            continue outer;
                        case 7:
                            table[index] = value;
                            index = 9;
                            encoded = "";
                            state = 8;
                            continue outer;
                        case 8:
                            table[index] = value;
                            index = 10;
                            encoded = "";
                            state = 9;
                            continue outer;
                        case 9:
                            table[index] = value;
                            index = 11;
                            encoded = "";
                            state = 10;
                            continue outer;
                        case 10:
                            table[index] = value;
                            index = 12;
                            encoded = "";
                            state = 11;
                            continue outer;
                        case 11:
                            table[index] = value;
                            index = 13;
                            encoded = "";
                            state = 12;
                            continue outer;
                        case 12:
                            table[index] = value;
                            index = 14;
                            encoded = "";
                            state = 13;
                            continue outer;
                        case 13:
                            table[index] = value;
                            index = 15;
                            encoded = "";
                            state = 14;
                            continue outer;
                        case 14:
                            table[index] = value;
                            index = 16;
                            encoded = "";
                            state = 15;
                            continue outer;
                        case 15:
                            table[index] = value;
                            index = 17;
                            encoded = "";
                            state = 16;
                            continue outer;
                        case 16:
                            table[index] = value;
                            index = 18;
                            encoded = "";
                            state = 17;
                            continue outer;
                        case 17:
                            table[index] = value;
                            index = 19;
                            encoded = "";
                            state = 18;
                            continue outer;
                        case 18:
                            table[index] = value;
                            index = 20;
                            encoded = "";
                            state = 19;
                            continue outer;
                        case 19:
                            table[index] = value;
                            index = 21;
                            encoded = "";
                            state = 20;
                            continue outer;
                        case 20:
                            table[index] = value;
                            index = 22;
                            encoded = "";
                            state = 21;
                            continue outer;
                        case 21:
                            table[index] = value;
                            index = 23;
                            encoded = "";
                            state = 22;
                            continue outer;
                        case 22:
                            table[index] = value;
                            index = 24;
                            encoded = "";
                            state = 23;
                            continue outer;
                        case 23:
                            table[index] = value;
                            index = 25;
                            encoded = "";
                            state = 24;
                            continue outer;
                        case 24:
                            table[index] = value;
                            index = 26;
                            encoded = "";
                            state = 25;
                            continue outer;
                        case 25:
                            table[index] = value;
                            index = 27;
                            encoded = "";
                            state = 26;
                            continue outer;
                        case 26:
                            table[index] = value;
                            index = 28;
                            encoded = "";
                            state = 27;
                            continue outer;
                        case 27:
                            table[index] = value;
                            strings = table;
                            pending = new LinkedList<>();
                            break outer;
                        default:
                            table[index] = value;
                            index = 1;
                            encoded = "";
                            state = 0;
                            continue outer;
                    }
                }
                phase = 0;
            }
        }
    }

    public static JsonMessage parseAction(Context context, String message,
        String msgId, String appKey, String callbackId) {
        // Returns null when message is empty or is not valid JSON. Otherwise it returns a header
        // whose fields fall back to defaults for every missing key.
        JsonMessage jsonMessage = null;
        new StringBuilder(strings[16]).append(message);
        DebugLogger.verbose();

        if (context == null) {
            throw new IllegalArgumentException(strings[0]);
        }

        if (TextUtils.isEmpty(message)) {
            DebugLogger.warn();
            // An empty message has no callback id to report against, so the report uses a fixed
            // table string as its id.
            ActionReporter.report(strings[7], 996, null, context);
        } else {
            JSONObject json = parseJson(context, strings[20], message);
            if (json == null) {
                DebugLogger.verbose();
            } else {
                // The callback id is chosen by precedence. A non-empty field at strings[5]
                // replaces the argument, and if the result is still empty the field at strings[6]
                // is used. Example: argument "a" with field 5 set to "b" gives "b"; an empty
                // argument with field 5 absent gives field 6's value.
                String tmpCallbackId = json.optString(strings[5], "");
                if (!StringUtils.isEmpty(tmpCallbackId)) {
                    callbackId = tmpCallbackId;
                }

                // callbackId为空时读取另一个字段
                if (StringUtils.isEmpty(callbackId)) {
                    callbackId = json.optString(strings[6], "");
                }
                new StringBuilder(strings[13]).append(callbackId);
                DebugLogger.verbose();

                boolean timed = json.optInt(strings[25], 0) == 1;
                // The delay is honoured only when the timed flag is exactly 1. A flag of 0 with a
                // delay of 30 gives a delay of 0.
                int delay = timed ? json.optInt(strings[14], 0) : 0;

                jsonMessage = new JsonMessage();
                jsonMessage.callbackId = callbackId;
                jsonMessage.json = json;
                // A missing mode defaults to 3, which dispatch handles on the same path as modes 1
                // and 4.
                jsonMessage.mode = json.optInt(strings[4], 3);
                jsonMessage.timed = timed;
                jsonMessage.delay = delay;
                jsonMessage.priority = json.optInt(strings[23], 0);
                jsonMessage.condition = json.optString(strings[22], "");
                jsonMessage.title = json.optString(strings[17], "");
                jsonMessage.alert = json.optString(strings[24], "");
                jsonMessage.content = json.optString(strings[18], "");
                jsonMessage.msgId = msgId;
                jsonMessage.appKey = appKey;
                jsonMessage.extra = json.optString(strings[19], "");

                // 是否包含扩展消息
                if (!StringUtils.isEmpty(jsonMessage.condition)) {
                    JSONObject actionJson = optJsonObject(context, callbackId,
                        json, strings[26]);
                    if (actionJson != null) {
                        jsonMessage.imageUrl = actionJson.optString(strings[15], "");
                        jsonMessage.imageKey = actionJson.optString(strings[21], "");
                        jsonMessage.setExtended(true);
                    }
                }
            }
        }

        return jsonMessage;
    }

    private static JSONObject parseJson(Context context, String callbackId,
        String json) {
        // Returns null on malformed input after logging and reporting 996 against the given id.
        // Note that parseAction passes a table string here, not the message's callback id.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            DebugLogger.release();
            ActionReporter.report(callbackId, 996, null, context);
        }
        return jsonObject;
    }

    /**
     * 读取json中key对应的子对象
     */
    public static JSONObject optJsonObject(Context context, String callbackId,
        JSONObject json, String key) {
        // Returns null in four cases. A null json is reported as 996, and an empty key is only
        // logged. A missing or JSON-null key returns null with no report. A value that is not an
        // object makes getJSONObject throw and is reported as 996.
        JSONObject jsonObject = null;

        if (json == null) {
            DebugLogger.start();
            ActionReporter.report(callbackId, 996, null, context);
        } else if (TextUtils.isEmpty(key)) {
            DebugLogger.start();
        } else {
            try {
                if (!json.isNull(key)) {
                    jsonObject = json.getJSONObject(key);
                }
            } catch (JSONException e) {
                DebugLogger.release();
                ActionReporter.report(callbackId, 996, null, context);
            }
        }
        return jsonObject;
    }
    // =========================================================================

    public static void dispatch(Context context, JsonMessage jsonMessage) {
        // Expects a non-null jsonMessage, normally one built by parseAction, and throws if context
        // is null. Every outcome is either a started thread, an executed action, a log entry or a
        // 996 report.
        DebugLogger.init();

        if (context == null) {
            throw new IllegalArgumentException(strings[0]);
        }

        int mode = jsonMessage.mode;
        JSONObject json = jsonMessage.json;
        String callbackId = jsonMessage.callbackId;
        boolean result = false;
        switch (mode) {
        case 2:
            // The key at strings[3] is read as a plain address string in mode 2 and as the nested
            // action object in modes 1, 3 and 4.
            String address = json.optString(strings[3], "").trim();
            // 验证地址是否有效
            if (isValidDomain(address)) {
                // 异步获取配置
                startFetch(context, address, callbackId);
            } else {
                new StringBuilder(strings[10]).append(address);
                DebugLogger.verbose();
                ActionReporter.report(callbackId, 996, null, context);
            }
            break;
        // These three modes share the same path: read the nested object, build the action by type,
        // parse it, then execute.
        case 1:
        case 3:
        case 4:
            JSONObject actionJson = optJsonObject(context, callbackId, json,
                strings[3]);
            // A missing action object is only logged; optJsonObject has already reported the case
            // where the value was not an object.
            if (actionJson == null) {
                DebugLogger.verbose();
                break;
            }
            // A missing type gives -1, which reaches the default branch and is reported as 996.
            int type = actionJson.optInt(strings[8], -1);

            // 调用对应Action的入口
            PushMessage action = null;

            // Type values map to action classes: 0 to MessageAction, 1 to WebAction, 2 to
            // ServiceAction, 3 to IntentAction.
            switch (type) {
            case 1:
                action = new WebAction();
                break;
            case 2:
                action = new ServiceAction();
                break;
            case 0:
                action = new MessageAction();
                break;
            case 3:
                action = new IntentAction();
                break;
            default: {
                // ignored.
                new StringBuilder(strings[9]).append(type);
                DebugLogger.start();
                ActionReporter.report(callbackId, 996, null, context);
                return;
            }
            }

            // 解析数据
            action.callbackId = callbackId;
            // All header fields are copied onto the action before parseMessage runs.
            // dispatchFromJson instead copies only callbackId, mode and type, and does so after
            // parsing.
            action.mode = mode;
            action.type = type;
            action.version = jsonMessage.version;
            action.timed = jsonMessage.timed;
            action.delay = jsonMessage.delay;
            action.msgId = jsonMessage.msgId;
            action.extra = jsonMessage.extra;
            action.priority = jsonMessage.priority;

            result = action.parseMessage(context, actionJson);
            DebugLogger.init();

            // execute runs only when parseMessage returned true; a false result is just logged.
            if (result) {
                action.execute(context);
                DebugLogger.init();
            } else {
                DebugLogger.start();
            }

            break;
        default:
            // ignored
            new StringBuilder(strings[27]).append(mode);
            // Any mode other than 1 to 4, including a missing mode (default 3 does not apply here
            // since parseAction already set it), is logged and reported as 996.
            DebugLogger.verbose();
            ActionReporter.report(callbackId, 996, null, context);
        }
    }

    public static void dispatchFromJson(Context context, String json) {
        new StringBuilder(strings[2]).append(json);
        // Handles text downloaded by ConfigFetchThread. It throws on a null context, and empty
        // text is only logged, with no report.
        DebugLogger.init();

        if (context == null) {
            throw new IllegalArgumentException(strings[0]);
        }

        // json没有数据
        if (TextUtils.isEmpty(json)) {
            DebugLogger.warn();
        } else {
            JSONObject jsonObject = parseJson(context, strings[7], json);

            if (jsonObject != null) {
                String sequence = jsonObject.optString(strings[5], "");
                // Unlike parseAction, there is no caller-supplied callback id: field 5 is used, or
                // field 6 when field 5 is empty.
                String callbackId = sequence;
                if (StringUtils.isEmpty(sequence)) {
                    callbackId = jsonObject.optString(strings[6], "");
                }
                // A missing mode gives -1. Only modes 1 and 2 lead anywhere; any other mode ends
                // silently, with no report, because actionJson stays null.
                int mode = jsonObject.optInt(strings[4], -1);
                if (mode == 2) {
                    String address = jsonObject.optString(strings[3], "").trim();
                    // A downloaded configuration that is itself mode 2 starts another fetch for
                    // the address it contains.
                    if (isValidDomain(address)) {
                        // 异步获取配置
                        startFetch(context, address, callbackId);
                    } else {
                        new StringBuilder(strings[10]).append(address);
                        DebugLogger.verbose();
                        ActionReporter.report(callbackId, 996, null, context);
                    }
                } else {
                    JSONObject actionJson = null;
                    if (mode == 1) {
                        actionJson = optJsonObject(context, callbackId, jsonObject,
                            strings[3]);
                    }

                    if (actionJson != null) {
                        PushMessage action = null;

                        int type = actionJson.optInt(strings[8], -1);
                        switch (type) {
                        case 1:
                            action = new WebAction();
                            break;
                        case 2:
                            action = new ServiceAction();
                            break;
                        case 0:
                            action = new MessageAction();
                            break;
                        case 3:
                            action = new IntentAction();
                            break;
                        default: {
                            // ignored.
                            new StringBuilder(strings[9]).append(type);
                            DebugLogger.start();
                            ActionReporter.report(callbackId, 996, null, context);
                            return;
                        }
                        }

                        // Parsing happens before callbackId, mode and type are assigned. So
                        // parseMessage sees whatever values the constructor left, and version,
                        // timed, delay, msgId, extra and priority are never set on this path.
                        boolean result = action.parseMessage(context, actionJson);
                        DebugLogger.init();
                        action.callbackId = callbackId;
                        action.mode = mode;
                        action.type = type;

                        if (result) {
                            action.execute(context);
                            DebugLogger.init();
                        } else {
                            DebugLogger.start();
                        }
                    }
                }
            }
        }
    }

    // =========================================================================

    public static boolean isValidDomain(String text) {
        // Null or empty text returns false. Otherwise the trimmed text must match the table
        // pattern in full, because String.matches tests the whole string; a mismatch is logged.
        boolean result = false;
        if (!TextUtils.isEmpty(text)) {
            String domain = text.trim();
            // 地址需匹配预设的格式
            result = domain.matches(strings[11]);
            if (!result) {
                new StringBuilder(strings[12]).append(domain);
                DebugLogger.start();
            }
        }
        return result;
    }

    public static boolean isNetworkAllowed(boolean backward, int allowed,
        Context context) {
        // Returns true only when backward is true and either allowed is 0, or allowed is 1 and the
        // current network type equals strings[28] ignoring case. Example: backward true with
        // allowed 2 gives false; backward false always gives false.
        boolean typeMatches = strings[28]
            .equalsIgnoreCase(PushUtils.getNetworkTypeUpper(context));
        return backward && allowed == 0 || backward && allowed == 1
            && typeMatches;
    }

    // =========================================================================

    private static void startFetch(Context context, String domain,
        String callbackId) {
        // Each call starts its own new thread. The context check comes before the thread is
        // created, so a null context throws on the caller's thread.
        new StringBuilder(strings[1]).append(domain);
        DebugLogger.init();

        if (context == null) {
            throw new IllegalArgumentException(strings[0]);
        }
        // 启动线程
        new ConfigFetchThread(domain, context, callbackId).start();
    }

}
