// Stand-in for Minecraft's LocalPlayer: the client's own player; its Input is offered to MovementInputUpdateEvent each tick and drives sneaking; messages go to ServerPlayer.messageSink.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    /** input */
    public Input f_108618_ = new Input();

    public LocalPlayer(ClientLevel level, String name) { super(level, name); }

    @Override
    public boolean m_6144_() { return f_108618_.f_108573_; }
    @Override
    public void m_5661_(Component message, boolean actionBar) { ServerPlayer.messageSink.accept((actionBar ? "[actionbar] " : "[chat] ") + message.getString()); }

    /** aiStep: mods may change this tick's input through MovementInputUpdateEvent */
    @Override
    public void m_8107_() {
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, f_108618_));
        super.m_8107_();
    }
}
