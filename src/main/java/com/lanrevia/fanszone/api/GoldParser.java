/*
 * Reads the gold field inside the element BaseParser selected, then maps it to String through the
 * generic conversion. GoldRewardCallback creates it with the key "data", so it reads data.gold.
 */
package com.lanrevia.fanszone.api;

import com.google.gson.JsonElement;

final class GoldParser extends BaseParser<String> {
	final GoldRewardCallback owner;

	GoldParser(GoldRewardCallback goldrewardcallback, String s) {
		super(s);
		owner = goldrewardcallback;
	}

	@Override
	public final String parseElement(JsonElement jsonelement) throws IllegalAccessException, InstantiationException {
		jsonelement = ((JsonElement)(jsonelement.getAsJsonObject().get("gold")));
		return (String)super.parseElement(jsonelement);
	}
}
