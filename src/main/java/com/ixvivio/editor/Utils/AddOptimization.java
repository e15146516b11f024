/*
 * Loads a full-screen interstitial ad and shows it as soon as its load finishes. The constructor
 * only stores a context in a static field, and the static loadADAudiounce reads that field, so an
 * instance must be built first. Each call replaces the static interstitialAd, and the listener
 * reacts only to onAdLoaded.
 */
package com.ixvivio.editor.Utils;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class AddOptimization {
	private static Context mContext;
	private static InterstitialAd interstitialAd;

	public AddOptimization(Context context) {
		mContext = context;
	}

	/**
	 * Loads an Audience Network interstitial with the context given last, and shows it once loaded.
	 */
	public static void loadADAudiounce() {
		interstitialAd = new InterstitialAd(mContext, CommonUtilities.BG_Intertitial_KEY);
		interstitialAd.setAdListener(new InterstitialAdListener() {
			@Override
			public void onInterstitialDisplayed(Ad ad) {
			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Uses the static field, not the callback's ad, so it shows whichever interstitial
				// was created last.
				interstitialAd.show();
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		interstitialAd.loadAd();
	}
}
