package com.belvilio;

import android.app.Application;

/**
 * The game's Application may extend this. isTestUrl picks the test API host in Unlock.init.
 */
public class UnlockApplication extends Application {

	public static boolean isTestUrl = false;
}
