/*
 * Serializes any object to a JSON string with a new default Gson.
 */
package com.tortatix.client.common;

import com.google.gson.Gson;

public class JsonUtil {
	public static String toJson(Object object) {
		return new Gson().toJson(object);
	}
}
