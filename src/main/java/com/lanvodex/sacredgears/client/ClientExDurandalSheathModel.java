/*
 * Swaps the baked Ex Durandal inventory model for a wrapper whose item overrides pick a model for
 * each stack. The contained and released aura models and their surge variants are built once, in
 * the wrapper's constructor. When the stack is released and matches the stack returned by the
 * wielder's m_21205_, and charge progress is non-negative, a charging model is built per entity id
 * and then reused. Both charging caches are emptied whenever the client level changes.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.holysword.HolySwordExDurandal;
import com.lanvodex.sacredgears.item.HolySwordItem;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.BakedModelWrapper;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the mod bus and only on the client, because model baking events fire there.
 */
@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientExDurandalSheathModel {

    private static final ModelResourceLocation EX_MODEL = new ModelResourceLocation(
            "sacred_gears", "ex_durandal", "inventory");

    private ClientExDurandalSheathModel() {}

    /**
     * Wraps the baked Ex Durandal inventory model so that its overrides pick a
     * model per stack: contained, released, charging, each optionally with the
     * rapidly-surge aura on top.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void wrap(ModelEvent.ModifyBakingResult event) {
        // LOWEST priority makes this run after normal-priority listeners, so it wraps whatever
        // model they left under this key.
        BakedModel ex = event.getModels().get(EX_MODEL);
        // With no model baked under the key there is nothing to wrap, and the map is left
        // untouched.
        if (ex == null) return;
        event.getModels().put(EX_MODEL, new SheathChoice(ex));
    }

    /**
     * Everything except the overrides is delegated to the original model.
     */
    private static final class SheathChoice extends BakedModelWrapper<BakedModel> {

        private final BakedModel contained;
        private final BakedModel released;
        private final BakedModel containedSurge;
        private final BakedModel releasedSurge;
        // Charging model per wielder, keyed by entity id.
        private final Map<Integer, BakedModel> chargingByWielder = new HashMap<>();
        // Surge aura over the charging model per wielder, keyed by entity id;
        // cleared alongside the charging models on level change.
        private final Map<Integer, BakedModel> chargingSurgeByWielder = new HashMap<>();
        /**
         * A weak reference, so remembering the last level does not keep an unloaded level in
         * memory.
         */
        private WeakReference<ClientLevel> lastLevel = new WeakReference<>(null);
        private final ItemOverrides choices;

        private SheathChoice(BakedModel original) {
            super(original);
            this.contained = ClientHolySwordDurandalVisuals.exDurandalAuraModel(original, true);
            this.released = ClientHolySwordDurandalVisuals.exDurandalAuraModel(original, false);
            this.containedSurge = new ClientExDurandalRapidlySurgeAura(contained, original);
            this.releasedSurge = new ClientExDurandalRapidlySurgeAura(released, original);
            this.choices = new ItemOverrides() {
                @Override
                public BakedModel m_173464_(BakedModel model, ItemStack stack, @Nullable ClientLevel level,
                                            @Nullable LivingEntity entity, int seed) {
                    // The wrapped model's own overrides take precedence when
                    // they pick a different model.
                    BakedModel delegated = original.m_7343_().m_173464_(original, stack, level, entity, seed);
                    // A null result, or the original model itself, means the original's overrides
                    // made no choice, so the custom choice applies.
                    if (delegated != null && delegated != original) return delegated;
                    if (!(stack.m_41720_() instanceof HolySwordItem hs)
                            || hs.kind() != HolySwordItem.Kind.EX_DURANDAL) {
                        // Any stack that is not an Ex Durandal holy sword renders with the
                        // unmodified model.
                        return original;
                    }
                    boolean surge = HolySwordRapidlyRenderer.surgeActive(entity, stack);
                    if (!HolySwordExDurandal.isReleased(stack)) {
                        return surge ? containedSurge : contained;
                    }
                    // Entity ids are only meaningful within one level, so cached charging models
                    // from a previous level must not be reused.
                    if (level != lastLevel.get()) {
                        lastLevel = new WeakReference<>(level);
                        chargingByWielder.clear();
                        chargingSurgeByWielder.clear();
                    }
                    // A negative charge progress falls through to the plain released model below.
                    if (entity != null && ItemStack.m_150942_(entity.m_21205_(), stack)
                            && ClientExDurandalCannonVisuals.chargeProgress(entity) >= 0) {
                        // Each wielder id gets its model built only once. For example, entity 42
                        // builds its model on its first charging frame, and later frames reuse it
                        // until the level changes.
                        BakedModel charging = chargingByWielder.computeIfAbsent(entity.m_19879_(),
                                id -> new ClientExDurandalChargeModel(
                                        ClientHolySwordDurandalVisuals.exDurandalChargingAuraModel(original, id),
                                        original, id));
                        // Surge is layered on top of the charging model.
                        if (!surge) return charging;
                        // The surge wrapper is cached per id too, and it wraps that same wielder's
                        // cached charging model.
                        return chargingSurgeByWielder.computeIfAbsent(entity.m_19879_(),
                                id -> new ClientExDurandalRapidlySurgeAura(charging, original));
                    }
                    return surge ? releasedSurge : released;
                }
            };
        }

        /**
         * The renderer asks for overrides through this method, so returning the custom instance is
         * what routes every stack through the selection above.
         */
        @Override
        public ItemOverrides m_7343_() {
            return choices;
        }
    }
}
