package com.belvilio.frame.data;

import java.util.HashMap;

/**
 * The Adjust values handed to the game, by key.
 */
public class UnlockAdjustBean {

	private HashMap<String, String> mMap;

	public UnlockAdjustBean(HashMap<String, String> map) {
		mMap = map;
	}

	public HashMap<String, String> getHashMap() {
		return mMap;
	}
}
