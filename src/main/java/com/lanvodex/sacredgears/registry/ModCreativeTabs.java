/*
 * Defines one creative-mode tab for the mod and registers it through a deferred register on the
 * mod event bus. The tab's icon is a Boosted Gear stack. Its contents come from a callback that
 * hands nineteen ModItems entries to the output in a fixed order. Both the icon and the callback
 * call get() on ModItems entries, so they rely on item registration having finished by the time
 * the tab is built.
 */
package com.lanvodex.sacredgears.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    /**
     * Because the namespace is sacred_gears and the entry below is named sacred_gears, the tab's
     * full id is sacred_gears:sacred_gears.
     */
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "sacred_gears");

    /**
     * Registration happens as a side effect of the register call in this initializer, so the field
     * must stay even when no code reads it.
     */
    @SuppressWarnings("unused")
    public static final RegistryObject<CreativeModeTab> SACRED_GEARS =
            TABS.register("sacred_gears", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("creativetab.sacred_gears.sacred_gears"))
                    .m_257737_(() -> new ItemStack(ModItems.BOOSTED_GEAR.get()))
                    .m_257501_((params, output) -> {
                        // Each get() resolves its registered item only when the callback runs, so
                        // every entry listed here has to be registered by then.
                        output.m_246326_(ModItems.BOOSTED_GEAR.get());
                        output.m_246326_(ModItems.AZAZELS_BRACELET.get());
                        output.m_246326_(ModItems.LIGHT_WINGS_CHESTPLATE.get());
                        output.m_246326_(ModItems.CRYSTAL_ORE_ITEM.get());
                        output.m_246326_(ModItems.BROKEN_CRYSTAL.get());
                        output.m_246326_(ModItems.FRAGILE_CRYSTAL.get());
                        output.m_246326_(ModItems.SHIMMERING_CRYSTAL.get());
                        output.m_246326_(ModItems.RADIANT_CRYSTAL.get());
                        output.m_246326_(ModItems.TRANSCENDENT_CRYSTAL.get());
                        output.m_246326_(ModItems.EXCALIBUR_DESTRUCTION.get());
                        output.m_246326_(ModItems.EXCALIBUR_RULER.get());
                        output.m_246326_(ModItems.EXCALIBUR_NIGHTMARE.get());
                        output.m_246326_(ModItems.EXCALIBUR_BLESSING.get());
                        output.m_246326_(ModItems.EXCALIBUR_TRANSPARENCY.get());
                        output.m_246326_(ModItems.EXCALIBUR_RAPIDLY.get());
                        output.m_246326_(ModItems.EXCALIBUR_MIMIC.get());
                        output.m_246326_(ModItems.DURANDAL.get());
                        output.m_246326_(ModItems.EX_DURANDAL.get());
                        output.m_246326_(ModItems.HOLY_WATER_BUCKET.get());
                    })
                    .m_257652_());

    /**
     * Attaches the tab register to the mod bus. The tab and its contents exist only after this
     * call and the registration that follows.
     */
    public static void register(IEventBus modBus) {
        TABS.register(modBus);
    }
}
