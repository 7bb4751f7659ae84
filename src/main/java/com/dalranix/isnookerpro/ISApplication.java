/*
 * Application subclass that initialises the Scoreloop manager singleton with GAME_SECRET when the
 * application object is created, and destroys the singleton in onTerminate.
 */
package com.dalranix.isnookerpro;

import android.app.Application;

import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

public class ISApplication extends Application {

    private static final String GAME_SECRET = "YOUR_SCORELOOP_GAME_SECRET";

    @Override
    public void onCreate() {
        super.onCreate();
        ScoreloopManagerSingleton.init(this, GAME_SECRET);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ScoreloopManagerSingleton.destroy();
    }
}
