// Stand-in for the Audience Network ad SDK (an ad service, not rebuilt): it serves no ad, so a
// load reports an error to the listener and show does nothing.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		if (listener != null) {
			listener.onError(this, new AdError());
		}
	}

	public void show() {
	}
}
