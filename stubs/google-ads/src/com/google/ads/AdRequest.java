/*
 * Stand-in for the AdMob/AdSense SDK (ad services are not rebuilt here): only what the game calls.
 */
package com.google.ads;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdRequest {
	public enum ErrorCode {
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}

	private final Set<String> keywords = new LinkedHashSet<String>();
	private boolean testing;

	public AdRequest addKeyword(String keyword) {
		keywords.add(keyword);
		return this;
	}

	public AdRequest setTesting(boolean testing) {
		this.testing = testing;
		return this;
	}

}
