/*
 * Registers the living replica entity type and supplies its attributes. register(bus) attaches
 * TYPES to the mod bus. The EventBusSubscriber annotation makes Forge call attributes() on
 * EntityAttributeCreationEvent, which reads LIVING_REPLICA after the type exists; Forge needs this
 * for every living entity type before it can spawn.
 */
package com.lanvodex.sacredgears.registry;

import com.lanvodex.sacredgears.entity.LivingReplicaEntity;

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
public final class ModLivingReplicaEntities {
    private static final DeferredRegister<EntityType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sacred_gears");

    /**
     * Built in MobCategory.MISC. The last builder call takes the full namespaced id string, which
     * has to stay in step with the registered name "living_replica".
     */
    public static final RegistryObject<EntityType<LivingReplicaEntity>> LIVING_REPLICA =
            TYPES.register("living_replica",
                    () -> EntityType.Builder.<LivingReplicaEntity>m_20704_(LivingReplicaEntity::new, MobCategory.MISC)
                            .m_20699_(0.6F, 1.8F)
                            .m_20702_(8)
                            .m_20717_(2)
                            .m_20712_("sacred_gears:living_replica"));

    private ModLivingReplicaEntities() {}

    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }

    /**
     * The trailing call on the builder from createAttributes() produces the value that event.put
     * expects for this type.
     */
    @SubscribeEvent
    public static void attributes(EntityAttributeCreationEvent event) {
        event.put(LIVING_REPLICA.get(), LivingReplicaEntity.createAttributes().m_22265_());
    }
}
