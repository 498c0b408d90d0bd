// Stand-in for AppLovin's interstitial ad (see README: stubs/): no ad server here, so it shows
// nothing.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {
	public static void show(Activity activity) {
	}
}
