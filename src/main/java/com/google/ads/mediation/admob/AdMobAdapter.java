package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.by;
import com.google.android.gms.internal.eu;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

/**
 * Holds at most one banner and one interstitial. Each request method replaces any earlier
 * instance.
 */
public final class AdMobAdapter implements
        MediationBannerAdapter,
        MediationInterstitialAdapter
{

    private AdView a;
    private InterstitialAd b;
    
    /**
     * Date, gender and keywords are applied only when non-null, and keywords are added in set
     * iteration order.
     */
    private static AdRequest a(Context context, MediationAdRequest mediationadrequest, AdMobExtras extras, AdMobServerParameters admobserverparameters)
    {
        AdRequest.Builder builder = new AdRequest.Builder();

        Date date = mediationadrequest.a();
        if(date != null)
            builder.setBirthday(date);

        com.google.ads.AdRequest.Gender gender = mediationadrequest.b();
        if(gender != null)
            builder.setGender(by.a(gender));

        Set set = mediationadrequest.c();
        if(set != null)
        {
            Iterator iterator = set.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                String s = (String)iterator.next();
                builder.addKeyword(s);
            } while(true);
        }

        if(mediationadrequest.d())
            builder.addTestDevice(eu.a(context));

        // -1 leaves this setting unapplied. Any other value passes true only when it equals 1.
        if(admobserverparameters.d != -1)
            builder.tagForChildDirectedTreatment(admobserverparameters.d == 1);

        // Null extras get a fresh empty bundle so the keys below are always set.
        if(extras == null)
            extras = new AdMobExtras(new Bundle());
        Bundle bundle = extras.getExtras();
        bundle.putInt("gw", 1);
        bundle.putString("mad_hac", admobserverparameters.b);

        // "_ad" is set only for a non-empty value, while "mad_hac" is put even when it is null.
        if(!TextUtils.isEmpty(admobserverparameters.c))
            bundle.putString("_ad", admobserverparameters.c);

        bundle.putBoolean("_noRefresh", true);
        builder.addNetworkExtras(extras);
        return builder.build();
    }

    /**
     * Destroys the banner before dropping it. The interstitial reference is only cleared.
     */
    @Override
    public final void a()
    {
        if(a != null)
        {
            a.destroy();
            a = null;
        }

        if (b != null) {
            b = null;
        }
    }

    @Override
    public final void a(MediationBannerListener mediationBannerListener, Activity activity, MediationServerParameters mediationServerParameters, AdSize adSize, MediationAdRequest mediationAdRequest, NetworkExtras networkExtras)
    {
        // The casts rely on the classes returned by b() and c(). Any other type throws
        // ClassCastException, but null extras pass through.
        AdMobServerParameters serverParameters = (AdMobServerParameters) mediationServerParameters;
        AdMobExtras extras = (AdMobExtras) networkExtras;
        a = new AdView(activity);
        a.setAdSize(new com.google.android.gms.ads.AdSize(adSize.a(), adSize.b()));
        a.setAdUnitId(serverParameters.a);
        a.setAdListener(new AdMobAdapter$a(this, mediationBannerListener));
        // The request is built and passed last, after size, id and listener have been set.
        a.loadAd(a(activity, mediationAdRequest, extras, serverParameters));
    }

    @Override
    public final void a(MediationInterstitialListener mediationinterstitiallistener, Activity activity, MediationServerParameters mediationServerParameters, MediationAdRequest mediationAdRequest, NetworkExtras networkExtras)
    {
        AdMobServerParameters serverParameters = (AdMobServerParameters) mediationServerParameters;
        AdMobExtras extras = (AdMobExtras) networkExtras;
        b = new InterstitialAd(activity);
        b.setAdUnitId(serverParameters.a);
        b.setAdListener(new AdMobAdapter$b(this, mediationinterstitiallistener));
        b.loadAd(a(activity, mediationAdRequest, extras, serverParameters));
    }

    @Override
    public final Class b()
    {
        return AdMobExtras.class;
    }

    @Override
    public final Class c()
    {
        return AdMobServerParameters.class;
    }

    /**
     * Null until a banner is requested, and null again after a().
     */
    @Override
    public final View d()
    {
        return a;
    }

    /**
     * Throws NullPointerException if called before an interstitial request or after a().
     */
    @Override
    public final void e()
    {
        b.show();
    }

}
