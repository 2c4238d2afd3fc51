// Stand-in for Minecraft's DifficultyInstance: the local difficulty handed to mobs when they spawn; keeps the base difficulty.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
    }
}
