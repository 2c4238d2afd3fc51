/*
 * Registers three entity types: exorcist and freed_sellzen in the MONSTER category, and
 * holy_bullet in MISC. The types go through a deferred register that register attaches to the mod
 * bus. The annotated registerAttributes handler then resolves EXORCIST and FREED_SELLZEN with
 * get(), so it depends on that registration. HOLY_BULLET gets no attribute entry.
 */
package com.lanvodex.sacredgears.registry;

import com.lanvodex.sacredgears.entity.ExorcistEntity;
import com.lanvodex.sacredgears.entity.FreedSellzenEntity;
import com.lanvodex.sacredgears.entity.HolyBulletEntity;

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
public final class ModExorcistEntities {

    private ModExorcistEntities() {}

    private static final DeferredRegister<EntityType<?>> TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "sacred_gears");

    public static final RegistryObject<EntityType<ExorcistEntity>> EXORCIST =
            TYPES.register("exorcist", () -> EntityType.Builder
                    .<ExorcistEntity>m_20704_(ExorcistEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(8)
                    .m_20717_(3)
                    .m_20712_("sacred_gears:exorcist"));

    /**
     * This uses the same builder chain as EXORCIST, apart from the two integer arguments, which
     * are 24 and 2 instead of 8 and 3.
     */
    public static final RegistryObject<EntityType<FreedSellzenEntity>> FREED_SELLZEN =
            TYPES.register("freed_sellzen", () -> EntityType.Builder
                    .<FreedSellzenEntity>m_20704_(FreedSellzenEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.8F)
                    .m_20702_(24)
                    .m_20717_(2)
                    .m_20712_("sacred_gears:freed_sellzen"));

    /**
     * Unlike the other two types, this one sits in MISC, and its chain includes an extra
     * no-argument builder call before the id.
     */
    public static final RegistryObject<EntityType<HolyBulletEntity>> HOLY_BULLET =
            TYPES.register("holy_bullet", () -> EntityType.Builder
                    .<HolyBulletEntity>m_20704_(HolyBulletEntity::new, MobCategory.MISC)
                    .m_20699_(0.18F, 0.18F)
                    .m_20702_(12)
                    .m_20717_(1)
                    .m_20716_()
                    .m_20712_("sacred_gears:holy_bullet"));

    public static void register(IEventBus modBus) {
        TYPES.register(modBus);
    }

    /**
     * Only the two MONSTER-category types receive attributes here; HOLY_BULLET is not put into
     * this event.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(EXORCIST.get(), ExorcistEntity.createAttributes().m_22265_());
        event.put(FREED_SELLZEN.get(), FreedSellzenEntity.createAttributes().m_22265_());
    }
}
