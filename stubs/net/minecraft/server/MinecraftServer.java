// Stand-in for Minecraft's MinecraftServer: the single-player server: one ServerLevel, its players, advancements, difficulty and tick count.
package net.minecraft.server;

import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;

/**
 * Holds a single level, unlike Minecraft's server, which keeps one level per dimension.
 */
public class MinecraftServer {
    private final ServerLevel overworld;
    private final PlayerList playerList;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private Difficulty difficulty = Difficulty.NORMAL;
    private int tickCount;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
        this.playerList = new PlayerList(this);
    }

    /** One server tick: counts it and ticks the level. */
    public void m_5705_(BooleanSupplier hasTimeLeft) {
        tickCount++;
        overworld.tick(hasTimeLeft);
    }

    public int m_129921_() { return tickCount; }
    public ServerLevel m_129783_() { return overworld; }
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); }
    public PlayerList m_6846_() { return playerList; }
    public ServerAdvancementManager m_129889_() { return advancements; }
    public boolean m_129799_() { return true; }

    public Difficulty getDifficulty() { return difficulty; }
    public void m_129827_(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }
}
