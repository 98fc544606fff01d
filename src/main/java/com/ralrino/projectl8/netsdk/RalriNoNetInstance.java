package com.ralrino.projectl8.netsdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.HttpRequestBuilder;

/**
 * The game's client of the game-center server, over Gdx.net. The base URL is the one given to
 * initParam, unless the system property "gamecenter.url" is set. Every request sends gameId and,
 * once held, the session cookie. Answers go to the caller's listener on Gdx.net's own thread.
 */
public class RalriNoNetInstance {
	private static RalriNoNetInstance instance = null;
	private static String baseUrl = null;
	private static String gameId = null;
	private volatile String cookie = null;

	/** Sets the server and game; a session already held is kept. */
	public static synchronized void initParam(String url, String id) {
		baseUrl = url;
		gameId = id;
	}

	public static synchronized RalriNoNetInstance getInstance() {
		if (instance == null) {
			instance = new RalriNoNetInstance();
		}
		return instance;
	}

	/** Keeps the response's Set-Cookie values, if any; returns whether a session cookie is held. */
	public boolean setCookie(Net.HttpResponse response) {
		StringBuilder sb = new StringBuilder();
		Map<String, List<String>> headers = response.getHeaders();
		if (headers != null) {
			for (Map.Entry<String, List<String>> e : headers.entrySet()) {
				if (e.getKey() == null || !e.getKey().equalsIgnoreCase("Set-Cookie") || e.getValue() == null) {
					continue;
				}
				for (String value : e.getValue()) {
					String pair = value.split(";", 2)[0].trim();
					if (pair.indexOf('=') > 0) {
						sb.append(sb.length() > 0 ? "; " : "").append(pair);
					}
				}
			}
		}
		if (sb.length() > 0) {
			cookie = sb.toString();
		}
		return cookie != null;
	}

	public void fastLoginAutoRegister(String imei, Net.HttpResponseListener listener) {
		send(Net.HttpMethods.POST, "/fastLoginAutoRegister", "imei", imei, listener);
	}

	public void queryGamePhone(Net.HttpResponseListener listener) {
		send(Net.HttpMethods.GET, "/queryGamePhone", null, null, listener);
	}

	public void queryNickName(Net.HttpResponseListener listener) {
		send(Net.HttpMethods.GET, "/queryNickName", null, null, listener);
	}

	public void modifyNickName(String nickname, Net.HttpResponseListener listener) {
		send(Net.HttpMethods.POST, "/modifyNickName", "nickname", nickname, listener);
	}

	public void getUserPvpResult(int count, Net.HttpResponseListener listener) {
		send(Net.HttpMethods.GET, "/getUserPvpResult", "count", String.valueOf(count), listener);
	}

	public void uploadPvpResult(String pkvalue, Net.HttpResponseListener listener) {
		send(Net.HttpMethods.POST, "/uploadPvpResult", "pkvalue", pkvalue, listener);
	}

	/** Form-encoded parameters: the body of a POST, the query string of a GET. */
	private void send(String method, String path, String key, String value, Net.HttpResponseListener listener) {
		String base = System.getProperty("gamecenter.url", baseUrl);
		if (base == null) {
			throw new IllegalStateException("RalriNoNetInstance: initParam was not called");
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("gameId", gameId == null ? "" : gameId);
		if (key != null && value != null) {
			params.put(key, value);
		}
		HttpRequestBuilder builder = new HttpRequestBuilder().newRequest().method(method)
				.url(base.replaceAll("/+$", "") + path).timeout(10000).formEncodedContent(params);
		String held = cookie;
		if (held != null) {
			builder.header("Cookie", held);
		}
		Gdx.net.sendHttpRequest(builder.build(), listener);
	}
}
