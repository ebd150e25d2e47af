/*
 * Stand-in for the AdMob/AdSense SDK (ad services are not rebuilt here): only what the game calls.
 */
package com.google.ads;

/**
 * Holds AdSense request settings: each setter stores its value and returns this same spec for
 * chaining, and only the client id and keywords can be read back.
 */
public class AdSenseSpec {
	public enum AdFormat {
		FORMAT_320x50
	}

	public enum AdType {
		TEXT, IMAGE, TEXT_IMAGE
	}

	private final String clientId;
	private String companyName;
	private String appName;
	private String keywords;
	private String channel;
	private boolean adTestEnabled;
	private AdFormat adFormat;
	private AdType adType;

	public AdSenseSpec(String clientId) {
		this.clientId = clientId;
	}

	public String getClientId() {
		return clientId;
	}

	public String getKeywords() {
		return keywords;
	}

	public AdSenseSpec setCompanyName(String companyName) {
		this.companyName = companyName;
		return this;
	}

	public AdSenseSpec setAppName(String appName) {
		this.appName = appName;
		return this;
	}

	public AdSenseSpec setKeywords(String keywords) {
		this.keywords = keywords;
		return this;
	}

	public AdSenseSpec setChannel(String channel) {
		this.channel = channel;
		return this;
	}

	public AdSenseSpec setAdTestEnabled(boolean adTestEnabled) {
		this.adTestEnabled = adTestEnabled;
		return this;
	}

	public AdSenseSpec setAdFormat(AdFormat adFormat) {
		this.adFormat = adFormat;
		return this;
	}

	public AdSenseSpec setAdType(AdType adType) {
		this.adType = adType;
		return this;
	}
}
