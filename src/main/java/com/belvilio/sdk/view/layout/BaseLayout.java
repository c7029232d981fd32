package com.belvilio.sdk.view.layout;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.entity.request.RequestData;
import com.belvilio.sdk.entity.response.ResponseData;
import com.belvilio.sdk.util.NetworkUtil;
import com.belvilio.sdk.util.ResourceUtil;

/**
 * One screen of a dialog. show() builds it; present() sends a request whose answer comes back to
 * onPresentSuccess or onPresentError with the request's type.
 */
public abstract class BaseLayout implements View.OnClickListener {

	protected Activity mCtx;

	/** Builds no view: a subclass sets its own fields after this. */
	public BaseLayout(Activity act) {
		mCtx = act;
	}

	public void show() {
		initView();
		initPresenter();
	}

	protected void initTextViewText(Dialog dialog, String viewIdName, String stringName) {
		TextView tv = dialog.findViewById(ResourceUtil.getIdIdentifier(mCtx, viewIdName));
		tv.setText(ResourceUtil.getStringIdentifer(mCtx, stringName));
	}

	protected void present(final int type, RequestData request) {
		NetworkUtil.doRequestAsync(request, new UnlockCallback<ResponseData>() {

			@Override
			public void onSuccess(ResponseData data) {
				onPresentSuccess(type, data);
			}

			@Override
			public void onError(Error error) {
				onPresentError(type, error);
			}

			@Override
			public void onCancel() {
				onLoadingDialogCancel();
			}
		});
	}

	protected abstract void initView();

	protected abstract void initPresenter();

	/** The request under way was given up. */
	protected abstract void onLoadingDialogCancel();

	public abstract void onPresentSuccess(int type, ResponseData data);

	public abstract void onPresentError(int type, Error error);

	protected abstract void saveState();

	protected abstract void restoreState();
}
