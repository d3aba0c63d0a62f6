/*
 * Uploads crash dumps on one background thread, sending one request per file in the order
 * listFiles returns them. The URL is read from preferences under crash_upload_url and falls back
 * to the built-in constant, so PreferencesHelper.init must have run before checkAndUpload.
 */
package com.hz.game.pirate;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/** Posts each crash dump in <files dir>/dumps, deleting those the server takes. */
public class CrashDumpUploader {

	private static final String CRASH_UPLOAD_URL = "YOUR_CRASH_UPLOAD_URL";

	private static final CrashDumpUploader sInstance = new CrashDumpUploader();

	public static CrashDumpUploader getInstance() {
		return sInstance;
	}

	public void checkAndUpload(Context context) {
		final File[] dumps = new File(context.getFilesDir(), "dumps").listFiles();
		// listFiles returns null when the folder is missing; then, as with an empty folder, no
		// thread starts.
		if (dumps == null || dumps.length == 0) {
			return;
		}
		final String url = PreferencesHelper.getString("crash_upload_url", CRASH_UPLOAD_URL);
		new Thread(new Runnable() {
			public void run() {
				for (File dump : dumps) {
					upload(dump, url);
				}
			}
		}).start();
	}

	private void upload(File dump, String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Enabling output makes HttpURLConnection send the body as a POST.
			connection.setDoOutput(true);
			OutputStream out = connection.getOutputStream();
			out.write(Files.readAllBytes(dump.toPath()));
			out.close();
			// Any other status, such as 500, keeps the file for a later attempt.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				dump.delete();
			}
		} catch (IOException e) {
			// The dump stays for the next start.
		}
	}
}
