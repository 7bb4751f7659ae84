/*
 * Connects an Android OpenGL surface to a native game engine: the GL callbacks forward init,
 * resize and per-frame rendering to native methods, and touch and back events queued by OnInput
 * are replayed into native code at the start of each frame. Audio is streamed through an
 * AudioTrack whose periodic notifications ask native code to fill a byte buffer, which is then
 * written to the track. onDrawFrame also throttles itself by sleeping to match the refresh rate
 * that native code reports. OnPause pauses the audio, and OnResume re-reads the locale, resumes
 * the native side and restarts playback. The remaining methods provide asset loading, paths, a
 * browser and market launch, a text-entry dialog, a Facebook feed post, and Scoreloop
 * terms-of-service and achievement handling, with most of the UI work posted to the UI thread.
 */
package com.dalranix.isnookerpro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.scoreloop.client.android.core.model.Achievement;
import com.scoreloop.client.android.core.model.Continuation;
import com.scoreloop.client.android.ui.AchievementsScreenActivity;
import com.scoreloop.client.android.ui.ScoreloopManager;
import com.scoreloop.client.android.ui.ScoreloopManagerSingleton;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class GERenderer implements GLSurfaceView.Renderer
{
	/**
	 * Press type codes stored in GEPress and dispatched in onDrawFrame; Back travels through the
	 * same queue even though its coordinates are not used.
	 */
	static final int enumPRESSTYPE_Down = 0;
	static final int enumPRESSTYPE_Up = 1;
	static final int enumPRESSTYPE_Move = 2;
	static final int enumPRESSTYPE_Back = 3;
	private static String TAG = "DEBUG";
	private Context m_context = null;
	/**
	 * Roll, pitch and yaw in that order; SetRPY writes them and GetRPY copies them out, and
	 * nothing else in this class reads them.
	 */
	private float[] m_fRPY = new float[3];
	/**
	 * Input queue that OnInput fills and onDrawFrame drains and clears; 128 is only the starting
	 * capacity, and the list grows past it. Every access is wrapped in synchronized(m_PressPool).
	 */
	private ArrayList<GEPress> m_PressPool = new ArrayList<GEPress>(128);
	private String m_strAPKPath = new String();
	/**
	 * True until PlayAudio first runs, so onSurfaceCreated starts playback only the first time
	 * after construction; OnResume calls PlayAudio regardless of this flag.
	 */
	private boolean m_bStartAudio = false;
	private AudioTrack m_audioTrack = null;
	/**
	 * Scratch PCM buffer of m_nBufferSize bytes that native code fills and AudioUpdate writes to
	 * the track, so any amount passed to AudioUpdate must fit in it.
	 */
	private byte[] m_aUncompressedMusic = null;
	private String m_strLocale = "en";
	/**
	 * Feed fields are kept between FBFeedDialog calls, because an empty argument leaves the
	 * earlier value in place.
	 */
	private String m_strLink = "";
	private String m_strPic = "";
	private String m_strName = "";
	private String m_strCaption = "";
	private String m_strDescription = "";
	private String m_strMessage = "";
	/**
	 * Set around each native GL call; onDrawFrame does nothing at all while it is true.
	 */
	private boolean m_bInNative = false;
	/**
	 * Terms-of-service state: it starts unknown, only UpdateScoreloopTOS sets it to rejected or
	 * accepted, and launchDashboard reads it.
	 */
	private final int nTOSNotKnown = 0;
	private final int nTOSRejected = 1;
	private final int nTOSAccepted = 2;
	private int nTOS = nTOSNotKnown;
	
	private int m_nScreenWidth;
	private int m_nScreenHeight;
	private int m_nBufferSize;
	private int m_nNotificationPeriod;
	
	private long m_startTime;
	private long m_subtractTime;
	
    public GERenderer(Context context, int nWidth, int nHeight)
    {
    	m_context = context;
    	m_nScreenWidth = nWidth;
    	m_nScreenHeight = nHeight;
    	m_strLocale = GetLocale();
    	
    	// Buffer is twice the minimum; notify in frames covering a quarter of half the buffer
    	m_nBufferSize = AudioTrack.getMinBufferSize(22050, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT) *2;
    	// For example, if the minimum is 4096 bytes, the buffer is 8192 bytes and the period is
    	// 4096 >> 2 = 1024 frames; at 4 bytes per stereo 16-bit frame, the listener's
    	// AudioUpdate(1024*4) refills 4096 bytes, which is half the buffer.
    	m_nNotificationPeriod = (m_nBufferSize/2) >> 2;

        m_audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, 22050, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, m_nBufferSize, AudioTrack.MODE_STREAM);  
        m_audioTrack.setPositionNotificationPeriod(m_nNotificationPeriod);
        m_aUncompressedMusic = new byte[m_nBufferSize];
		m_audioTrack.setPlaybackPositionUpdateListener(
		        new AudioTrack.OnPlaybackPositionUpdateListener()
		        {
		                    public void onPeriodicNotification(AudioTrack track)
		                    {
		                    	// The period is counted in frames, so multiplying by 4 (2 channels
		                    	// of 2 bytes each) turns it into a byte count.
		                    	AudioUpdate(m_nNotificationPeriod*4);
		                    }

		                    public void onMarkerReached(AudioTrack track)
		                    {
		                    } });
		m_bStartAudio = true;
		
		// Reference time for the frame limiter in onDrawFrame; m_subtractTime carries any sleep
		// overshoot from one frame into the next.
		m_startTime = System.currentTimeMillis();
		m_subtractTime = 0;
	}
        
    /**
     * Asks native code to write amount bytes of PCM into the shared buffer, then queues those same
     * bytes on the streaming track.
     */
    public void AudioUpdate(int amount)
    {
    	nativeAudioUpdate(m_aUncompressedMusic, amount);
    	m_audioTrack.write(m_aUncompressedMusic, 0, amount);
    }

    /**
     * Returns only one of five supported language codes and falls back to en for any other device
     * language.
     */
    private String GetLocale()
    {
    	String strLocale = Locale.getDefault().getLanguage();
    	
    	if (strLocale.equals("en") == false
    		&& strLocale.equals("fr") == false
    		&& strLocale.equals("de") == false
    		&& strLocale.equals("it") == false
    		&& strLocale.equals("es") == false)
    	{
    		strLocale = "en";
    	}

    	return strLocale;
    }

    private void PlayAudio()
    {
        if (m_audioTrack != null)
        {
        	m_bStartAudio = false;
	        m_audioTrack.play();
	        // Writing a full buffer primes the track before periodic notifications take over the
	        // refilling; clearing m_bStartAudio first keeps onSurfaceCreated from starting
	        // playback again.
	        AudioUpdate(m_nBufferSize);
        }
    }
    
    public void OnPause() 
    {
		// Calls native code directly instead of queuing through m_PressPool, so the release does
		// not wait for a later onDrawFrame to drain the queue.
		nativeOnPressUp(0,0,0); // Force a simulated mouse up
		if (m_audioTrack != null)
		{
			m_audioTrack.pause();
		}
    }
    
    public void OnResume() 
    {
		// The locale is read again here, and native code receives it before audio restarts.
		m_strLocale = GetLocale();
		nativeResume(m_strLocale);
    	PlayAudio();
    }
    
    public void Destroy() 
    {
		if (m_audioTrack != null)
		{
			// The reference keeps pointing at the released track, so Destroy must be the last call
			// that touches audio.
			m_audioTrack.release();
		}
    }
      
    public void SetRPY(float fRoll, float fPitch, float fYaw)
    {
    	m_fRPY[0] = fRoll;
    	m_fRPY[1] = fPitch;
    	m_fRPY[2] = fYaw;
    }
    
    /**
     * Copies the three angles into the caller's array, which must hold at least 3 elements or
     * arraycopy throws.
     */
    public void GetRPY(float[] fRPY)
    {
    	System.arraycopy(m_fRPY, 0, fRPY, 0, 3);
    }
	
    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
    {
        // Audio starts here only on the first surface creation after construction; later surfaces
        // rely on OnResume to restart it.
        if (m_bStartAudio) 
        {
        	PlayAudio();
        }

        m_bInNative = true;
        nativeInit();
        // nativeInit runs before nativeOnRestore every time a surface is created, including when
        // the GL context is created again.
        nativeOnRestore(); 
        m_bInNative = false;
    }
    
    public void onSurfaceChanged(GL10 gl, int w, int h) 
    {
        m_bInNative = true;
        nativeResize(w, h,m_strLocale);
        m_bInNative = false;
    }
    
    public void onDrawFrame(GL10 gl) 
    {
    	if (!m_bInNative)
    	{
	    	// Touches arrive on the UI thread; holding the pool keeps them from being cleared unseen.
	    	synchronized (m_PressPool)
	    	{
		    	int nNumPresses = m_PressPool.size();
	    	
		    	for( int nPressIndex = 0; nPressIndex < nNumPresses; nPressIndex++ )
		    	{
		    		GEPress gePress = m_PressPool.get(nPressIndex);
	    		
		    		// Null entries and entries without coordinates are skipped rather than
		    		// dispatched, but they are still removed by the clear below.
		    		if (gePress != null && gePress.GetPressCoords() != null)
		    		{
						float fX = gePress.GetPressCoords()[0];
						float fY = gePress.GetPressCoords()[1];
						int nButton = gePress.GetButton();
					
						if (gePress.GetPressType() == enumPRESSTYPE_Up)
						{
							nativeOnPressUp(nButton,fX,fY);
						}
						else if (gePress.GetPressType() == enumPRESSTYPE_Down)
						{
							nativeOnPressDown(nButton,fX,fY);
						}
						else if (gePress.GetPressType() == enumPRESSTYPE_Move)
						{
							nativeOnPressMove(nButton,fX,fY);
						}
						else if (gePress.GetPressType() == enumPRESSTYPE_Back)
		            	{
		            		// A back request asks native code first, and a return of 1 sends the
		            		// whole task to the background instead of finishing it; m_context must
		            		// be a Main for the cast to succeed.
		            		Main main = (Main)m_context;
        				
	        				if (nativeOnBack() == 1)
	        				{
	        					// We need to move the current task to the back
	        					main.moveTaskToBack(true);
	        				}
		            	}
					}
		    	}
	    	
		    	// Empty input pool
		    	m_PressPool.clear();
	    	}

        	// Lock the frame rate
	    	// Use getRefreshRate to see when we should try to render
	        float refreshRate = nativeGetRefreshRate();

	        // A refresh rate below 1 turns throttling off, and the frame renders at once.
	        if (refreshRate >= 1)
	        {
	        	long endTime = System.currentTimeMillis();
	        		        	
	        	// Because m_startTime is reset after each sleep, dt covers the previous render
	        	// plus this frame's input handling.
	        	float dt = (endTime - m_startTime);
	        	
	        	float millisecondsPerFrame = 1000/refreshRate;
	        	
	        	// Worked example: at refreshRate 30 a frame gets 33.3 ms; with dt 20 and
	        	// m_subtractTime 2 the code sleeps (int)(33.3-20-2) = 11 ms, and if the sleep
	        	// actually takes 13 ms, m_subtractTime becomes 13-11 = 2 for the next frame.
	        	if (dt < (millisecondsPerFrame - m_subtractTime))
	        	{
	        		int sleepTime = (int)(millisecondsPerFrame - dt - m_subtractTime);
	        		
	                try
	                {
	                	Thread.sleep(sleepTime);
	                	m_startTime = System.currentTimeMillis();
	                	m_subtractTime = (int)(m_startTime-endTime-sleepTime);
	                } 
	                catch (InterruptedException e)
	                {
	                }
        		}
	        	else
	        	{
	        		// When the frame has already used its time, no sleep happens and the overshoot
	        		// carry resets to 0.
	        		m_startTime = System.currentTimeMillis();
	        		m_subtractTime = 0;
	        	}
	        }

    		m_bInNative = true;
	        nativeRender();
	        m_bInNative = false;
	    }
    }
    
    public int GetScreenWidth() 
    {
    	return m_nScreenWidth;
    }
    
    public int GetScreenHeight() 
    {
    	return m_nScreenHeight;
    }

    long FileSize(String filename) 
    {
        AssetManager assman = m_context.getAssets();
        long length = 0;
        try {
            AssetFileDescriptor assdesc = assman.openFd(filename);
            // Returns 0 when the asset can't be opened as a file descriptor, so a 0 result can't
            // tell an empty asset from one that failed to open.
            length = assdesc.getLength();
            assdesc.close();
        } catch (IOException e) {
        }
        return length;
    }

    int LoadFile(String filename, byte[] buffer) 
    {
        AssetManager assman = m_context.getAssets();
        int bytesread = 0;
        try 
        {
            InputStream instr = assman.open(filename, AssetManager.ACCESS_BUFFER);
            // One read fills at most buffer.length bytes and may return fewer than the asset
            // holds, or -1 at end of stream; the result stays 0 if an IOException occurs.
            bytesread = instr.read(buffer);
            instr.close();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        return bytesread;
    }

    public String GetAPKPath()
    {
        PackageManager packMgmr = m_context.getPackageManager();
        ApplicationInfo appInfo = null;
        try {
            // Looks up this class's own package, so the path is that of the installed package
            // file; a failed lookup is turned into an unchecked exception.
            appInfo = packMgmr.getApplicationInfo(getClass().getPackage().getName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Unable to locate assets, aborting...");
        }
		m_strAPKPath = appInfo.sourceDir;
    	return m_strAPKPath;
    }
    
    public String GetAppPath()
    {
        // The app's private files directory, returned as a plain path string.
        return m_context.getFilesDir().toString();
    }
    
    public void LaunchBrowser(String url)
    {
    	Uri uriUrl = Uri.parse(url);
    	Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
    	m_context.startActivity(launchBrowser);
    }
    
	public void OnInput(int nCmd, int nButton, float fX, float fY)
	{
		// Each event gets a new GEPress, so entries already queued are never overwritten; the
		// event waits in the queue until the next onDrawFrame drains the pool.
		GEPress gePress = new GEPress();

		gePress.Set(nCmd, nButton, fX, fY);
		synchronized (m_PressPool)
		{
			m_PressPool.add(gePress);
		}
    }
    
    public void OpenMarket()
    {
    	Main.App.ViewMarket();
    }
    
    /**
     * Drops any queued events that onDrawFrame has not yet dispatched.
     */
    public void FlushInput()
    {
    	synchronized (m_PressPool)
    	{
    		m_PressPool.clear();
    	}
    }
    
    public void FBFeedDialog(String strLink, String strPic, String strName, String strCaption, String strDescription, String strMessage)
    {
    	// Each non-empty argument replaces the stored value, and an empty one keeps whatever an
    	// earlier call set.
    	if (strLink.length() > 0)
    	{
    		m_strLink = strLink;
    	}
    	
    	if (strPic.length() > 0)
    	{
    		m_strPic = strPic;
    	}
    	
    	if (strName.length() > 0)
    	{
    		m_strName = strName;
    	}
    	
    	if (strCaption.length() > 0)
    	{
    		m_strCaption = strCaption;
    	}
    	
    	if (strDescription.length() > 0)
    	{
    		m_strDescription = strDescription;
    	}

    	if (strMessage.length() > 0)
    	{
    		m_strMessage = strMessage;
    	}

		Main mainActivity = (Main)m_context;                               
		
		// Setup and dialogs run on the UI thread; every call replaces mainActivity.m_facebook with
		// a new object, and authorize must complete before the feed dialog opens.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
	        	Main mainActivity = ((Main)m_context);
	        	mainActivity.m_facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	        	mainActivity.m_facebook.authorize(mainActivity, new Facebook.DialogListener() {
	    		        @Override
	    		        public void onComplete(Bundle values) 
	    		        {
	    		        	Main mainActivity = ((Main)m_context);
	    		        	
	    		        	// The parameters are read from the fields only when authorization
	    		        	// completes, so values stored by a later call before that moment are
	    		        	// the ones posted.
	    		        	Bundle params = new Bundle();
	    		            params.putString("link", m_strLink);
	    		            params.putString("picture", m_strPic);
	    		            params.putString("name", m_strName);
	    		            params.putString("caption", m_strCaption);
	    		            params.putString("description", m_strDescription);
	    		            params.putString("message", m_strMessage);
	    		            // Every outcome of the feed dialog is ignored, and so are
	    		            // authorization errors and cancellation.
	    		            mainActivity.m_facebook.dialog(m_context, "feed", params, new Facebook.DialogListener() {
	    		                
	    		                @Override
	    		                public void onFacebookError(FacebookError e)
	    		                {
	    		                }
	    		                
	    		                @Override
	    		                public void onError(DialogError e) 
	    		                {
	    		                }
	    		                
	    		                @Override
	    		                public void onComplete(Bundle values) 
	    		                {
	    		                }
	    		                
	    		                @Override
	    		                public void onCancel() {
	    		                }
	    		            });
	    		        }
	    		        
	    		        @Override
	    		        public void onFacebookError(FacebookError e)
	    		        {
	    		        }
	    		        
	    		        @Override
	    		        public void onError(DialogError e) { }
	    		        
	    		        @Override
	    		        public void onCancel() {
	    		        }
	    		    });
			}
		});									
	}

	public void showKeyboard(final String strText) 
	{                           	
		Main mainActivity = ((Main)m_context);
		
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
        		Main mainActivity = (Main)m_context;
				
		    	// Prefills and selects the current text, so typing replaces it.
		    	mainActivity.m_TextInputWidget.setText(strText);
		    	mainActivity.m_TextInputWidget.selectAll();
		    	mainActivity.m_TextInputDialog.show();
		    	
		    	InputMethodManager inputMgr = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		    	
		    	// Hides any soft keyboard on the widget's window first, then toggles it with
		    	// SHOW_IMPLICIT.
		    	inputMgr.hideSoftInputFromWindow(mainActivity.m_TextInputWidget.getWindowToken(), 0);
		    	inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		    	
		    	mainActivity.m_TextInputWidget.requestFocus();
		    	mainActivity.m_TextInputWidget.setOnEditorActionListener(
		    	    new TextView.OnEditorActionListener() {
		    	    @Override
		    	    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		    	    {
		        		Main mainActivity = (Main)m_context;
		    			boolean handled = false;
		    	    	// Only the Done action sends the text to native code and closes the
		    	    	// dialog; returning false for any other action leaves it to default
		    	    	// handling.
		    	    	if (actionId == EditorInfo.IME_ACTION_DONE) 
		    	    	{
		    				mainActivity.m_GLView.GetRenderer().nativeSetKeyboardText(mainActivity.m_TextInputWidget.getText().toString());
		                    mainActivity.m_TextInputDialog.dismiss();
		                    handled = true;
		                }
		    	    	return handled;
		    	    }
		    	}); 
			}
		});									
	}
	
	private void UpdateScoreloopTOS()
	{
        ScoreloopManager manager = ScoreloopManagerSingleton.get();
                		        	
        // Returns the currently known answer at once; the continuation runs when the answer is
        // determined, and a non-null value calls this method again to refresh nTOS.
        boolean bRejected = manager.userRejectedTermsOfService(new Continuation<Boolean>()
		{

			public void withValue(Boolean value, Exception error)
			{				
				if (value != null)
				{
					UpdateScoreloopTOS();
				}
			}
		});
        
        if (bRejected)
        {
        	nTOS = nTOSRejected;
        	Log.d("JAVALOG", "nTOS = "+ nTOS);
        }
        else		
        {
        	// Native code hears of authorisation only once achievements are available: immediately
        	// if they are already loaded, or from the load continuation when it reports success.
        	nTOS = nTOSAccepted;
				
			if (!manager.hasLoadedAchievements())
			{
				manager.loadAchievements(new Continuation<Boolean>()
				{

					public void withValue(Boolean v, Exception e) 
					{
					    if(v)
					    {
					    	Log.d("JAVALOG", "Load Achievements Ok");
					    	nativeScoreLoopAuthorised();
					    }
					    else
					    {
					    	Log.d("JAVALOG", "Load Achievements Failed");
					    }	
					}
				});
        	}
			else
			{
				Log.d("JAVALOG", "Achievements Already Loaded");
				nativeScoreLoopAuthorised();
			}
			
			Log.d("JAVALOG", "nTOS = "+ nTOS);
		}			
	}
	
	public void launchDashboard()
	{
    	((Activity)m_context).runOnUiThread(new Runnable()
		{
			public void run() 
			{
				
				final Activity context = (Activity)m_context;
					
				// Both unknown and rejected prompt the user, and the continuation refreshes nTOS
				// through UpdateScoreloopTOS; the dashboard opens only on a later call, once nTOS
				// is accepted.
				if (nTOS == nTOSNotKnown || nTOS == nTOSRejected)
				{
			        Log.d("JAVALOG", "Checking TOS");
					ScoreloopManagerSingleton.get().askUserToAcceptTermsOfService(context, new Continuation<Boolean>()
					{

						public void withValue(Boolean value, Exception error)
						{
					        Log.d("JAVALOG", "Checked TOS");
							if (value != null)
							{
								UpdateScoreloopTOS();
							}
						}
					});
			        Log.d("JAVALOG", "Checking TOS Done");
				}
			    else if (nTOS == nTOSAccepted)
				{
			        Log.d("JAVALOG", "launchDashboard accepted");
					context.startActivity(new Intent(context, AchievementsScreenActivity.class));
				}
			    else
			    {
			        Log.d("JAVALOG", "launchDashboard rejected");
			    }
			}
		});		
	}
	
    private void unlockAchievement(String strID, boolean bSyncCheck)
    {
        ScoreloopManager manager = ScoreloopManagerSingleton.get();
		if (manager.hasLoadedAchievements())
		{
            Achievement achievement = manager.getAchievement(strID);

        	// With bSyncCheck false the award is incremented even if it is already achieved, and
        	// with true only an unachieved one is incremented; nothing happens before achievements
        	// are loaded.
        	if ( bSyncCheck == false || achievement.isAchieved() == false )
        	{
                manager.incrementAward(achievement.getAward().getIdentifier(), false, true);
        	}
		}
    }

    public boolean isAchievementUnlocked(String strID)
    {
        ScoreloopManager manager = ScoreloopManagerSingleton.get();

        // Reports false while achievements are not loaded, so a false result doesn't prove the
        // achievement is locked.
        if (!manager.hasLoadedAchievements())
		{
        	return false;
        }

		final Achievement achieve = manager.getAchievement(strID);

        return achieve.isAchieved();
    }

	/**
	 * Implemented in native code; nativeSetKeyboardText is public because the editor-action
	 * listener reaches it through the GL view's renderer.
	 */
	public native void nativeSetKeyboardText(String strText);
	private native void nativeResize(int w, int h, String strLang);
	private native void nativeRender();
	private native void nativeInit();
	private native void nativeOnPressUp(int nButton, float fX, float fY);
	private native void nativeOnPressDown(int nButton, float fX, float fY);
	private native void nativeOnPressMove(int nButton, float fX, float fY);
	private native int  nativeOnBack();
	private native void nativeAudioUpdate(byte[] data, int dataSize);
	private native void nativeResume(String strLang);
	private native long nativeGetCurrentTime();
	private native void nativeOnRestore();
	private native void nativeScoreLoopAuthorised();
	private native float nativeGetRefreshRate();
	
}
