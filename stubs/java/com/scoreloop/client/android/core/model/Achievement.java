package com.scoreloop.client.android.core.model;

/**
 * Replacement for the Scoreloop SDK's achievement: an award, achieved once it has been counted.
 */
public class Achievement
{
	private Award m_award;
	private int m_nCount = 0;

	public Achievement(String strAwardID)
	{
		m_award = new Award(strAwardID);
	}

	public Award getAward()
	{
		return m_award;
	}

	public boolean isAchieved()
	{
		return m_nCount > 0;
	}

	public void increment()
	{
		m_nCount++;
	}
}
