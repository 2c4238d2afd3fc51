package com.lanvodex.sacredgears.power;

/** Small policy functions used by beam terrain damage. */
public final class ExplosionTerrainRules {
    public static final float MAX_DESTRUCTIBLE_HARDNESS = 25.0F;
    public static final int MIN_BOOSTS = 3;
    /** Upper bound on the blocks carved by one beam. */
    public static final int MAX_CARVED_BLOCKS = 4_000;

    private ExplosionTerrainRules() {
    }

    /** Protected blocks, blocks with inventories, unbreakable and very hard blocks are never erased. */
    public static boolean mayErase(float hardness, boolean protectedBlock, boolean hasInventory) {
        // Negative hardness, the value Minecraft uses for unbreakable blocks, is rejected. A
        // hardness of exactly 25 is also kept.
        return !protectedBlock && !hasInventory && hardness >= 0.0F
                && hardness < MAX_DESTRUCTIBLE_HARDNESS;
    }

    public static float tntPower(int ownerBoosts) {
        // Power is 8 at 3 boosts or fewer, plus 2 per extra boost. For example, 5 boosts give 12.
        // The cap of 24 is reached at 11 boosts.
        return Math.min(24.0F, 8.0F + Math.max(0, ownerBoosts - MIN_BOOSTS) * 2.0F);
    }

    public static double tunnelRadius(double visualRadius) {
        // Takes 85% of the visual radius, clamped to 0.6..4. For example, radius 2 gives 1.7 and
        // radius 0.5 gives 0.6.
        return Math.min(4.0D, Math.max(0.6D, visualRadius * 0.85D));
    }
}
