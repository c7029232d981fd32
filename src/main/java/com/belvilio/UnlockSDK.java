package com.belvilio;

/**
 * SDK-wide switches. Logger prints only while debug is on.
 */
public class UnlockSDK {

	private static boolean sDebug = false;

	public static void setDebug(boolean debug) {
		sDebug = debug;
	}

	public static boolean isDebug() {
		return sDebug;
	}
}
