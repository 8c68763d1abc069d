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

    public final void a()
    {
        b.f();
    }

    /**
     * The int code is converted to AdRequest.ErrorCode before forwarding.
     */
    public final void a(int errorCode)
    {
    	AdRequest.ErrorCode errorCodeMapped = by.a(errorCode);
    	b.b(errorCodeMapped);
    }

    public final void b()
    {
        b.g();
    }

    public final void c()
    {
        b.h();
    }

    public final void d()
    {
        b.i();
    }
}
