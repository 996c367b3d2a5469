package com.mivorio.dev15409.app215188;

import android.app.Activity;
import android.view.View;

/**
 * All state is static, so every instance shares the same networks and the same fallback position.
 * Ad networks are created lazily and kept across activities.
 */
public final class FallbackNetworkManager implements AdFallbackListener {
    private static AppsPlusNetwork appsPlusNetwork;
    private static AppsPlusInterstitialNetwork appsPlusInterstitialNetwork;
    private static CustomAdNetwork customAdNetwork;
    private static ZeroAdNetworkA zeroAdNetworkA;
    private static PrivateLabelNetwork privateLabelNetwork;
    private static LeadBoltNetwork leadBoltNetwork;
    private static MivorioPromoNetwork mivorioPromoNetwork;
    private static ZeroAdNetworkC zeroAdNetworkC;
    private static AdMobPromoNetwork adMobPromoNetwork;
    private static ZeroAdNetworkD zeroAdNetworkD;
    private static AolNetwork aolNetwork;
    private static ZeroAdNetworkB zeroAdNetworkB;
    private static SealTribeNetwork sealTribeNetwork;

    /**
     * Starts at 0. Lookups pre-increment it, so the first index tried is 1.
     */
    private static int currentFallbackIndex;

    /**
     * Compile-time constants: with leadBoltEnabled false, the LeadBolt branch in
     * getNextFallbackNetwork never runs.
     */
    private static final boolean leadBoltEnabled = false;
    private static final boolean adsEnabled = false;

    /**
     * -1 marks a network with no place in the fallback order.
     */
    private static int appsPlusIndex = -1;
    private static int appsPlusInterstitialIndex = -1;
    private static int customAdIndex = -1;
    private static int zeroAdNetworkAIndex = -1;
    private static int privateLabelIndex = -1;
    private static int leadBoltIndex = 0;
    private static int mivorioPromoIndex = -1;
    private static int zeroAdNetworkCIndex = -1;
    private static int adMobPromoIndex = -1;
    private static int zeroAdNetworkDIndex = -1;
    private static int aolIndex = -1;
    private static int zeroAdNetworkBIndex = -1;
    private static int sealTribeIndex = -1;
    private static int appsPlusFallbackIndex = -1;
    private static int appsPlusInterstitialFallbackIndex = -1;
    private static int customAdFallbackIndex = -1;
    private static int zeroAdNetworkAFallbackIndex = -1;
    private static int privateLabelFallbackIndex = -1;
    private static int leadBoltFallbackIndex = -1;
    private static int mivorioPromoFallbackIndex = -1;
    private static int zeroAdNetworkCFallbackIndex = -1;
    private static int adMobPromoFallbackIndex = -1;
    private static int zeroAdNetworkDFallbackIndex = -1;
    private static int aolFallbackIndex = -1;
    private static int zeroAdNetworkBFallbackIndex = -1;
    private static int sealTribeFallbackIndex = -1;

    private static boolean initialized = false;
    /**
     * Always 7: Math.max(0, 7) and Math.max(1, 7) both give 7.
     */
    private static final int maxFallbackIndex = Math.max((leadBoltEnabled ? 1 : 0), 7);

    /**
     * Forwards the start to each network already created. Networks still null are skipped.
     */
    static void onStart(Activity activity) {
        if (appsPlusNetwork != null) {
            appsPlusNetwork.onStart(activity);
        }
        if (appsPlusInterstitialNetwork != null) {
            appsPlusInterstitialNetwork.onStart(activity);
        }
        if (customAdNetwork != null) {
            customAdNetwork.onStart(activity);
        }
        if (zeroAdNetworkA != null) {
            zeroAdNetworkA.onStart(activity);
        }
        if (privateLabelNetwork != null) {
            privateLabelNetwork.onStart(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onStart(activity);
        }
        if (mivorioPromoNetwork != null) {
            mivorioPromoNetwork.onStart(activity);
        }
        if (zeroAdNetworkC != null) {
            zeroAdNetworkC.onStart(activity);
        }
        if (adMobPromoNetwork != null) {
            adMobPromoNetwork.onStart(activity);
        }
        if (zeroAdNetworkD != null) {
            zeroAdNetworkD.onStart(activity);
        }
        if (aolNetwork != null) {
            aolNetwork.onStart(activity);
        }
        if (zeroAdNetworkB != null) {
            zeroAdNetworkB.onStart(activity);
        }
        if (sealTribeNetwork != null) {
            sealTribeNetwork.onStart(activity);
        }
    }

    static void checkNetworks() {
        if (appsPlusNetwork != null) {
            AppsPlusNetwork network = appsPlusNetwork;
        }
        if (appsPlusInterstitialNetwork != null) {
            AppsPlusInterstitialNetwork network = appsPlusInterstitialNetwork;
        }
        if (customAdNetwork != null) {
            CustomAdNetwork network = customAdNetwork;
        }
        if (zeroAdNetworkA != null) {
            ZeroAdNetworkA network = zeroAdNetworkA;
        }
        if (privateLabelNetwork != null) {
            PrivateLabelNetwork network = privateLabelNetwork;
        }
        if (leadBoltNetwork != null) {
            LeadBoltNetwork network = leadBoltNetwork;
        }
        if (mivorioPromoNetwork != null) {
            MivorioPromoNetwork network = mivorioPromoNetwork;
        }
        if (zeroAdNetworkC != null) {
            ZeroAdNetworkC network = zeroAdNetworkC;
        }
        if (adMobPromoNetwork != null) {
            AdMobPromoNetwork network = adMobPromoNetwork;
        }
        if (zeroAdNetworkD != null) {
            ZeroAdNetworkD network = zeroAdNetworkD;
        }
        if (aolNetwork != null) {
            AolNetwork network = aolNetwork;
        }
        if (zeroAdNetworkB != null) {
            ZeroAdNetworkB network = zeroAdNetworkB;
        }
        if (sealTribeNetwork != null) {
            SealTribeNetwork network = sealTribeNetwork;
        }
    }

    /**
     * Same order and null checks as onStart.
     */
    static void onStop(Activity activity) {
        if (appsPlusNetwork != null) {
            appsPlusNetwork.onStop(activity);
        }
        if (appsPlusInterstitialNetwork != null) {
            appsPlusInterstitialNetwork.onStop(activity);
        }
        if (customAdNetwork != null) {
            customAdNetwork.onStop(activity);
        }
        if (zeroAdNetworkA != null) {
            zeroAdNetworkA.onStop(activity);
        }
        if (privateLabelNetwork != null) {
            privateLabelNetwork.onStop(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onStop(activity);
        }
        if (mivorioPromoNetwork != null) {
            mivorioPromoNetwork.onStop(activity);
        }
        if (zeroAdNetworkC != null) {
            zeroAdNetworkC.onStop(activity);
        }
        if (adMobPromoNetwork != null) {
            adMobPromoNetwork.onStop(activity);
        }
        if (zeroAdNetworkD != null) {
            zeroAdNetworkD.onStop(activity);
        }
        if (aolNetwork != null) {
            aolNetwork.onStop(activity);
        }
        if (zeroAdNetworkB != null) {
            zeroAdNetworkB.onStop(activity);
        }
        if (sealTribeNetwork != null) {
            sealTribeNetwork.onStop(activity);
        }
    }

    static void onCleanup() {}

    /**
     * Forwards the destroy but keeps the references, so a network outlives the activity and is
     * reused by the next one.
     */
    static void onDestroy(Activity activity) {
        if (appsPlusNetwork != null) {
            appsPlusNetwork.onDestroy(activity);
        }
        if (appsPlusInterstitialNetwork != null) {
            appsPlusInterstitialNetwork.onDestroy(activity);
        }
        if (customAdNetwork != null) {
            customAdNetwork.onDestroy(activity);
        }
        if (zeroAdNetworkA != null) {
            zeroAdNetworkA.onDestroy(activity);
        }
        if (privateLabelNetwork != null) {
            privateLabelNetwork.onDestroy(activity);
        }
        if (leadBoltNetwork != null) {
            leadBoltNetwork.onDestroy(activity);
        }
        if (mivorioPromoNetwork != null) {
            mivorioPromoNetwork.onDestroy(activity);
        }
        if (zeroAdNetworkC != null) {
            zeroAdNetworkC.onDestroy(activity);
        }
        if (adMobPromoNetwork != null) {
            adMobPromoNetwork.onDestroy(activity);
        }
        if (zeroAdNetworkD != null) {
            zeroAdNetworkD.onDestroy(activity);
        }
        if (aolNetwork != null) {
            aolNetwork.onDestroy(activity);
        }
        if (zeroAdNetworkB != null) {
            zeroAdNetworkB.onDestroy(activity);
        }
        if (sealTribeNetwork != null) {
            sealTribeNetwork.onDestroy(activity);
        }
    }

    /**
     * After this, the next lookup starts again from index 1.
     */
    @Override
    public final void resetFallbackIndex() {
        currentFallbackIndex = 0;
    }

    /**
     * A null adView does nothing and leaves the index unchanged. The listener and fallbackActive
     * are set before the view is built. If AdViewBuilder returns null, the index has still
     * advanced and nothing is attached.
     */
    @Override
    public final void loadNextFallbackNetwork(View adView) {
        if (adView != null) {
            AdNetwork network = getNextFallbackNetwork();
            if (network != null) {
                network.listener = this;
                network.fallbackActive = true;
            }
            if (network != null) {
                adView = AdViewBuilder.build(adView, network.getLayoutId());
                if (adView != null) {
                    network.attach(adView);
                }
            }
        }
    }

    /**
     * Stores the advanced index before searching, so every call moves one step forward even when
     * it returns null. Example: from 0 it stores 1 and tries 1 to 7. Once the index passes 7, the
     * loop is skipped and null is returned until resetFallbackIndex.
     */
    private static AdNetwork getNextFallbackNetwork() {
        int idx = currentFallbackIndex + 1;
        currentFallbackIndex = idx;
        for (; idx <= maxFallbackIndex; idx++) {
            if (leadBoltEnabled && idx == -1) {
                if (leadBoltNetwork == null) {
                    // Created on first pick and reused afterwards.
                    leadBoltNetwork = new LeadBoltNetwork();
                }
                return leadBoltNetwork;
            }
        }
        return null;
    }

}
