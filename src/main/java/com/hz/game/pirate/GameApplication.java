/*
 * Hands the Application object to PreferencesHelper.init once the process starts.
 */
package com.hz.game.pirate;

import android.app.Application;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();

		PreferencesHelper.init(this);
	}
}
