package com.mivorio.dev65728.app201615;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public final class NetworkUtils {
	static boolean isLoading = false;
	static boolean isChecking = false;
	/**
	 * Whether ACCESS_NETWORK_STATE has been looked up, and its result.
	 */
	static boolean permissionChecked = false;
	static boolean hasNetworkStatePermission = false;

	/**
	 * True when the URL is not fetched over the network (no http or https scheme).
	 */
	static boolean needsNoConnection(String urlString) {
		return urlString == null || !(urlString.startsWith("http://") || urlString.startsWith("https://"));
	}

	/**
	 * Returns true if a HEAD request to the given URL answers with 200 OK.
	 */
	public static boolean isUrlReachable(String urlString) {
		boolean result = false;

		// Null or empty input returns false without opening a connection.
		if ((urlString != null) && (urlString.length() > 0)) {
			try {
				URI uri = new URI(urlString);
				URL url = uri.toURL();
				// Blocking network call; on Android it must not run on the main thread.
				HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
				try {
					// HEAD fetches headers only; any status other than 200, redirects included,
					// gives false.
					httpURLConnection.setRequestMethod("HEAD");
					result = (HttpURLConnection.HTTP_OK == httpURLConnection.getResponseCode());
				} finally {
					// Runs even when getResponseCode throws, so the connection is always released.
					httpURLConnection.disconnect();
				}
			} catch (URISyntaxException e) {
				result = false;
				e.printStackTrace();
			} catch (MalformedURLException | IllegalArgumentException e) {
				result = false;
				e.printStackTrace();
			} catch (IOException e) {
				result = false;
				e.printStackTrace();
			}
		}
		return result;
	}
}
