// Stand-in for Minecraft's ClientLevel: the client's view of the server level (same blocks, time and entities) plus its own entities (the local player).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true, server);
        this.server = server;
    }

    /** One client tick: forgets last tick's particles and sounds, posts LevelTickEvent START, ticks its own entities, posts END. */
    public void tick(BooleanSupplier hasTimeLeft) {
        particlesSent.clear();
        soundsPlayed.clear();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        tickEntities();
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    @Override public long m_46467_() { return server.m_46467_(); }
    @Override public long m_46468_() { return server.m_46468_(); }
    @Override public Difficulty m_46791_() { return server.m_46791_(); }

    /** Own entities first; a server entity with the same id as an own one is hidden behind it. */
    @Override protected List<Entity> visibleEntities() {
        List<Entity> seen = super.visibleEntities();
        Set<Integer> ids = new HashSet<>();
        for (Entity entity : seen) ids.add(entity.m_19879_());
        for (Entity entity : server.m_6249_(null, everywhere(), entity -> true)) {
            if (!ids.contains(entity.m_19879_())) seen.add(entity);
        }
        return seen;
    }

    @Override public List<AbstractClientPlayer> m_6907_() {
        List<AbstractClientPlayer> players = new ArrayList<>();
        for (Entity entity : entities) if (entity instanceof AbstractClientPlayer player && !player.m_213877_()) players.add(player);
        return players;
    }
}
