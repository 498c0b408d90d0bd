// Stand-in for Google Mobile Ads' AdListener (see README: stubs/).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
