package com.lanvodex.sacredgears.client;

/**
 * Empty, deprecated placeholder class.
 */
@Deprecated
public final class QuickArmorOutlineRenderer {
    /**
     * The private constructor prevents any instance.
     */
    private QuickArmorOutlineRenderer() {}
}
