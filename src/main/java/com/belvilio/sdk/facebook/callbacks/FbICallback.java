/*
 * Facebook result callback: a typed result, an FbError, or cancellation.
 */
package com.belvilio.sdk.facebook.callbacks;

import com.belvilio.sdk.facebook.entity.FbError;

public interface FbICallback<T> {

	void onSuccess(T t);

	void onError(FbError error);

	void onCancel();
}
