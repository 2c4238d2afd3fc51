/*
 * Manages temporary armour "projections": stacks marked with a boolean tag that stand in for the
 * player's head, chest and legs armour while the power is active. Before projecting, begin clears
 * old projections and stores the real armour with BreakerArmorStorage under "red". stageChest,
 * stageLegs and project then fill empty slots with marked unbreakable pieces. clear deletes every
 * marked stack and restores the stored armour. A server tick handler, plus the login, logout and
 * death handlers, make sure marked pieces only exist while breakerTicks is positive and the full
 * set is worn.
 */
package com.lanvodex.sacredgears.power;

import com.lanvodex.sacredgears.SacredGearNotices;
import com.lanvodex.sacredgears.registry.ModItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ScaleMailArmorManager {
    /**
     * Tag key written by piece and tested by isProjection to tell projected stacks from real
     * items.
     */
    private static final String PROJECTION="SacredGearsScaleMailProjection";
    private ScaleMailArmorManager(){}

    public static boolean canProject(ServerPlayer player){
        // Refuses when BreakerArmorStorage reports another owner for "red", or when any of the
        // three worn slots holds a stack carrying the white projection flag, so the two
        // projections never share slots.
        return !BreakerArmorStorage.hasOtherOwner(player,"red")&&!foreignProjection(player.m_6844_(EquipmentSlot.HEAD))&&!foreignProjection(player.m_6844_(EquipmentSlot.CHEST))&&!foreignProjection(player.m_6844_(EquipmentSlot.LEGS));
    }

    private static boolean foreignProjection(ItemStack s){
        return !s.m_41619_()&&s.m_41782_()&&s.m_41783_().m_128471_("SacredGearsWhiteProjection");
    }

    public static boolean begin(ServerPlayer player){
        if(!canProject(player))return false;
        // Clearing first removes leftover projections and restores earlier stored armour, so store
        // captures the player's own armour and not stale projected pieces.
        clear(player);
        return BreakerArmorStorage.store(player,"red",EquipmentSlot.HEAD,EquipmentSlot.CHEST,EquipmentSlot.LEGS);
    }

    public static boolean stageChest(ServerPlayer player){
        if(!canProject(player))return false;
        if(player.m_6844_(EquipmentSlot.CHEST).m_41619_()){
            // Only an empty chest slot is filled, yet an occupied slot still returns true;
            // broadcastChanges pushes the new slot contents to the client.
            player.m_8061_(EquipmentSlot.CHEST,piece(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()));
            player.f_36095_.m_38946_();
        }
        return true;
    }

    public static boolean stageLegs(ServerPlayer player){
        // Legs require the chest to already be a projection, which enforces the chest-then-legs
        // staging order.
        if(!canProject(player)||!isProjection(player.m_6844_(EquipmentSlot.CHEST)))return false;
        if(player.m_6844_(EquipmentSlot.LEGS).m_41619_()){
            player.m_8061_(EquipmentSlot.LEGS,piece(ModItems.RED_DRAGON_B_BREAKER_LEGGINGS.get()));
            player.f_36095_.m_38946_();
        }
        return true;
    }

    private static ItemStack piece(Item item){
        ItemStack stack=new ItemStack(item);
        // "Unbreakable" is the vanilla tag that stops durability loss, so projected pieces never
        // wear out.
        stack.m_41784_().m_128379_(PROJECTION,true);
        stack.m_41784_().m_128379_("Unbreakable",true);
        return stack;
    }

    /**
     * Unlike the staged methods, this skips canProject and fills every empty slot of the three at
     * once, sending a single broadcast at the end.
     */
    public static void project(ServerPlayer player){
        if(player.m_6844_(EquipmentSlot.CHEST).m_41619_())player.m_8061_(EquipmentSlot.CHEST,piece(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()));
        if(player.m_6844_(EquipmentSlot.LEGS).m_41619_())player.m_8061_(EquipmentSlot.LEGS,piece(ModItems.RED_DRAGON_B_BREAKER_LEGGINGS.get()));
        if(player.m_6844_(EquipmentSlot.HEAD).m_41619_())player.m_8061_(EquipmentSlot.HEAD,piece(ModItems.RED_DRAGON_B_BREAKER_HELMET.get()));
        player.f_36095_.m_38946_();
    }

    /**
     * Swaps the projected chest between plain and winged variants; a real chestplate, or one
     * already in the requested form, is left untouched.
     */
    public static void useDeployedWings(ServerPlayer player,boolean deployed){
        ItemStack chest=player.m_6844_(EquipmentSlot.CHEST);
        if(!isProjection(chest))return;
        boolean regular=chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get());
        boolean wings=chest.m_150930_(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get());
        if(deployed&&regular){
            player.m_8061_(EquipmentSlot.CHEST,piece(ModItems.RED_DRAGON_B_BREAKER_WINGS_CHESTPLATE.get()));
            player.f_36095_.m_38946_();
        }else if(!deployed&&wings){
            player.m_8061_(EquipmentSlot.CHEST,piece(ModItems.RED_DRAGON_B_BREAKER_CHESTPLATE.get()));
            player.f_36095_.m_38946_();
        }
    }

    private static boolean isProjection(ItemStack stack){return!stack.m_41619_()&&stack.m_41782_()&&stack.m_41783_().m_128471_(PROJECTION);}

    public static void clear(ServerPlayer player){
        Inventory inventory=player.m_150109_();
        // The player inventory's container size covers main, armour and offhand slots, so worn
        // projections go too; the stack held on the cursor is checked separately.
        for(int slot=0;slot<inventory.m_6643_();slot++)if(isProjection(inventory.m_8020_(slot)))inventory.m_6836_(slot,ItemStack.f_41583_);
        if(isProjection(player.f_36096_.m_142621_()))player.f_36096_.m_142503_(ItemStack.f_41583_);
        // Restoring runs after removal, so the slots that held projections are empty by then.
        BreakerArmorStorage.restore(player,"red");
        player.f_36095_.m_38946_();
    }

    private static boolean completeSet(ServerPlayer player){return isProjection(player.m_6844_(EquipmentSlot.HEAD))&&isProjection(player.m_6844_(EquipmentSlot.CHEST))&&isProjection(player.m_6844_(EquipmentSlot.LEGS));}

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event){
        if(event.phase!=TickEvent.Phase.END||!(event.player instanceof ServerPlayer player))return;
        GearPowerData state=GearPowerData.get(player);
        // Positive breakerTicks means the power is active; when it is not, a clear sweep runs
        // every 20 ticks of the player's tick count unless an overbooster transformation is
        // pending.
        if(state.breakerTicks()>0){
            if(!completeSet(player)){
                DragonFlightManager.endTransformation(player);
                // The cooldown becomes at least 300 ticks (15 seconds at the normal 20 ticks per
                // second), and a longer remaining cooldown is kept.
                clear(player);state.breakerTicks(0);state.resetActivePower();state.cooldownTicks(Math.max(state.cooldownTicks(),300));
                SacredGearNotices.overlay(player,Component.m_237113_("SCALE MAIL disengaged: armour was removed."),true);return;
            }
            // Only the main inventory slots; the worn projection pieces stay.
            Inventory inventory=player.m_150109_();
            for(int slot=0;slot<36;slot++)if(isProjection(inventory.m_8020_(slot)))inventory.m_6836_(slot,ItemStack.f_41583_);
            // The cursor stack is also wiped, so a piece being dragged cannot be dropped into a
            // container.
            if(isProjection(player.f_36096_.m_142621_()))player.f_36096_.m_142503_(ItemStack.f_41583_);
        }else if(player.f_19797_%20==0&&!OverboosterTransformation.isPending(player))clear(player);
    }

    /**
     * Logging out ends flight, restores armour and zeroes the power, so no projection is saved
     * with the player.
     */
    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event){if(event.getEntity()instanceof ServerPlayer player){DragonFlightManager.endTransformation(player);clear(player);GearPowerData s=GearPowerData.get(player);s.breakerTicks(0);s.resetActivePower();}}

    /**
     * The same reset on login covers sessions that ended without a clean logout.
     */
    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event){if(event.getEntity()instanceof ServerPlayer player){DragonFlightManager.endTransformation(player);clear(player);GearPowerData s=GearPowerData.get(player);s.breakerTicks(0);s.resetActivePower();}}

    @SubscribeEvent
    public static void onDeathDrops(LivingDropsEvent event){
        if(!(event.getEntity()instanceof ServerPlayer))return;
        // Projected pieces are removed from a dead player's drops and never appear as item
        // entities.
        event.getDrops().removeIf(item->isProjection(item.m_32055_()));
    }
}
