// Stand-in for the ad SDK's full-screen interstitial (an ad service, not rebuilt here): an ad is
// loaded once loadAd runs, and show displays nothing but uses it up, as an ad shows once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest adRequest) {
		// This is set at once, unlike the SDK, which loads asynchronously over the network.
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
