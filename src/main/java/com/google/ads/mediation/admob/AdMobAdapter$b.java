package com.google.ads.mediation.admob;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.by;

/**
 * Forwards interstitial events to the mediation listener, one call per event. The adapter
 * reference is unused here.
 */
final class AdMobAdapter$b extends AdListener
{

    private final AdMobAdapter a;
    private final MediationInterstitialListener b;

    public AdMobAdapter$b(AdMobAdapter admobadapter, MediationInterstitialListener mediationinterstitiallistener)
    {
        a = admobadapter;
        b = mediationinterstitiallistener;
    }

    public final void onAdLoaded()
    {
        b.f();
    }

    /**
     * The int code is converted to AdRequest.ErrorCode before forwarding.
     */
    public final void onAdFailedToLoad(int errorCode)
    {
    	AdRequest.ErrorCode errorCodeMapped = by.a(errorCode);
    	b.b(errorCodeMapped);
    }

    public final void onAdOpened()
    {
        b.g();
    }

    public final void onAdClosed()
    {
        b.h();
    }

    public final void onAdLeftApplication()
    {
        b.i();
    }
}
