// Stand-in for the TinkerPatch hot-patch SDK (not served): there is never a patch to fetch.
package com.tinkerpatch.sdk;

public class TinkerPatch {
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}
