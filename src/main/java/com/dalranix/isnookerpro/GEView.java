/*
 * Builds the renderer at the screen size and hands it to the GL surface view. It then forwards
 * single-finger down, move and up touches to the renderer as pointer 0.
 */
package com.dalranix.isnookerpro;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The GL view: creates and sets the GERenderer and queues its touches for the next frame.
 */
class GEView extends GLSurfaceView
{
	private GERenderer m_renderer = null;

	public GEView(Context context, int nWidth, int nHeight)
	{
		super(context);
		m_renderer = new GERenderer(context, nWidth, nHeight);
		setRenderer(m_renderer);
	}

	public GERenderer GetRenderer()
	{
		return m_renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int nAction = event.getActionMasked();

		if (nAction == MotionEvent.ACTION_DOWN)
		{
			m_renderer.OnInput(GERenderer.enumPRESSTYPE_Down, 0, event.getX(), event.getY());
		}
		else if (nAction == MotionEvent.ACTION_MOVE)
		{
			m_renderer.OnInput(GERenderer.enumPRESSTYPE_Move, 0, event.getX(), event.getY());
		}
		else if (nAction == MotionEvent.ACTION_UP)
		{
			m_renderer.OnInput(GERenderer.enumPRESSTYPE_Up, 0, event.getX(), event.getY());
		}
		// Returning true claims the gesture, so move and up keep arriving after down. Other
		// actions, such as a second finger going down, are consumed without reaching the renderer.
		return true;
	}
}
