/*
 * Holds one input event's type code, button and x/y position; Set overwrites all four values, and
 * GetPressCoords returns the internal two-element array itself rather than a copy.
 */
package com.dalranix.isnookerpro;

class GEPress
{
	private float[] m_fPressCoords = new float[2];
	private int m_nButton;
	private int m_nPressType;
	
	public void Set(int nPressType, int nButton, float fX, float fY)
	{
		m_fPressCoords[0] = fX;
		m_fPressCoords[1] = fY;
		m_nButton = nButton;
		m_nPressType = nPressType;
	}
	
	public int GetPressType()
	{
		return m_nPressType;
	}
	
	public float[] GetPressCoords()
	{
		return m_fPressCoords;
	}
	
	public int GetButton()
	{
		return m_nButton;
	}
}
