// Stand-in for the AdMob ad SDK (an ad service, not rebuilt): it serves no ad, so a load reports
// a failure to the listener set at that moment, nothing is ever loaded and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onAdFailedToLoad(3); // no fill
		}
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
