package com.belvilio.sdk.execute;

/** Called on the main thread: onSuccess with the work's result, onCancel when the work threw. */
public interface UnlockExecuteCallback<T> {

	void onSuccess(T result);

	void onCancel();
}
