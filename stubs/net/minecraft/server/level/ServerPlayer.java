// Stand-in for Minecraft's ServerPlayer: the server's player with its connection and advancements; every chat, action-bar and title line it is sent goes to messageSink.
package net.minecraft.server.level;

import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;

public class ServerPlayer extends Player {
    /** Receives "[chat] ...", "[actionbar] ...", "[title] ..." and "[subtitle] ..." lines; prints them by default. */
    public static Consumer<String> messageSink = System.out::println;
    /** connection */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);
    private final PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        advancements = level.m_7654_().m_6846_().m_11296_(this);
    }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return m_284548_(); }
    /** getAdvancements */
    public PlayerAdvancements m_8960_() { return advancements; }

    /** sendSystemMessage: a chat line */
    @Override
    public void m_213846_(Component message) { messageSink.accept("[chat] " + message.getString()); }
    /** displayClientMessage: a chat or action-bar line */
    @Override
    public void m_5661_(Component message, boolean actionBar) { messageSink.accept((actionBar ? "[actionbar] " : "[chat] ") + message.getString()); }

    /** restoreFrom: a respawned player takes over the old one's persisted data, experience and (when kept) inventory */
    public void m_9015_(ServerPlayer old, boolean keepEverything) {
        if (keepEverything || m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            m_150109_().m_36006_(old.m_150109_());
            f_36078_ = old.f_36078_;
        }
        m_150110_().f_35937_ = old.m_150110_().f_35937_;
        m_150110_().f_35936_ = old.m_150110_().f_35936_;
        m_150110_().f_35934_ = old.m_150110_().f_35934_;
        if (old.getPersistentData().m_128441_(PERSISTED_NBT_TAG))
            getPersistentData().m_128365_(PERSISTED_NBT_TAG, old.getPersistentData().m_128469_(PERSISTED_NBT_TAG).m_6426_());
    }
}
