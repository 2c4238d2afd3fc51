/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package com.lanvodex.sacredgears.client;

public final class HolySwordMimicModels {
    private HolySwordMimicModels() {
    }
}
