// Stand-in for Minecraft's ServerBossEvent: a boss bar with the set of players it is shown to, and a visible flag; shown to the local client's boss overlay while its player is in the set.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class ServerBossEvent extends net.minecraft.world.BossEvent {
    private final Set<ServerPlayer> players = new LinkedHashSet<>();
    private boolean visible = true;

    public ServerBossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        super(UUID.randomUUID(), name, color, overlay);
    }

    /** addPlayer */
    public void m_6543_(ServerPlayer player) { players.add(player); showToClient(); }
    /** removePlayer */
    public void m_6539_(ServerPlayer player) { players.remove(player); showToClient(); }
    /** removeAllPlayers */
    public void m_7706_() { players.clear(); showToClient(); }

    /** What the boss event packets do in one process: the local player's client lists this bar while that player is shown it. */
    private void showToClient() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.f_91074_ == null) return;
        boolean shown = players.stream().anyMatch(p -> p.m_20148_().equals(minecraft.f_91074_.m_20148_()));
        if (shown) minecraft.f_91065_.m_93090_().events.add(this);
        else minecraft.f_91065_.m_93090_().events.remove(this);
    }
    /** getPlayers */
    public Collection<ServerPlayer> m_8324_() { return Collections.unmodifiableSet(players); }
    /** isVisible */
    public boolean m_8323_() { return visible; }
    /** setVisible */
    public void m_8321_(boolean visible) { this.visible = visible; }
}
