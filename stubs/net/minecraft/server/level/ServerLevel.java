// Stand-in for Minecraft's ServerLevel: the server's level: ticks its entities (with level tick events), players, the world spawn, saved data, particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final StructureManager structureManager = new StructureManager();
    private BlockPos spawn = BlockPos.f_121853_;

    public ServerLevel(MinecraftServer server) {
        super(Level.f_46428_, false, null);
        this.server = server;
    }

    /** One game tick: forgets last tick's particles and sounds, posts LevelTickEvent START, advances time, ticks the entities, posts END. */
    public void tick(BooleanSupplier hasTimeLeft) {
        particlesSent.clear();
        soundsPlayed.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        // Only time and entities advance here; the game's level tick also runs weather, block and
        // fluid ticks and chunks.
        gameTime++;
        // Day time moves every tick here, whereas the game holds it while the doDaylightCycle rule
        // is off.
        dayTime++;
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    @Override public MinecraftServer m_7654_() { return server; }
    @Override public Difficulty m_46791_() { return server.getDifficulty(); }
    /** getSharedSpawnPos, setDefaultSpawnPos: where players join and respawn */
    public BlockPos m_220360_() { return spawn; }
    public void m_8733_(BlockPos pos, float angle) { spawn = pos; }
    public DimensionDataStorage m_8895_() { return dataStorage; }
    public StructureManager m_215010_() { return structureManager; }

    @Override public List<ServerPlayer> m_6907_() { return m_8795_(player -> true); }
    public List<ServerPlayer> players() { return m_6907_(); }

    public List<ServerPlayer> m_8795_(Predicate<? super ServerPlayer> filter) {
        List<ServerPlayer> found = new ArrayList<>();
        for (Entity entity : visibleEntities()) if (entity instanceof ServerPlayer player && filter.test(player)) found.add(player);
        return found;
    }

    public Entity m_8791_(UUID id) {
        for (Entity entity : visibleEntities()) if (entity.m_20148_().equals(id)) return entity;
        return null;
    }
    public Entity getEntity(UUID id) { return m_8791_(id); }

    /** sendParticles: kept for this tick; returns the count sent. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        particlesSent.add(new SentParticle(particle, x, y, z, count, dx, dy, dz, speed));
        // The game returns how many players the particle packet reached, not the particle count;
        // here it reaches no one.
        return count;
    }
    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                        double dx, double dy, double dz, double speed) {
        return m_8767_(particle, x, y, z, count, dx, dy, dz, speed);
    }

    /** sendParticles to one viewer: kept for this tick like any other. */
    public <T extends ParticleOptions> boolean m_8624_(ServerPlayer viewer, T particle, boolean longDistance, double x, double y, double z,
                                                      int count, double dx, double dy, double dz, double speed) {
        particlesSent.add(new SentParticle(particle, x, y, z, count, dx, dy, dz, speed));
        // The viewer and longDistance arguments are ignored; the game sends only to a viewer in
        // this level within range, returning false otherwise.
        return true;
    }
}
