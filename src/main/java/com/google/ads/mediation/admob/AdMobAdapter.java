/*
 * Adapts the legacy com.google.ads mediation interfaces to the Google Play services ad classes, so
 * a mediation framework can load AdMob banners and interstitials through this adapter. Each
 * request method casts its server parameters and extras and creates an AdView or InterstitialAd.
 * It then attaches a listener wrapper and loads an AdRequest built by buildAdRequest. The two
 * wrappers translate AdListener events into the matching legacy listener calls. destroy() releases
 * the banner and drops both references.
 */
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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.by;
import com.google.android.gms.internal.eu;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public final class AdMobAdapter implements
        MediationBannerAdapter,
        MediationInterstitialAdapter
{

    private AdView adView;
    private InterstitialAd interstitialAd;
    
    /**
     * Copies the targeting data of the legacy request into a new AdRequest and adds AdMob-specific
     * network extras.
     */
    private static AdRequest buildAdRequest(Context context, MediationAdRequest mediationadrequest, AdMobExtras extras, AdMobServerParameters admobserverparameters)
    {
        AdRequest.Builder builder = new AdRequest.Builder();

        // Birthday and gender are set only when present; gender is converted through by.a first.
        Date date = mediationadrequest.getBirthday();
        if(date != null)
            builder.setBirthday(date);

        com.google.ads.AdRequest.Gender gender = mediationadrequest.getGender();
        if(gender != null)
            builder.setGender(by.a(gender));

        // The do-while with break walks the keyword set once, adding each keyword, just as a
        // for-each loop would.
        Set set = mediationadrequest.getKeywords();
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

        // Test requests add the device ID returned by eu.a for this context.
        if(mediationadrequest.isTesting())
            builder.addTestDevice(eu.a(context));

        // -1 leaves the child-directed tag unset. 1 tags the request as child-directed, and any
        // other value, for example 0, tags it as not child-directed.
        if(admobserverparameters.tagForChildDirectedTreatment != -1)
            builder.tagForChildDirectedTreatment(admobserverparameters.tagForChildDirectedTreatment == 1);

        // Null extras get a fresh empty bundle, so the keys below can be written in every case.
        if(extras == null)
            extras = new AdMobExtras(new Bundle());
        Bundle bundle = extras.getExtras();
        // The extras object, whether the caller's or the new one, is what addNetworkExtras
        // attaches, so these keys travel with the request.
        bundle.putInt("gw", 1);
        bundle.putString("mad_hac", admobserverparameters.allowHouseAds);

        // adJson is added only when it is neither null nor empty.
        if(!TextUtils.isEmpty(admobserverparameters.adJson))
            bundle.putString("_ad", admobserverparameters.adJson);

        bundle.putBoolean("_noRefresh", true);
        builder.addNetworkExtras(extras);
        return builder.build();
    }

    /**
     * Destroys the banner before dropping it. The interstitial reference is only cleared.
     */
    @Override
    public final void destroy()
    {
        if(adView != null)
        {
            adView.destroy();
            adView = null;
        }

        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public final void requestBannerAd(MediationBannerListener mediationBannerListener, Activity activity, MediationServerParameters mediationServerParameters, AdSize adSize, MediationAdRequest mediationAdRequest, NetworkExtras networkExtras)
    {
        // The casts rely on the classes returned by getServerParametersType() and
        // getAdditionalParametersType(). Any other type throws ClassCastException, but null extras
        // pass through.
        AdMobServerParameters serverParameters = (AdMobServerParameters) mediationServerParameters;
        AdMobExtras extras = (AdMobExtras) networkExtras;
        adView = new AdView(activity);
        // Converts the legacy size to the new AdSize using only its width and height.
        adView.setAdSize(new com.google.android.gms.ads.AdSize(adSize.getWidth(), adSize.getHeight()));
        adView.setAdUnitId(serverParameters.adUnitId);
        // Banner events reach the mediation listener through BannerAdListener.
        adView.setAdListener(new BannerAdListener(this, mediationBannerListener));
        adView.loadAd(buildAdRequest(activity, mediationAdRequest, extras, serverParameters));
    }

    @Override
    public final void requestInterstitialAd(MediationInterstitialListener mediationinterstitiallistener, Activity activity, MediationServerParameters mediationServerParameters, MediationAdRequest mediationAdRequest, NetworkExtras networkExtras)
    {
        AdMobServerParameters serverParameters = (AdMobServerParameters) mediationServerParameters;
        AdMobExtras extras = (AdMobExtras) networkExtras;
        // Each call replaces the stored interstitial reference, and showInterstitial uses the most
        // recent one.
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(serverParameters.adUnitId);
        interstitialAd.setAdListener(new InterstitialAdListener(this, mediationinterstitiallistener));
        interstitialAd.loadAd(buildAdRequest(activity, mediationAdRequest, extras, serverParameters));
    }

    @Override
    public final Class getAdditionalParametersType()
    {
        // Declares AdMobExtras as the type of extras this adapter accepts in its request methods.
        return AdMobExtras.class;
    }

    @Override
    public final Class getServerParametersType()
    {
        // Declares AdMobServerParameters as the server parameter type, which supplies adUnitId and
        // the fields read in buildAdRequest.
        return AdMobServerParameters.class;
    }

    /**
     * Null until a banner is requested, and null again after destroy().
     */
    @Override
    public final View getBannerView()
    {
        return adView;
    }

    /**
     * Throws NullPointerException if called before an interstitial request or after destroy().
     */
    @Override
    public final void showInterstitial()
    {
        interstitialAd.show();
    }

    /**
     * Forwards AdView events to the legacy banner listener, one call per event except for
     * onAdOpened.
     */
    static final class BannerAdListener extends AdListener
    {

        private final AdMobAdapter adapter;
        private final MediationBannerListener listener;

        public BannerAdListener(AdMobAdapter admobadapter, MediationBannerListener mediationbannerlistener)
        {
            adapter = admobadapter;
            listener = mediationbannerlistener;
        }

        public final void onAdLoaded()
        {
            listener.onReceivedAd();
        }

        public final void onAdFailedToLoad(int errorCode)
        {
            // The int error code is mapped to the legacy error type by by.a.
            listener.onFailedToReceiveAd(by.a(errorCode));
        }

        /**
         * One event produces two listener calls, onClick() then onPresentScreen(), in that order.
         */
        public final void onAdOpened()
        {
            listener.onClick();
            listener.onPresentScreen();
        }

        public final void onAdClosed()
        {
            listener.onDismissScreen();
        }

        public final void onAdLeftApplication()
        {
            listener.onLeaveApplication();
        }
    }

    /**
     * Same forwarding for interstitials, except that opening reports only onPresentScreen, with no
     * onClick.
     */
    static final class InterstitialAdListener extends AdListener
    {

        private final AdMobAdapter adapter;
        private final MediationInterstitialListener listener;

        public InterstitialAdListener(AdMobAdapter admobadapter, MediationInterstitialListener mediationinterstitiallistener)
        {
            adapter = admobadapter;
            listener = mediationinterstitiallistener;
        }

        public final void onAdLoaded()
        {
            listener.onReceivedAd();
        }

        /**
         * The int code is converted through by.a before forwarding.
         */
        public final void onAdFailedToLoad(int errorCode)
        {
            listener.onFailedToReceiveAd(by.a(errorCode));
        }

        public final void onAdOpened()
        {
            listener.onPresentScreen();
        }

        public final void onAdClosed()
        {
            listener.onDismissScreen();
        }

        public final void onAdLeftApplication()
        {
            listener.onLeaveApplication();
        }
    }
}
