/*
 * Registers the durandal_ground entity type and supplies its attribute set when Forge asks for
 * entity attributes. The type is built in MobCategory.MISC from DurandalGroundEntity's
 * constructor. register attaches the deferred register to the mod bus. The annotated attributes
 * handler then reads DURANDAL_GROUND.get(), so it relies on that registration having happened
 * first.
 */
package com.lanvodex.sacredgears.registry;

import com.lanvodex.sacredgears.entity.DurandalGroundEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModDurandalGroundEntities {

    private ModDurandalGroundEntities() {}

    private static final DeferredRegister<EntityType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sacred_gears");

    /**
     * The string passed last is the full namespaced id, and it matches the name registered here.
     */
    public static final RegistryObject<EntityType<DurandalGroundEntity>> DURANDAL_GROUND =
            TYPES.register("durandal_ground", () -> EntityType.Builder
                    .<DurandalGroundEntity>m_20704_(DurandalGroundEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.2F)
                    .m_20702_(8)
                    .m_20717_(4)
                    .m_20712_("sacred_gears:durandal_ground"));

    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }

    /**
     * Binds the attribute set built by DurandalGroundEntity.createAttributes() to this type. Forge
     * fires this event after entity types are registered, so get() already has a value here.
     */
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(DURANDAL_GROUND.get(), DurandalGroundEntity.createAttributes().m_22265_());
    }
}
