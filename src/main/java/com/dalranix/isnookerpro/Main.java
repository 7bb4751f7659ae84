/*
 * Creates the GL view sized to the display and a single-line text dialog whose field finishes with
 * Done, and stores itself in the static App. It forwards lifecycle calls to the view before the
 * renderer, routes the back key into the renderer's input queue, and turns orientation readings
 * into roll, pitch and yaw for the renderer.
 */
package com.dalranix.isnookerpro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.facebook.android.Facebook;

/**
 * The launcher activity: shows the GL view, holds the text entry dialog and the Facebook session,
 * and passes pause, resume, the back key and the device's tilt to the renderer.
 */
public class Main extends Activity implements SensorEventListener
{
	static Main App = null;
	Facebook m_facebook = null;
	EditText m_TextInputWidget = null;
	Dialog m_TextInputDialog = null;
	GEView m_GLView = null;
	private SensorManager m_sensorManager = null;

	static
	{
		// Runs once, when the class is first initialised, so the native library is loaded before
		// onCreate builds the renderer.
		System.loadLibrary("game");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		App = this;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		m_GLView = new GEView(this, metrics.widthPixels, metrics.heightPixels);
		setContentView(m_GLView);

		m_TextInputWidget = new EditText(this);
		m_TextInputWidget.setSingleLine();
		m_TextInputWidget.setImeOptions(EditorInfo.IME_ACTION_DONE);
		m_TextInputDialog = new Dialog(this);
		m_TextInputDialog.setContentView(m_TextInputWidget);

		m_sensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Unregistering here and registering again in onResume means tilt readings stop arriving
		// while the activity is paused.
		m_sensorManager.unregisterListener(this);
		m_GLView.onPause();
		m_GLView.GetRenderer().OnPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_GLView.onResume();
		m_GLView.GetRenderer().OnResume();
		m_sensorManager.registerListener(this, m_sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Destroy is called after the platform teardown, so the renderer is the last to release
		// its state.
		m_GLView.GetRenderer().Destroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The engine is asked on the next frame; the renderer moves the task back if unused.
			m_GLView.GetRenderer().OnInput(GERenderer.enumPRESSTYPE_Back, 0, 0, 0);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The field stays null until something assigns a session, so results from other activities
		// are passed on only when one exists.
		if (m_facebook != null)
		{
			m_facebook.authorizeCallback(requestCode, resultCode, data);
		}
	}

	public void ViewMarket()
	{
		// The market URI names this app's own package, so it opens the store page for whatever
		// application id the build uses.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
	}

	// The orientation sensor gives yaw, pitch and roll in that order.
	public void onSensorChanged(SensorEvent event)
	{
		// SetRPY takes roll first, so the array is read in reverse. For example, readings 30, 20,
		// 10 arrive as roll 10, pitch 20 and yaw 30.
		m_GLView.GetRenderer().SetRPY(event.values[2], event.values[1], event.values[0]);
	}

	/**
	 * Accuracy changes are ignored, and every reading is passed on as it comes.
	 */
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
