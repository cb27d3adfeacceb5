/*
 * Wraps a JSON object in a PushMessage whose initialize does nothing and whose handleJson always
 * reports false. toPushMessage turns it into a new PushMessageImpl by copying the shared message
 * fields and data, leaving the json field behind.
 */
package cn.jpush.android.data;

import android.content.Context;

import org.json.JSONObject;

public final class JsonMessage extends PushMessage {
	public JSONObject json;

	@Override
	public final void initialize(Context context) {
	}

	@Override
	protected final boolean handleJson(Context context, JSONObject input) {
		return false;
	}

	/**
	 * Copies ten fields one by one, then the result of getData(). The json field is not carried
	 * over, so the returned message holds no JSON object.
	 */
	public static PushMessage toPushMessage(JsonMessage jsonMessage) {
		PushMessage destPush = new PushMessageImpl();
		destPush.messageId = jsonMessage.messageId;
		destPush.appId = jsonMessage.appId;
		destPush.senderId = jsonMessage.senderId;
		destPush.title = jsonMessage.title;
		destPush.messageText = jsonMessage.messageText;
		destPush.contentType = jsonMessage.contentType;
		destPush.content = jsonMessage.content;
		destPush.extras = jsonMessage.extras;
		destPush.notificationType = jsonMessage.notificationType;
		destPush.showType = jsonMessage.showType;
		destPush.setData(jsonMessage.getData());
		return destPush;
	}

}
