/*
 * Holds one interstitial ad for the whole app: each loadInterstitial call builds a new one, starts
 * loading it and replaces the last, and getInterstitial returns null before the first call.
 */
package net.brirerel.quizsepakbola;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MyApplication extends Application {
	
	private InterstitialAd interstitial;
	
	public void loadInterstitial()
	{
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interstitial_ads_id));
		interstitial.loadAd(new AdRequest.Builder().build());
	}
	
	public InterstitialAd getInterstitial()
	{
		return interstitial;
	}
}
