package com.belvilio.sdk.execute;

/** The work UnlockAsyncTask runs off the main thread. */
public interface UnlockRunnable<T> {

	T run();
}
