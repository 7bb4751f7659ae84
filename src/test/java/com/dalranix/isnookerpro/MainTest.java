/*
 * Exercises Main and its renderer through Robolectric and checks the engine calls each action
 * produces, read back as logged lines. Most tests first call EngineLog to clear the log, so only
 * the lines from the action under test are compared. The default locale is restored after every
 * test because several tests change it for the whole process.
 */
package com.dalranix.isnookerpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowLooper;

public class MainTest extends GameTest
{
	/**
	 * Captured once when the class loads, before any test changes it.
	 */
	private static final Locale DEFAULT_LOCALE = Locale.getDefault();

	@After
	public void RestoreLocale()
	{
		Locale.setDefault(DEFAULT_LOCALE);
	}

	private void Touch(int nAction, float fX, float fY)
	{
		long lNow = SystemClock.uptimeMillis();
		// Down time and event time are both now. Going through dispatchTouchEvent sends the event
		// down the view's own onTouchEvent path.
		m_main.m_GLView.dispatchTouchEvent(MotionEvent.obtain(lNow, lNow, nAction, fX, fY, 0));
	}

	@Test
	public void startInitsTheEngineAndRendersFrames()
	{
		assertNotNull(ScoreloopManagerSingleton.get());
		// The whole buffer is twice the platform minimum for 22050 Hz, stereo, 16-bit PCM.
		int nBufferSize = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) * 2;
		// The first fill of the music is the whole buffer.
		assertEquals(Arrays.asList("nativeResume en", "nativeAudioUpdate " + nBufferSize), EngineLog());

		m_renderer.onSurfaceCreated(null, null);
		m_renderer.onSurfaceChanged(null, 800, 480);
		m_renderer.onDrawFrame(null);
		// Surface creation logs init and restore, the size change logs width, height and language,
		// and each frame asks for the refresh rate before rendering.
		assertEquals(Arrays.asList("nativeInit", "nativeOnRestore", "nativeResize 800 480 en", "nativeGetRefreshRate", "nativeRender"), EngineLog());
	}

	@Test
	public void touchesReachTheEngineOnTheNextFrameInOrder() throws InterruptedException
	{
		Touch(MotionEvent.ACTION_DOWN, 10, 20);
		Touch(MotionEvent.ACTION_MOVE, 30, 40);
		Touch(MotionEvent.ACTION_UP, 50, 60);
		// Clears the log so only the frame's replay of the three queued touches is compared.
		EngineLog();
		m_renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeOnPressDown 0 10 20", "nativeOnPressMove 0 30 40", "nativeOnPressUp 0 50 60", "nativeGetRefreshRate", "nativeRender"), EngineLog());
		// An empty replay here shows the first frame emptied the queue.
		m_renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeGetRefreshRate", "nativeRender"), EngineLog());

		Touch(MotionEvent.ACTION_DOWN, 10, 20);
		// FlushInput drops the queued down, so the next frame replays nothing.
		m_renderer.FlushInput();
		m_renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("nativeGetRefreshRate", "nativeRender"), EngineLog());

		// A touch from the UI thread while the frame replays presses is kept for the next frame.
		final Thread toucher = new Thread(new Runnable()
		{
			public void run()
			{
				m_renderer.OnInput(GERenderer.enumPRESSTYPE_Down, 0, 70, 80);
			}
		});
		PrintStream logStream = ShadowLog.stream;
		// The hook fires while the frame is replaying the down at 10, 20, so the other thread's
		// touch lands mid-replay. join(200) bounds the wait, so an OnInput that blocks cannot hang
		// the frame.
		ShadowLog.stream = new PrintStream(new ByteArrayOutputStream())
		{
			@Override
			public void println(String strLine)
			{
				if (strLine.contains("nativeOnPressDown 0 10 20"))
				{
					toucher.start();
					try { toucher.join(200); } catch (InterruptedException e) { }
				}
			}
		};
		Touch(MotionEvent.ACTION_DOWN, 10, 20);
		m_renderer.onDrawFrame(null);
		// The stream is restored before the next frame, so later lines are not intercepted.
		ShadowLog.stream = logStream;
		toucher.join();
		EngineLog();
		m_renderer.onDrawFrame(null);
		// The touch that arrived during replay shows up in the following frame.
		assertEquals(Arrays.asList("nativeOnPressDown 0 70 80", "nativeGetRefreshRate", "nativeRender"), EngineLog());
	}

	@Test
	public void backAsksTheEngineThenMovesTheTaskBack()
	{
		m_main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Until a frame runs, back neither finishes the activity nor moves the task.
		assertFalse(m_main.isFinishing());
		assertFalse(shadowOf(m_main).isTaskMovedToBack());
		EngineLog();
		m_renderer.onDrawFrame(null);
		assertEquals("nativeOnBack", EngineLog().get(0));
		assertTrue(shadowOf(m_main).isTaskMovedToBack());
	}

	@Test
	public void pauseReleasesThePressAndResumeTellsTheLanguage()
	{
		EngineLog();
		m_controller.pause();
		// Pausing sends an up at 0, 0 for pointer 0, so a press held at pause time does not stay
		// down.
		assertEquals(Arrays.asList("nativeOnPressUp 0 0 0"), EngineLog());
		Locale.setDefault(Locale.FRENCH);
		m_controller.resume();
		// Resume reports the language of the default locale, here fr.
		assertEquals("nativeResume fr", EngineLog().get(0));
	}

	@Test
	public void otherLanguagesBecomeEnglish()
	{
		Locale.setDefault(Locale.JAPANESE);
		// A fresh activity is built after the locale change, so its renderer reads the new
		// default.
		m_main = Robolectric.buildActivity(Main.class).setup().get();
		m_main.m_GLView.GetRenderer().onSurfaceChanged(null, 800, 480);
		// With Japanese as the default, the resize still carries en.
		assertTrue(EngineLog().contains("nativeResize 800 480 en"));
	}

	@Test
	public void browserAndMarketOpenTheirPages()
	{
		m_renderer.LaunchBrowser("http://example.com/");
		Intent browser = shadowOf(m_main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/", browser.getDataString());

		m_renderer.OpenMarket();
		// The store URI is built from the package name, so this value follows the application id.
		assertEquals("market://details?id=com.dalranix.isnookerpro", shadowOf(m_main).getNextStartedActivity().getDataString());
	}

	@Test
	public void textEntrySendsTheTextOnDoneOnly()
	{
		m_renderer.showKeyboard("Player");
		ShadowLooper.idleMainLooper();
		assertTrue(m_main.m_TextInputDialog.isShowing());
		// The dialog opens with the given text fully selected: 0 to 6 covers all six letters of
		// Player.
		assertEquals(0, m_main.m_TextInputWidget.getSelectionStart());
		assertEquals(6, m_main.m_TextInputWidget.getSelectionEnd());

		m_main.m_TextInputWidget.setText("Ronnie");
		EngineLog();
		// Next is ignored: the dialog stays open and nothing reaches the engine.
		m_main.m_TextInputWidget.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		assertTrue(m_main.m_TextInputDialog.isShowing());
		assertEquals(Collections.emptyList(), EngineLog());

		m_main.m_TextInputWidget.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(m_main.m_TextInputDialog.isShowing());
		assertEquals(Arrays.asList("nativeSetKeyboardText Ronnie"), EngineLog());
	}

	@Test
	public void tiltReachesTheEngine()
	{
		SensorManager sensorManager = (SensorManager)m_main.getSystemService(Context.SENSOR_SERVICE);
		Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
		shadowOf(sensorManager).addSensor(orientation);
		// The sensor added above did not exist when setup resumed the activity, so only this
		// second resume registers the listener for it.
		m_controller.pause().resume();
		assertTrue(shadowOf(sensorManager).hasListener(m_main, orientation));
		// The orientation sensor gives yaw, pitch and roll.
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[] { 30, 20, 10 }).build());
		float[] fRPY = new float[3];
		m_renderer.GetRPY(fRPY);
		assertArrayEquals(new float[] { 10, 20, 30 }, fRPY, 0);
	}

	@Test
	public void assetsAndPathsForTheEngine()
	{
		byte[] expected = "cue ball\n".getBytes(StandardCharsets.US_ASCII);
		// table.txt holds the nine bytes checked here, and FileSize and LoadFile must both report
		// that count.
		assertEquals(expected.length, m_renderer.FileSize("table.txt"));
		byte[] buffer = new byte[expected.length];
		assertEquals(expected.length, m_renderer.LoadFile("table.txt", buffer));
		assertArrayEquals(expected, buffer);

		// A missing asset gives 0 from both calls rather than an exception.
		assertEquals(0, m_renderer.FileSize("missing.txt"));
		assertEquals(0, m_renderer.LoadFile("missing.txt", buffer));

		// The APK path is the installed source dir, and the app path is the private files dir.
		assertEquals(m_main.getApplicationInfo().sourceDir, m_renderer.GetAPKPath());
		assertEquals(m_main.getFilesDir().toString(), m_renderer.GetAppPath());
	}
}
