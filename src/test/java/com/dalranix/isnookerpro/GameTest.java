package com.dalranix.isnookerpro;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts Main as Android would; every test class that starts it shares this one sandbox, since the
 * engine's library loads into one class loader only.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest
{
	protected ActivityController<Main> m_controller;
	protected Main m_main;
	protected GERenderer m_renderer;

	@Before
	public void StartMain()
	{
		// setup() runs create, start and resume, so onResume has already registered the sensor and
		// resumed the renderer.
		m_controller = Robolectric.buildActivity(Main.class).setup();
		m_main = m_controller.get();
		m_renderer = m_main.m_GLView.GetRenderer();
	}

	/** What the engine stand-in logged since the last call, oldest first. */
	protected static List<String> EngineLog()
	{
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Engine"))
		{
			lines.add(item.msg);
		}
		// Clears the log for every tag, so the next call returns only newer lines.
		ShadowLog.clear();
		return lines;
	}
}
