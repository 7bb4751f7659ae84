package com.scoreloop.client.android.ui;

import android.content.Context;

/**
 * Small replacement for the Scoreloop SDK's singleton (the SDK is not served and its service is
 * gone): holds the one ScoreloopManager between init and destroy.
 */
public class ScoreloopManagerSingleton
{
	private static ScoreloopManager m_manager = null;

	public static void init(Context context, String strGameSecret)
	{
		m_manager = new ScoreloopManager();
	}

	public static ScoreloopManager get()
	{
		return m_manager;
	}

	public static void destroy()
	{
		m_manager = null;
	}
}
