package com.google.ads.mediation.admob;

import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.by;

/**
 * Forwards banner events to the mediation listener. The stored adapter reference is never read
 * here.
 */
final class AdMobAdapter$a extends AdListener
{

    private final AdMobAdapter a;
    private final MediationBannerListener b;

    public AdMobAdapter$a(AdMobAdapter admobadapter, MediationBannerListener mediationbannerlistener)
    {
        a = admobadapter;
        b = mediationbannerlistener;
    }

    public final void onAdLoaded()
    {
        b.a();
    }

    /**
     * The int code is converted through by.a before it reaches the listener.
     */
    public final void onAdFailedToLoad(int errorCode)
    {
    	AdRequest.ErrorCode errorCodeMapped = by.a(errorCode);
        b.a(errorCodeMapped);
    }

    /**
     * One event produces two listener calls, e() then b(), in that order.
     */
    public final void onAdOpened()
    {
        b.e();
        b.b();
    }

    public final void onAdClosed()
    {
        b.c();
    }

    public final void onAdLeftApplication()
    {
        b.d();
    }
}
