/*
 * Holds no fields or behaviour; its private constructor blocks instantiation.
 */
package com.lanvodex.sacredgears.client;

public final class WhiteDragonControlsOverlay {
    private WhiteDragonControlsOverlay() {}
}
