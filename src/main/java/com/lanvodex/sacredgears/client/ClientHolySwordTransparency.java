/*
 * Tracks which players have the transparency or ex-Durandal sword turned invisible and applies
 * that when rendering. Server packets fill a map keyed by entity id, and the local player's own
 * mode comes from the latest status packet. The map is wiped whenever the client level changes,
 * which is checked on each packet, each lookup and each client tick end. At model bake time two
 * item models are wrapped so that their override lookup returns an empty model while the holder's
 * mode is 1 or 3. Mode 3 also cancels the whole player render and the first-person hand render.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lanvodex.sacredgears.holysword.HolySwordStatusPacket;
import com.lanvodex.sacredgears.holysword.HolySwordTransparencyVisualPacket;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public final class ClientHolySwordTransparency {

    /**
     * Level the MODES entries belong to, compared by identity rather than equality.
     */
    private static ClientLevel world;
    /**
     * Player entity id to nonzero transparency mode; an absent key means mode 0.
     */
    private static final Map<Integer, Integer> MODES = new HashMap<>();
    private static final ModelResourceLocation MODEL = new ModelResourceLocation("sacred_gears", "excalibur_transparency", "inventory");
    private static final ModelResourceLocation EX_MODEL = new ModelResourceLocation("sacred_gears", "ex_durandal", "inventory");

    private ClientHolySwordTransparency() {
    }

    /**
     * Mode 0 removes the entry instead of storing it, so the map only ever holds nonzero modes.
     */
    public static void receive(HolySwordTransparencyVisualPacket packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        // The level is checked before writing, so the new entry is kept rather than wiped by a
        // later level switch check.
        ensureWorld(minecraft.f_91073_);
        if (packet.mode() == 0) MODES.remove(packet.entityId());
        else MODES.put(packet.entityId(), packet.mode());
    }

    /**
     * Any change of level clears the map, including a change to null. Ids from a previous level
     * would otherwise point at unrelated entities.
     */
    private static void ensureWorld(@Nullable ClientLevel level) {
        if (level == world) return;
        world = level;
        MODES.clear();
    }

    /**
     * Anything that is not a player is treated as mode 0. For the local player the status packet
     * wins, but only while its sword ordinal names one of the two transparency kinds. Otherwise
     * the player falls back to the packet-fed map.
     */
    public static int modeFor(@Nullable LivingEntity entity) {
        if (!(entity instanceof Player player)) return 0;
        Minecraft minecraft = Minecraft.m_91087_();
        ensureWorld(minecraft.f_91073_);
        if (minecraft.f_91074_ == player) {
            HolySwordStatusPacket status = ClientHolySwordStatus.latest();
            if (status != null && (status.swordOrdinal() == HolySwordItem.Kind.TRANSPARENCY.ordinal()
                    || status.swordOrdinal() == HolySwordItem.Kind.EX_DURANDAL.ordinal()))
                return status.transparencyMode();
        }
        return MODES.getOrDefault(player.m_19879_(), 0);
    }

    /**
     * Hides only the stack being rendered for a player whose main-hand item is that same sword
     * item, and only for the two transparency kinds. Mode 1 hides the held sword alone, and mode 3
     * hides it too, alongside the render cancels below.
     */
    private static boolean hiddenSword(@Nullable LivingEntity entity, ItemStack stack) {
        if (entity == null || !(entity instanceof Player player) || !(stack.m_41720_() instanceof HolySwordItem sword)
                || sword.kind() != HolySwordItem.Kind.TRANSPARENCY && sword.kind() != HolySwordItem.Kind.EX_DURANDAL
                || player.m_21205_().m_41720_() != stack.m_41720_()) return false;
        int mode = modeFor(player);
        return mode == 1 || mode == 3;
    }

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static final class Models {
        private Models() {
        }

        /**
         * The two models are wrapped only if they exist in the baked set, so a missing model
         * leaves the results unchanged.
         */
        @SubscribeEvent
        public static void modify(ModelEvent.ModifyBakingResult event) {
            BakedModel model = event.getModels().get(MODEL);
            if (model != null) event.getModels().put(MODEL, new SelectiveModel(model));
            BakedModel exDurandal = event.getModels().get(EX_MODEL);
            if (exDurandal != null) event.getModels().put(EX_MODEL, new SelectiveModel(exDurandal));
        }
    }

    /**
     * Keeps the original quads for normal rendering and swaps in the empty model through its own
     * override lookup.
     */
    private static final class SelectiveModel extends BakedModelWrapper<BakedModel> {
        private final BakedModel original, hidden;
        private final ItemOverrides overrides = new ItemOverrides() {
            @Override public BakedModel m_173464_(BakedModel model, ItemStack stack, @Nullable ClientLevel level,
                    @Nullable LivingEntity entity, int seed) {
                // Lets the wrapped model's own overrides pick a variant first; a null result falls
                // back to the original.
                BakedModel resolved = original.m_7343_().m_173464_(original, stack, level, entity, seed);
                if (resolved == null) resolved = original;
                // The hide check comes after resolving, so it wins over any override variant.
                if (hiddenSword(entity, stack)) return hidden;
                // When no variant applies, the wrapper itself is returned instead of the raw
                // original, so the next render goes through this override logic again.
                return resolved == original ? SelectiveModel.this : resolved;
            }
        };
        private SelectiveModel(BakedModel original) { super(original); this.original = original; this.hidden = new EmptyHeldModel(original); }
        @Override public ItemOverrides m_7343_() { return overrides; }
    }

    /**
     * Draws nothing but keeps the original's display transforms, so the hand pose stays the same
     * while the sword vanishes.
     */
    private static final class EmptyHeldModel extends BakedModelWrapper<BakedModel> {
        private EmptyHeldModel(BakedModel original) { super(original); }
        @Override public boolean m_7521_() { return false; }
        /**
         * The original's transform is applied to the pose, but this model is returned so that its
         * empty quads are the ones drawn.
         */
        @Override public BakedModel applyTransform(ItemDisplayContext camera, PoseStack pose, boolean leftHand) { originalModel.applyTransform(camera, pose, leftHand); return this; }
        /**
         * A single pass of itself, so no pass from the wrapped model brings the quads back.
         */
        @Override public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) { return List.of(this); }
        @Override public ItemOverrides m_7343_() { return ItemOverrides.f_111734_; }
        @Override public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random) { return List.of(); }
        @Override public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side,
                RandomSource random, ModelData data, @Nullable RenderType renderType) { return List.of(); }
    }

    @Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class RenderEvents {
        private RenderEvents() {
        }

        /**
         * Clears stale modes soon after a level change, even when no packets arrive and nothing
         * renders.
         */
        @SubscribeEvent public static void tick(TickEvent.ClientTickEvent event) {
            if (event.phase != TickEvent.Phase.END) return;
            ensureWorld(Minecraft.m_91087_().f_91073_);
        }

        /**
         * Mode 3 hides the whole third-person player model.
         */
        @SubscribeEvent public static void player(RenderPlayerEvent.Pre event) {
            if (modeFor(event.getEntity()) == 3) event.setCanceled(true);
        }

        @SubscribeEvent public static void firstPerson(RenderHandEvent event) {
            Minecraft minecraft = Minecraft.m_91087_();
            // Mode 3 on the local player also hides their own first-person hands.
            if (minecraft.f_91074_ != null && modeFor(minecraft.f_91074_) == 3) event.setCanceled(true);
        }
    }
}
