/*
 * Registers a client item property that lets the three Boosted Gear items change model while their
 * holder wears an active scale mail chestplate. One predicate instance and one property key are
 * shared by all three registrations.
 */
package com.lanvodex.sacredgears.client;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BoostedGearModelProperties {

    /**
     * Boolean NBT key on the chestplate stack that marks the scale mail projection as on.
     */
    private static final String PROJECTION = "SacredGearsScaleMailProjection";

    private BoostedGearModelProperties() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // The registration runs as queued work of the client setup event, not directly inside the
        // handler.
        event.enqueueWork(() -> {
            var predicate = (ClampedItemPropertyFunction) (stack, level, holder, seed) -> {
                // A stack with no holding entity always reads 0.
                if (holder == null) return 0.0f;
                ItemStack chest = holder.m_6844_(EquipmentSlot.CHEST);
                boolean scaleMail = chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get())
                        || chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get());
                // The tag presence check runs before the tag is read. The value is 1 only when the
                // chest item is one of the two breaker chestplates and its PROJECTION flag is
                // true; otherwise it is 0.
                return scaleMail && chest.m_41782_() && chest.m_41783_().m_128471_(PROJECTION) ? 1.0f : 0.0f;
            };
            // The same key is registered on each item, so their models can all test one property
            // name.
            var key = new ResourceLocation("sacred_gears", "scale_mail_active");
            ItemProperties.register(ModItems.BOOSTED_GEAR.get(), key, predicate);
            ItemProperties.register(ModItems.BOOSTED_GEAR_EXPLOSION.get(), key, predicate);
            ItemProperties.register(ModItems.BOOSTED_GEAR_TRANSFER.get(), key, predicate);
        });
    }
}
