// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) at what permission level; keeps the feedback it is told to send (the host prints it).
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

public class CommandSourceStack {
    private static final Map<UUID, Integer> OP_LEVELS = new HashMap<>(); // by player UUID, kept across respawn
    private static final List<String> OUTPUT = new ArrayList<>();

    private final Entity entity;
    private final int permissionLevel;

    /** entity is null for the server console. */
    public CommandSourceStack(Entity entity, int permissionLevel) {
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    /** The player as a command source, at the op level set for it (0 unless made op). */
    public static CommandSourceStack forPlayer(ServerPlayer player) { return new CommandSourceStack(player, OP_LEVELS.getOrDefault(player.m_20148_(), 0)); }

    /** The server console: no entity, permission level 4. */
    public static CommandSourceStack console() { return new CommandSourceStack(null, 4); }

    /** Makes a player op at the given level (0 takes it away). */
    public static void setOpLevel(Entity player, int level) { OP_LEVELS.put(player.m_20148_(), level); }

    /** Every line sent so far, "[command] ..." for success and "[command error] ..." for failure. */
    public static List<String> output() { return OUTPUT; }

    public Entity getEntity() { return entity; }
    public Entity m_81373_() { return getEntity(); }

    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public boolean m_6761_(int level) { return hasPermission(level); }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }
    public ServerPlayer m_81375_() throws CommandSyntaxException { return getPlayerOrException(); }

    /** allowLogging (telling other ops) has no one to reach here. */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { send("[command] " + text(message.get())); }
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { sendSuccess(message, allowLogging); }

    public void sendFailure(Component message) { send("[command error] " + text(message)); }
    public void m_81352_(Component message) { sendFailure(message); }

    private static void send(String line) { OUTPUT.add(line); }

    private static String text(Component component) { return component.getString(); }
}
