/*
 * Listens on the Forge bus for entity deaths and spawns crystal items at the dead entity's
 * position on the server. An Ender Dragon or Wither always drops a transcendent crystal. Other
 * monsters drop a broken crystal with a 1-in-5 chance, and animals with a 1-in-15 chance.
 */
package com.lanvodex.sacredgears.item;

import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CrystalDrops {
    private CrystalDrops() {
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();
        // Client-side deaths return here, so the item is spawned only once, by the server.
        if (!(level instanceof ServerLevel)) {
            return;
        }
        ServerLevel server = (ServerLevel) level;
        // Bosses are checked first, so a Wither, which would also match the Monster branch, never
        // rolls the random chance.
        if ((entity instanceof EnderDragon) || (entity instanceof WitherBoss)) {
            drop(server, entity, ModItems.TRANSCENDENT_CRYSTAL.get());
        } else if ((entity instanceof Monster) && server.f_46441_.m_188503_(5) == 0) {
            drop(server, entity, ModItems.BROKEN_CRYSTAL.get());
        } else if ((entity instanceof Animal) && server.f_46441_.m_188503_(15) == 0) {
            drop(server, entity, ModItems.BROKEN_CRYSTAL.get());
        }
    }

    private static void drop(ServerLevel level, LivingEntity entity, Item item) {
        ItemEntity drop = new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(item));
        // A delay value of 2 is set on the drop before it is added to the level.
        drop.m_32010_(2);
        level.m_7967_(drop);
    }
}
