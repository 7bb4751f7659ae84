/*
 * Drives the renderer's Facebook feed dialog inside Robolectric, answering the sign-in page itself
 * with a fixed access token, then reads the feed dialog's URL parameters. The second post leaves
 * link, picture, name, caption and description empty and still finds the earlier link and
 * description. This shows that empty fields take the values from the call before, while a
 * non-empty message replaces the old one.
 */
package com.dalranix.isnookerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class FacebookTest extends GameTest
{
	private static WebView FindWebView(View view)
	{
		if (view instanceof WebView)
		{
			return (WebView)view;
		}
		// This is a depth-first search. The loop condition also ends at once for a leaf that is
		// not a ViewGroup, so the cast never runs on it.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++)
		{
			WebView webView = FindWebView(((ViewGroup)view).getChildAt(i));
			if (webView != null)
			{
				return webView;
			}
		}
		return null;
	}

	/** The web view of the dialog shown last, once the main looper is idle. */
	private static WebView LatestWebView()
	{
		// Idling first runs the posted work, so the dialog opened by the last call exists before
		// it is looked up.
		ShadowLooper.idleMainLooper();
		return FindWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
	}

	/** Answers the sign-in page in Facebook's place and returns the feed dialog's URL. */
	private static Uri SignInAndGetFeedUrl()
	{
		WebView webView = LatestWebView();
		assertTrue(Uri.parse(shadowOf(webView).getLastLoadedUrl()).getPath().endsWith("/dialog/oauth"));
		// Handing the success redirect to the page's client completes sign-in with the token and
		// expiry in its fragment. After that, the next dialog shown is the feed.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "fbconnect://success#access_token=abc&expires_in=3600");
		Uri feed = Uri.parse(shadowOf(LatestWebView()).getLastLoadedUrl());
		assertTrue(feed.getPath().endsWith("/dialog/feed"));
		return feed;
	}

	@Test
	public void feedDialogSignsInAndPostsTheKeptFields()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
		m_renderer.FBFeedDialog("http://link", "http://pic", "Name", "Caption", "Description", "Message");
		Uri feed = SignInAndGetFeedUrl();
		assertEquals("http://link", feed.getQueryParameter("link"));
		assertEquals("http://pic", feed.getQueryParameter("picture"));
		assertEquals("Name", feed.getQueryParameter("name"));
		assertEquals("Caption", feed.getQueryParameter("caption"));
		assertEquals("Description", feed.getQueryParameter("description"));
		assertEquals("Message", feed.getQueryParameter("message"));

		m_renderer.FBFeedDialog("", "", "", "", "", "New message");
		feed = SignInAndGetFeedUrl();
		assertEquals("http://link", feed.getQueryParameter("link"));
		assertEquals("Description", feed.getQueryParameter("description"));
		assertEquals("New message", feed.getQueryParameter("message"));
	}
}
