/*
 * Stand-in for the TT ad SDK (platform "2"), which no registry here serves: only the members that
 * the project calls. No ad network is reached; see standin.AdStandIn.
 */
package com.bytedance.sdk.openadsdk;

/** A reason the user may give for disliking an ad. */
public class FilterWord {
    private final String name;

    public FilterWord(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
