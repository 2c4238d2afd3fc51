/*
 * Runs two server-side encounter checks for each Overworld player, about every 100 ticks: a timed
 * hunt that may spawn Freed near a player with negative karma, and a single roll for each church
 * structure instance that may spawn him as a church boss. Hunt timing is stored in the player's
 * persisted NBT as an absolute next-hunt game tick. Church results go to level saved data, keyed
 * by church name and the structure start's chunk. Both paths pick a spawn spot and call spawn, and
 * they award an advancement and message the player only when the entity was actually added;
 * triggerTestHunt uses the hunt path without the timer or chance roll.
 */
package com.lanvodex.sacredgears.entity;

import com.lanvodex.sacredgears.item.SwordKarma;
import com.lanvodex.sacredgears.progression.SacredAdvancementEvents;
import com.lanvodex.sacredgears.registry.ModExorcistEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Freed's optional encounters: Overworld hunter events and one church boss per structure instance. */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreedEncounterEvents {
    /**
     * Key in the persisted tag for the game tick before which no hunt roll is made.
     */
    private static final String HUNT_NEXT = "SacredGearsFreedNextHunt";
    /**
     * Structure ids in the sacred_gears namespace, tried in this order; an id the registry lacks
     * is skipped.
     */
    private static final String[] CHURCHES = {
            "church_woodland", "church_dark_forest", "church_desert", "church_snowy"
    };

    private FreedEncounterEvents() {}

    /**
     * Callers change the returned tag and then hand it to persist, so the change is always written
     * back under the same key.
     */
    private static CompoundTag saved(ServerPlayer player) {
        return player.getPersistentData().m_128469_("PlayerPersisted");
    }

    private static void persist(ServerPlayer player, CompoundTag tag) {
        player.getPersistentData().m_128365_("PlayerPersisted", tag);
    }

    /**
     * Stores an absolute game tick, not a delay, so callers pass the current time plus the wait.
     */
    public static void delayNextHunt(ServerPlayer player, long tick) {
        CompoundTag tag = saved(player);
        tag.m_128356_(HUNT_NEXT, tick);
        persist(player, tag);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase for server-side players is handled, so each player is processed once
        // per tick, on the server.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        // Spectators and instant-build (creative) players are skipped; the tick-count modulo
        // limits the work to one check per 100 player ticks.
        if (player.m_5833_() || player.m_150110_().f_35937_ || player.f_19797_ % 100 != 0) return;

        ServerLevel level = player.m_284548_();
        if (level.m_46472_() != Level.f_46428_ || level.m_46791_() == Difficulty.PEACEFUL) return;

        // Church checks ignore karma and run only in the first half of each 200-tick window of
        // game time. For example, game time 1050 gives 50 and runs, while 1150 gives 150 and
        // skips.
        if (SwordKarma.score(player) < 0 && player.m_6084_()) tryHunt(player, level);
        if (level.m_46467_() % 200L < 100L) tryChurch(player, level);
    }

    /**
     * The box is grown by range on every axis, so it is a cube around pos, not a sphere; only
     * living instances count.
     */
    private static boolean freedNearby(ServerLevel level, BlockPos pos, double range) {
        return !level.m_6443_(FreedSellzenEntity.class,
                new AABB(pos).m_82400_(range), FreedSellzenEntity::m_6084_).isEmpty();
    }

    /**
     * The first church type whose structure start contains the player decides the call, because
     * every branch after a valid start returns, so at most one church is handled per check.
     */
    private static void tryChurch(ServerPlayer player, ServerLevel level) {
        Registry<Structure> registry = level.m_9598_().m_175515_(Registries.f_256944_);
        for (String church : CHURCHES) {
            Structure structure = registry.m_7745_(new ResourceLocation("sacred_gears", church));
            if (structure == null) continue;
            StructureStart start = level.m_215010_()
                    .m_220524_(player.m_20183_(), structure);
            if (start == null || !start.m_73603_()) continue;

            // Example id: church_desert:12:-5, meaning the desert church whose start chunk is at x
            // 12, z -5.
            String id = church + ":" + start.m_163625_().f_45578_ + ":" + start.m_163625_().f_45579_;
            FreedChurchSavedData data = FreedChurchSavedData.get(level);
            if (data.hasChecked(id)) return;
            // These early returns leave the church unmarked, so it is retried on a later check
            // once Freed is gone or a spot frees up.
            if (freedNearby(level, player.m_20183_(), 72)) return;
            // Looks for a spot 4 to 9 blocks from the player that also lies inside the structure's
            // bounding box.
            BlockPos safe = safeSpawn(level, player.m_20183_(), 4, 9, start);
            if (safe == null) return;
            // Only one church in five gets the boss; either way each church is checked just once.
            if (level.f_46441_.m_188503_(5) != 0) {
                data.markIfUnseen(id);
                return;
            }
            FreedSellzenEntity boss = spawn(level, safe, false, player);
            // If spawning fails the church stays unmarked and can roll again later.
            if (boss != null) {
                data.markIfUnseen(id);
                SacredAdvancementEvents.award(player, "freed/church_encounter");
                player.m_213846_(Component.m_237113_(
                        "Freed: 'Oh, you've found my little church party! LET'S PLAY!'"));
            }
            return;
        }
    }

    /** Staff-only manual trigger for validating Freed's presentation and combat. */
    public static boolean triggerTestHunt(ServerPlayer player) {
        // Uses the same gates as the natural hunt but skips the timer and the chance roll, so any
        // karma below zero is enough.
        ServerLevel level = player.m_284548_();
        if (level.m_46472_() != Level.f_46428_ || level.m_46791_() == Difficulty.PEACEFUL
                || !onOpenSurface(player, level) || player.m_5833_()
                || player.m_150110_().f_35937_ || SwordKarma.score(player) >= 0
                || freedNearby(level, player.m_20183_(), 96)) return false;
        BlockPos opposite = oppositeArenaSpawn(level, player);
        return opposite != null && spawn(level, opposite, true, player) != null;
    }

    private static void tryHunt(ServerPlayer player, ServerLevel level) {
        long now = level.m_46467_();
        CompoundTag data = saved(player);
        // A player with no stored tick gets a first wait of 2400 to 4799 ticks and no roll on this
        // check.
        if (!data.m_128441_(HUNT_NEXT)) {
            delayNextHunt(player, now + 2400L + level.f_46441_.m_188503_(2400));
            return;
        }
        if (now < data.m_128454_(HUNT_NEXT)) return;

        // The next wait, 4800 to 9599 ticks, is stored before the other checks, so a failed
        // surface, proximity, chance or spot check still uses up the attempt.
        delayNextHunt(player, now + 4800L + level.f_46441_.m_188503_(4800));
        if (!onOpenSurface(player, level) || freedNearby(level, player.m_20183_(), 96)) return;
        double chance = hunterChance(SwordKarma.score(player));
        // A random double in [0, 1) below chance passes; for example, with chance 0.05 about one
        // due hunt in twenty spawns.
        if (chance <= 0 || level.f_46441_.m_188500_() >= chance) return;

        BlockPos surface = oppositeArenaSpawn(level, player);
        if (surface == null) return;
        FreedSellzenEntity boss = spawn(level, surface, true, player);
        if (boss != null) {
            SacredAdvancementEvents.award(player, "freed/dark_hunt");
            player.m_213846_(Component.m_237113_("A holy seal erupts around the chunk. Something is coming through..."));
        }
    }

    /** Hunt chance rises linearly with negative Karma, up to 20% at -1000 or lower. */
    public static double hunterChance(int karma) {
        if (karma >= 0) return 0;
        // Negating as a long keeps Integer.MIN_VALUE from overflowing; the result is capped at
        // 1000. Example: karma -250 gives 250 / 1000 * 0.2 = 0.05.
        int negativity = (int) Math.min(1000L, -(long) karma);
        return negativity / 1000.0D * 0.2D;
    }

    private static boolean onOpenSurface(ServerPlayer player, ServerLevel level) {
        BlockPos feet = player.m_20183_();
        BlockPos surface = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, feet);
        // Standing up to 2 blocks below the leaf-ignoring surface height still counts, but caves
        // and deep pits do not.
        return player.m_20186_() >= surface.m_123342_() - 2.0D;
    }

    /** Seek a clear landing spot on the side of the current chunk opposite the player. */
    private static BlockPos oppositeArenaSpawn(ServerLevel level, ServerPlayer player) {
        ChunkPos chunk = player.m_146902_();
        // Block-min coordinate plus 8 gives the chunk's centre.
        double cx = chunk.m_45604_() + 8.0D, cz = chunk.m_45605_() + 8.0D;
        // Points from the player toward the centre, so spots are searched past the centre on the
        // far side.
        double awayX = cx - player.m_20185_(), awayZ = cz - player.m_20189_();
        double length = Math.sqrt(awayX * awayX + awayZ * awayZ);
        // When the player stands within half a block of the centre, the reverse of their look
        // direction is used instead.
        if (length < 0.5D) {
            awayX = -player.m_20154_().f_82479_;
            awayZ = -player.m_20154_().f_82481_;
            length = Math.sqrt(awayX * awayX + awayZ * awayZ);
        }
        // A final fallback to +X for when the look vector also has almost no horizontal part.
        if (length < 0.01D) { awayX = 1; awayZ = 0; length = 1; }
        awayX /= length; awayZ /= length;
        int baseY = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, player.m_20183_()).m_123342_();

        for (int t = 0; t < 64; t++) {
            // Each try goes 18 to 26 blocks along the away direction from the centre, offset
            // sideways by up to 6 blocks either way.
            double forward = 18 + level.f_46441_.m_188500_() * 8, side = (level.f_46441_.m_188500_() - 0.5D) * 12;
            int tx = (int) Math.floor(cx + awayX * forward - awayZ * side);
            int tz = (int) Math.floor(cz + awayZ * forward + awayX * side);
            // Keeps candidates within a 58-block square around the chunk centre, from centre minus
            // 29 to centre plus 28.
            if (tx < cx - 29 || tx > cx + 28 || tz < cz - 29 || tz > cz + 28) continue;
            // Rejects spots closer than 12 blocks horizontally to the player.
            if ((tx + 0.5D - player.m_20185_()) * (tx + 0.5D - player.m_20185_())
                    + (tz + 0.5D - player.m_20189_()) * (tz + 0.5D - player.m_20189_()) < 12.0D * 12.0D) continue;
            BlockPos probe = new BlockPos(tx, player.m_20183_().m_123342_(), tz);
            // Skips columns whose chunk is not loaded.
            if (!level.m_46805_(probe)) continue;
            BlockPos pos = level.m_5452_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, probe);
            // Rejects surfaces more than 10 blocks above or below the surface at the player.
            if (Math.abs(pos.m_123342_() - baseY) > 10) continue;
            // Feet and head blocks have no collision, the block below does, and the feet block has
            // no fluid.
            if (level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                    && level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()
                    && !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_()
                    && level.m_6425_(pos).m_76178_()) return pos;
        }
        // All 64 tries failed; callers then skip the spawn.
        return null;
    }

    private static FreedSellzenEntity spawn(ServerLevel level, BlockPos pos, boolean hunt, ServerPlayer player) {
        FreedSellzenEntity boss = ModExorcistEntities.FREED_SELLZEN.get().m_20615_(level);
        if (boss == null) return null;
        // Centres the entity on the block and gives it a random yaw in [0, 360).
        boss.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360, 0);
        if (hunt) {
            boss.equipRandomVariant();
            // The cinematic is tied to the player's current chunk, the same chunk
            // oppositeArenaSpawn measured from.
            boss.startHunterCinematic(player, player.m_146902_());
        } else {
            boss.setChurchBoss();
            boss.equipChurchVariant();
        }
        // Called for both modes before the entity is added to the level.
        boss.m_21530_();
        // Returning null here keeps callers from marking the church or awarding anything.
        if (!level.m_7967_(boss)) return null;
        // Sound and particles play only for church spawns; hunt spawns leave their effects to the
        // cinematic.
        if (!hunt) {
            level.m_5594_(null, pos, SoundEvents.f_12049_, SoundSource.HOSTILE, 1.2F, 0.8F);
            level.m_8767_(ParticleTypes.f_123762_, boss.m_20185_(), boss.m_20186_() + 0.9, boss.m_20189_(),
                    20, 0.6, 0.9, 0.6, 0.05);
        }
        return boss;
    }

    private static BlockPos safeSpawn(ServerLevel level, BlockPos origin, int minDist, int maxDist,
                                      StructureStart start) {
        // Up to 36 random directions; each column is scanned from 4 above to 8 below origin, so
        // the highest free spot in the column wins.
        for (int t = 0; t < 36; t++) {
            double angle = level.f_46441_.m_188500_() * Math.PI * 2;
            // The bound is inclusive, so with 4 and 9 the distance is 4 to 9.
            int distance = minDist + level.f_46441_.m_188503_(maxDist - minDist + 1);
            int x = origin.m_123341_() + (int) Math.round(Math.cos(angle) * distance);
            int z = origin.m_123343_() + (int) Math.round(Math.sin(angle) * distance);
            for (int y = origin.m_123342_() + 4; y >= origin.m_123342_() - 8; y--) {
                BlockPos pos = new BlockPos(x, y, z);
                // A null start lifts the bounding-box limit.
                if (start != null && !start.m_73601_().m_71051_(pos)) continue;
                if (level.m_46805_(pos)
                        && level.m_8055_(pos).m_60812_(level, pos).m_83281_()
                        && level.m_8055_(pos.m_7494_()).m_60812_(level, pos.m_7494_()).m_83281_()
                        && !level.m_8055_(pos.m_7495_()).m_60812_(level, pos.m_7495_()).m_83281_()
                        && level.m_6425_(pos).m_76178_()) return pos;
            }
        }
        return null;
    }
}
