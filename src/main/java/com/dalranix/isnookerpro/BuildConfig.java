package com.dalranix.isnookerpro;

public final class BuildConfig {     
	public final static boolean DEBUG = false;
}
