package com.belvilio.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.belvilio.UnlockApplication;
import com.belvilio.frame.callback.Error;
import com.belvilio.frame.callback.UnlockCallback;
import com.belvilio.sdk.helper.LogReportHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import portal.PortalStandIn;

/** Each test: the portal stand-in running and clear, a game activity, and an Unlock on the test host. */
@RunWith(RobolectricTestRunner.class)
public abstract class UnlockTestBase {

	protected Activity act;
	protected Unlock unlock;

	@Before
	public void setUpGame() throws Exception {
		PortalStandIn.start();
		PortalStandIn.clear();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		UnlockApplication.isTestUrl = true;
		unlock = new Unlock();
	}

	@After
	public void stopOnlineLoop() {
		LogReportHelper.stopUserOnlineHelper();
	}

	/** Lets worker threads and the main looper run until done holds (at most 10 s). */
	protected static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("timed out", done.getAsBoolean());
	}

	/** Records what a callback was given: "success", "error" or "cancel", and the value. */
	protected static class Answer<T> implements UnlockCallback<T> {
		public volatile String kind;
		public T data;
		public Error error;

		@Override
		public void onSuccess(T data) {
			this.data = data;
			kind = "success";
		}

		@Override
		public void onError(Error error) {
			this.error = error;
			kind = "error";
		}

		@Override
		public void onCancel() {
			kind = "cancel";
		}
	}
}
