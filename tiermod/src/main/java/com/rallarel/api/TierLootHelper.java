package com.rallarel.api;

/** Bound for KubeJS scripts beside {@link TierAPI}. */
public final class TierLootHelper {

    private TierLootHelper() {}
}
