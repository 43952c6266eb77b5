/*
 * Reads one key from a properties file in the app's assets and returns its value, or null on
 * failure.
 */
package com.cymevio.igas.lib;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MyProperUtil {

	public static String getPropertiesURL(Context context, String url, String docname) {
		String URL = null;
		Properties properties = new Properties();
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		try {
			in = assetManager.open(docname);
			properties.load(in);
			URL = properties.getProperty(url);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Null when the asset can't be opened or parsed or lacks the key; errors are only printed.
		return URL;

	}
}
