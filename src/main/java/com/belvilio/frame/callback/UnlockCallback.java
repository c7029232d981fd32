/*
 * Game-facing callback carrying a result, an SDK Error, or cancellation.
 */
package com.belvilio.frame.callback;

public interface UnlockCallback<T> {

	void onSuccess(T data);

	void onError(Error error);

	void onCancel();
}
