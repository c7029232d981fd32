/*
 * Runs work off the main thread and delivers its outcome on the main looper. A result, even null,
 * goes to onSuccess; any Exception goes to onCancel.
 */
package com.belvilio.sdk.execute;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs an UnlockRunnable on a worker thread and posts its result back to the main thread.
 */
public class UnlockAsyncTask<T> {

	/**
	 * One cached pool shared by every task; it makes threads as needed and reuses idle ones.
	 */
	private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

	public void start(final UnlockRunnable<T> runnable, final UnlockExecuteCallback<T> callback) {
		// Bound to the main looper whatever thread calls start.
		final Handler handler = new Handler(Looper.getMainLooper());
		sExecutor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					final T result = runnable.run();
					handler.post(new Runnable() {

						@Override
						public void run() {
							callback.onSuccess(result);
						}
					});
				} catch (Exception e) {
					// The exception itself is not passed on; the callback only learns of it as a
					// cancel.
					e.printStackTrace();
					handler.post(new Runnable() {

						@Override
						public void run() {
							callback.onCancel();
						}
					});
				}
			}
		});
	}
}
