// Stand-in for Forge's Dist: physical sides; this process is the CLIENT (it holds both logical sides).
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
