package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Continuation;

import java.util.HashMap;

/**
 * Small replacement for the Scoreloop SDK's manager: keeps the answer to the terms of service and
 * the achievements in memory instead of on Scoreloop's servers.
 */
public class ScoreloopManager
{
	private Boolean m_bTermsAccepted = null; // null until the user answers
	private boolean m_bAchievementsLoaded = false;
	private HashMap<String, Achievement> m_Achievements = new HashMap<String, Achievement>();

	ScoreloopManager()
	{
	}

	public void askUserToAcceptTermsOfService(Activity activity, final Continuation<Boolean> continuation)
	{
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int nWhich)
			{
				m_bTermsAccepted = (nWhich == DialogInterface.BUTTON_POSITIVE);
				continuation.withValue(m_bTermsAccepted, null);
			}
		};

		new AlertDialog.Builder(activity)
			.setMessage("Accept the terms of service?")
			.setPositiveButton("Accept", listener)
			.setNegativeButton("Reject", listener)
			.show();
	}

	/**
	 * The continuation is for an answer that comes later; here the answer is known at once.
	 */
	public boolean userRejectedTermsOfService(Continuation<Boolean> continuation)
	{
		return Boolean.FALSE.equals(m_bTermsAccepted);
	}

	public void loadAchievements(Continuation<Boolean> continuation)
	{
		m_bAchievementsLoaded = true;
		continuation.withValue(true, null);
	}

	public boolean hasLoadedAchievements()
	{
		return m_bAchievementsLoaded;
	}

	public Achievement getAchievement(String strAwardID)
	{
		Achievement achievement = m_Achievements.get(strAwardID);

		if (achievement == null)
		{
			achievement = new Achievement(strAwardID);
			m_Achievements.put(strAwardID, achievement);
		}
		return achievement;
	}

	public void incrementAward(String strAwardID, boolean bShowToast, boolean bSubmitNow)
	{
		getAchievement(strAwardID).increment();
	}
}
