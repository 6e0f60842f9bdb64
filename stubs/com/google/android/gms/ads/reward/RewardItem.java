// Stand-in for the Google Mobile Ads service's reward, which the app only receives.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
