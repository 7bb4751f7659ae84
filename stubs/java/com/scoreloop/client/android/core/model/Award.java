package com.scoreloop.client.android.core.model;

/**
 * Replacement for the Scoreloop SDK's award: what an achievement is for, named by its identifier.
 */
public class Award
{
	private String m_strIdentifier;

	public Award(String strIdentifier)
	{
		m_strIdentifier = strIdentifier;
	}

	public String getIdentifier()
	{
		return m_strIdentifier;
	}
}
