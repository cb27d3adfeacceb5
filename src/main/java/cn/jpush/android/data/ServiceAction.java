/*
 * Holds the data for a push action whose type is 2. parse fills its fields from a JSON object, and
 * execute then routes the action by actionType: it either launches a service or hands the object
 * to ActionApi. execute always reports status 995 before it branches. The JSON field names and the
 * log prefix come from a static string table that is filled when the class loads.
 */
package cn.jpush.android.data;

import android.content.Context;

import cn.jpush.android.api.ActionApi;
import cn.jpush.android.net.ActionReporter;
import cn.jpush.android.network.DebugLogger;
import cn.jpush.android.network.PushUtils;
import cn.jpush.android.service.ServiceLauncher;

import org.json.JSONObject;

/**
 * 根据 actionType 调用对应的方法
 */
public final class ServiceAction extends PushMessage {

    /**
     * Six entries filled by the static block. parse reads JSON field names from indices 1 to 5,
     * and execute uses index 0 only as a log prefix.
     */
    private static final String[] keys;

    /**
     * Chooses the branch in execute: 0 means launch through ServiceLauncher, 1 means call
     * ActionApi, and any other value is only logged. parse sets it to 0 when the field is absent.
     */
    public int actionType;

    public String message;
    public String clickUrl;
    public String intentUri;
    public String packageName;
    public String payload;

    static {
        // Fills the table one slot per pass of the outer loop. Because state starts at -1, the
        // default case fills slot 0 first. States 0 to 3 then fill slots 1 to 4, and state 4 fills
        // slot 5 and publishes the table to keys.
        String[] table = new String[6];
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
                        // The XOR key repeats in a cycle of five, chosen by the character's
                        // position modulo 5. So positions 0 and 5 share a key, as do positions 1
                        // and 6, and so on.
                        switch (keyPos % 5) {
                            case 0:
                                key = 51;
                                break;
                            case 1:
                                key = 88;
                                break;
                            case 2:
                                key = 1;
                                break;
                            case 3:
                                key = 113;
                                break;
                            default:
                                key = 56;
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
                    // Each finished string is interned before the state switch decides which slot
                    // receives it.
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
                            keys = table;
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

    public ServiceAction() {
        // Type 2 is the value ActionDispatcher maps to this class when it picks an action by its
        // type field.
        type = 2;
    }

    @Override
    public final void execute(Context context) {
        DebugLogger.init();
        // The 995 report is sent for every actionType, including values that lead to no action.
        ActionReporter.report(callbackId, 995, null, context);
        if (actionType == 0) {
            // With no network connection, nothing happens after the 995 report; the launch is not
            // queued or retried here.
            if (PushUtils.isNetworkConnected(context)) {
                ServiceLauncher.launch(context, this);
            }
        } else if (actionType == 1) {
            // 调用API
            ActionApi.invoke(context, this);
        } else {
            // ignored.
            new StringBuilder(keys[0]).append(actionType);
            DebugLogger.verbose();
        }
    }

    @Override
    public final boolean parse(Context context, JSONObject config) {
        DebugLogger.init();
        // Every field has a default, so a missing key never fails: actionType falls back to 0 (the
        // service-launch branch) and the strings fall back to empty. The method returns true for
        // every input.
        actionType = config.optInt(keys[4], 0);
        message = config.optString(keys[1], "");
        clickUrl = config.optString(keys[5], "");
        intentUri = config.optString(keys[2], "");
        packageName = config.optString(keys[3], "");
        return true;
    }

}
