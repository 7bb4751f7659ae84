package com.scoreloop.client.android.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Plain stand-in for the Scoreloop SDK's achievements screen.
 */
public class AchievementsScreenActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText("Achievements");
		setContentView(text);
	}
}
