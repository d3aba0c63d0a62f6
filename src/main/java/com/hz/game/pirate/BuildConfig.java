package com.hz.game.pirate;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
