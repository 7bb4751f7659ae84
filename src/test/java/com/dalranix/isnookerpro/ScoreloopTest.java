/*
 * Checks the renderer's Scoreloop calls against the in-memory manager. The dashboard asks for the
 * terms until they are accepted, and accepting reports authorisation to the engine and loads
 * achievements. Only a later launch opens the achievements screen. Unlocking takes effect only
 * after achievements are loaded, and terminating the application clears the singleton.
 */
package com.dalranix.isnookerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;

import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class ScoreloopTest extends GameTest
{
	/** Answers the terms dialog that launchDashboard shows with the given button. */
	private AlertDialog LaunchDashboardAndAnswer(int nButton)
	{
		m_renderer.launchDashboard();
		AlertDialog dialog = (AlertDialog)ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(nButton).performClick();
		// The button's listener and the dismissal run through the main looper, so idling it is
		// needed before their effects can be checked.
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void dashboardAsksForTheTermsUntilAcceptedThenOpensAchievements()
	{
		EngineLog();
		AlertDialog rejected = LaunchDashboardAndAnswer(DialogInterface.BUTTON_NEGATIVE);
		// Rejecting sends nothing to the engine.
		assertEquals(Collections.emptyList(), EngineLog());

		AlertDialog accepted = LaunchDashboardAndAnswer(DialogInterface.BUTTON_POSITIVE);
		// A rejection does not stop the next launch from asking again with a new dialog.
		assertNotSame(rejected, accepted);
		assertEquals(Arrays.asList("nativeScoreLoopAuthorised"), EngineLog());
		assertTrue(ScoreloopManagerSingleton.get().hasLoadedAchievements());
		// The accepting launch itself opens no screen; only the next launch does.
		assertNull(shadowOf(m_main).getNextStartedActivity());

		m_renderer.launchDashboard();
		assertEquals(AchievementsScreenActivity.class.getName(), shadowOf(m_main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void achievementUnlocksOnlyOnceAchievementsAreLoaded() throws Exception
	{
		// The engine calls the private unlockAchievement.
		Method unlock = GERenderer.class.getDeclaredMethod("unlockAchievement", String.class, boolean.class);
		unlock.setAccessible(true);

		unlock.invoke(m_renderer, "century", true);
		// Before achievements are loaded, the unlock has no effect.
		assertFalse(m_renderer.isAchievementUnlocked("century"));

		ScoreloopManagerSingleton.get().loadAchievements((bLoaded, error) -> {});
		// Loading does not apply the earlier unlock, which was dropped rather than kept.
		assertFalse(m_renderer.isAchievementUnlocked("century"));
		unlock.invoke(m_renderer, "century", true);
		assertTrue(m_renderer.isAchievementUnlocked("century"));
	}

	@Test
	public void terminateDestroysScoreloop()
	{
		Application app = RuntimeEnvironment.getApplication();
		// The test application must be ISApplication, whose onTerminate is what clears the
		// Scoreloop singleton here.
		assertTrue(app instanceof ISApplication);
		app.onTerminate();
		assertNull(ScoreloopManagerSingleton.get());
	}
}
