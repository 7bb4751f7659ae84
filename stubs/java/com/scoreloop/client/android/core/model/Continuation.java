package com.scoreloop.client.android.core.model;

/**
 * Replacement for the Scoreloop SDK's callback: receives a value, or the error that prevented it.
 */
public interface Continuation<T>
{
	void withValue(T value, Exception error);
}
