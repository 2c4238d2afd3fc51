// Stand-in for Minecraft's ServerBossEvent: a boss bar with the set of players it is shown to, and a visible flag.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.network.chat.Component;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) { players.add(player); }
    /** removePlayer */
    public void m_6539_(ServerPlayer player) { players.remove(player); }
    /** removeAllPlayers */
    public void m_7706_() { players.clear(); }
    /** getPlayers */
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableSet(players); }
    /** isVisible */
    public boolean m_8323_() { return visible; }
    /** setVisible */
    public void m_8321_(boolean visible) { this.visible = visible; }
}
