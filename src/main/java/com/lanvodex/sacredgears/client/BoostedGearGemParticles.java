/*
 * Has no members besides a private constructor, so it cannot be instantiated.
 */
package com.lanvodex.sacredgears.client;

public final class BoostedGearGemParticles {

    private BoostedGearGemParticles() {
    }
}
