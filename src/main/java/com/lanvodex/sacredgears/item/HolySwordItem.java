/*
 * Defines the holy-sword items, whose Kind sets a main-hand attack-damage bonus, and the Mimic
 * mechanism, in which the held sword is swapped for a vanilla item that carries the sword's
 * serialized copy in its tag. morphMimic does the swap: it records the form index and the saved
 * original on the new stack, and it restores the original when form 0 is chosen. isMimicForm
 * recognizes such disguised stacks, so heldKind, mimicForm and isHeldMimic treat them as the Mimic
 * sword. syncMimicAmmo keeps at most one tagged holy arrow in the inventory while the bow form is
 * held, and removes all of them otherwise. The item overrides add attribute modifiers, durability
 * loss on hits and mining, and tooltips, and give EX_DURANDAL effects when
 * SwordAttunement.isWorthy accepts the player.
 */
package com.lanvodex.sacredgears.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.lanvodex.sacredgears.holysword.HolySwordExDurandal;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public final class HolySwordItem extends Item {
   /**
    * These keys name the tag entries shared by the mimic helpers. Several static methods spell the
    * same strings out literally, so changing a constant alone would leave those reads on the old
    * key.
    */
   private static final String MODE_TAG = "SacredGearsMimicMode";
   private static final String HOLY_ARROW_TAG = "SacredGearsMimicHolyArrow";
   private static final String ORIGIN_TAG = "SacredGearsMimicOriginal";
   private static final String MIMIC_ID = "sacred_gears:excalibur_mimic";
   /**
    * Each constant carries the bonus attack damage added by the main-hand modifier. A value of
    * zero, as on TRANSPARENCY, makes m_7167_ add no modifier at all.
    */
   public enum Kind { DESTRUCTION(14), RULER(6), NIGHTMARE(9), BLESSING(9), TRANSPARENCY(0), RAPIDLY(7), MIMIC(11), DURANDAL(19), EX_DURANDAL(29);
      private final double attackDamage;
      Kind(double attackDamage) { this.attackDamage = attackDamage; }
   }
   /**
    * The array index is the form number stored in the tag. Index 0 is the sword itself, and the
    * code tests indexes 5 (Bow), 6 (Shield) and 7 (Trident) as literals, so reordering this array
    * changes those behaviors.
    */
   private static final String[] MODES = {"Katana", "Diamond Pickaxe", "Diamond Axe", "Diamond Shovel", "Diamond Hoe", "Bow", "Shield", "Trident", "Lead"};
   public static final int MIMIC_FORM_COUNT = MODES.length;
   /**
    * floorMod wraps any int into range: -1 gives index 8 ("Lead") and 9 gives index 0 ("Katana").
    */
   public static String mimicFormName(int mode) { return MODES[Math.floorMod(mode, MODES.length)]; }
   /**
    * Maps a form index to the vanilla item used as the disguise. Index 0 and any unlisted index
    * fall to the default item, which isMimicForm never accepts because it requires a mode above 0.
    */
   private static Item vanillaMimicForm(int mode) {
      return switch (mode) {
         case 1 -> Items.f_42390_;
         case 2 -> Items.f_42391_;
         case 3 -> Items.f_42389_;
         case 4 -> Items.f_42392_;
         case 5 -> Items.f_42411_;
         case 6 -> Items.f_42740_;
         case 7 -> Items.f_42713_;
         case 8 -> Items.f_42655_;
         default -> Items.f_41852_;
      };
   }
   /**
    * A stack counts as disguised only if it is not a holy sword itself, its stored mode lies in
    * 1..8, its item equals vanillaMimicForm of that mode, and the saved compound's id equals
    * MIMIC_ID. A missing mode key reads as 0 and fails the check.
    */
   public static boolean isMimicForm(ItemStack stack) {
      if (stack.m_41619_() || stack.m_41720_() instanceof HolySwordItem) return false;
      CompoundTag tag = stack.m_41783_();
      // 10 is the compound tag type holding the saved original sword
      if (tag == null || !tag.m_128425_("SacredGearsMimicOriginal", 10)) return false;
      CompoundTag saved = tag.m_128469_("SacredGearsMimicOriginal");
      int mode = tag.m_128451_("SacredGearsMimicMode");
      return mode > 0 && mode < MIMIC_FORM_COUNT && stack.m_41720_() == vanillaMimicForm(mode)
            && "sacred_gears:excalibur_mimic".equals(saved.m_128461_("id"));
   }
   /**
    * True both for the undisguised Mimic sword and for any stack that isMimicForm accepts.
    */
   public static boolean isHeldMimic(ItemStack stack) {
      if (stack.m_41720_() instanceof HolySwordItem holy && holy.kind() == HolySwordItem.Kind.MIMIC) return true;
      return isMimicForm(stack);
   }
   @Nullable
   public static HolySwordItem.Kind heldKind(ItemStack stack) {
      if (stack.m_41720_() instanceof HolySwordItem holy) return holy.kind();
      return isMimicForm(stack) ? HolySwordItem.Kind.MIMIC : null;
   }
   /**
    * A disguised stack reports its stored mode. EX_DURANDAL reads a separate key, wrapped into
    * 0..8 (a stored -1 gives 8). Every other stack reports 0.
    */
   public static int mimicForm(ItemStack stack) {
      if (isMimicForm(stack)) return stack.m_41783_().m_128451_("SacredGearsMimicMode");
      if (heldKind(stack) == HolySwordItem.Kind.EX_DURANDAL && stack.m_41782_()) return Math.floorMod(stack.m_41783_().m_128451_("SacredGearsExMimicMode"), MIMIC_FORM_COUNT);
      return 0;
   }
   /**
    * Either of two arrow items qualifies, but only when its boolean flag is set. An untagged stack
    * fails the tag-presence check before the flag is read.
    */
   public static boolean isMimicHolyArrow(ItemStack stack) {
      return (stack.m_150930_(Items.f_42737_) || stack.m_150930_(Items.f_42412_)) && stack.m_41782_()
            && stack.m_41783_().m_128471_("SacredGearsMimicHolyArrow");
   }
   /**
    * m_36062_ yields a negative index when no slot is free, so the bow can be equipped only if a
    * holy arrow already exists or room exists to create one.
    */
   public static boolean canEquipMimicBow(ServerPlayer player) { return hasHolyArrow(player) || player.m_150109_().m_36062_() >= 0; }
   private static boolean hasHolyArrow(Player player) {
      Inventory inv = player.m_150109_();
      for (int slot = 0; slot < inv.m_6643_(); slot++) if (isMimicHolyArrow(inv.m_8020_(slot))) return true;
      return false;
   }
   public static void syncMimicAmmo(ServerPlayer player) {
      // The bow form is index 5. In any other form the loop below clears every holy arrow.
      boolean bow = isMimicForm(player.m_21205_()) && mimicForm(player.m_21205_()) == 5;
      Inventory inv = player.m_150109_();
      boolean found = false, changed = false;
      for (int slot = 0; slot < inv.m_6643_(); slot++) {
         ItemStack stack = inv.m_8020_(slot);
         if (!isMimicHolyArrow(stack)) continue;
         // Only the first holy arrow of the kept item type survives, trimmed to a count of 1.
         // Later matches, the other qualifying arrow type and all arrows outside the bow form are
         // emptied.
         if (bow && !found && stack.m_150930_(Items.f_42737_)) {
            found = true;
            if (stack.m_41613_() != 1) { stack.m_41764_(1); changed = true; }
         } else { inv.m_6836_(slot, ItemStack.f_41583_); changed = true; }
      }
      // A new arrow is created only when none was kept and a free slot exists. changed records the
      // insert only if m_36054_ reports success.
      if (bow && !found && inv.m_36062_() >= 0) {
         ItemStack arrow = new ItemStack(Items.f_42737_);
         arrow.m_41784_().m_128379_("SacredGearsMimicHolyArrow", true);
         arrow.m_41714_(Component.m_237113_("Holy Arrow").m_130940_(ChatFormatting.GOLD));
         changed = inv.m_36054_(arrow) || changed;
      }
      // Marks the inventory dirty and broadcasts the container so the client sees removals and
      // inserts. Nothing is sent when no slot changed.
      if (changed) { inv.m_6596_(); player.f_36096_.m_38946_(); }
   }
   public static ItemStack activeMimicHolyAmmo(Player player) {
      // Returns the inventory's own stack rather than a new one, or the empty stack when not
      // holding the bow form.
      if (!isMimicForm(player.m_21205_()) || mimicForm(player.m_21205_()) != 5) return ItemStack.f_41583_;
      Inventory inv = player.m_150109_();
      for (int slot = 0; slot < inv.m_6643_(); slot++) {
         ItemStack stack = inv.m_8020_(slot);
         if (isMimicHolyArrow(stack) && stack.m_150930_(Items.f_42737_)) return stack;
      }
      return ItemStack.f_41583_;
   }
   public static boolean morphMimic(ServerPlayer player, int next) {
      ItemStack held = player.m_21205_();
      // Rejects any stack that is not a Mimic and any target outside 0..8 before anything is
      // modified.
      if (!isHeldMimic(held) || next < 0 || next >= MIMIC_FORM_COUNT) return false;
      // The bow form needs ammo. Without an existing holy arrow or a free slot, the morph is
      // refused with a status message.
      if (next == 5 && !hasHolyArrow(player) && player.m_150109_().m_36062_() < 0) {
         player.m_5661_(Component.m_237113_("Free one inventory slot to receive Mimic's Holy Arrow."), true); return false;
      }
      ItemStack original;
      if (isMimicForm(held)) {
         // Rebuilds the sword from a copy of the saved compound, and aborts if the result is not a
         // Mimic holy sword.
         original = ItemStack.m_41712_(held.m_41783_().m_128469_("SacredGearsMimicOriginal").m_6426_());
         if (!(original.m_41720_() instanceof HolySwordItem holy) || holy.kind() != HolySwordItem.Kind.MIMIC) return false;
         // Damage taken in disguise carries back, but it never lowers the sword's damage and never
         // reaches max. With original damage 100, held 250 and max 1000, the sword gets 250. With
         // held 50 it keeps 100.
         if (held.m_41763_() && original.m_41763_()) original.m_41721_(Math.max(original.m_41773_(), Math.min(original.m_41776_() - 1, held.m_41773_())));
      } else original = held.m_41777_();
      // Clearing the mode and any nested original keeps the saved copy flat, so repeated morphs do
      // not nest originals inside each other.
      original.m_41784_().m_128405_("SacredGearsMimicMode", 0); original.m_41784_().m_128473_("SacredGearsMimicOriginal");
      ItemStack result;
      if (next == 0) result = original;
      else {
         result = new ItemStack(vanillaMimicForm(next));
         // The bow and trident forms receive fixed enchantments at levels 1 and 3 each time they
         // are created.
         if (next == 5) result.m_41663_(Enchantments.f_44952_, 1);
         if (next == 7) result.m_41663_(Enchantments.f_44955_, 3);
         // The original is serialized after its mimic keys were cleared, so restoring form 0
         // yields a sword with mode 0.
         result.m_41784_().m_128365_("SacredGearsMimicOriginal", original.m_41739_(new CompoundTag()));
         result.m_41784_().m_128405_("SacredGearsMimicMode", next);
         CompoundTag originalTag = original.m_41783_();
         // When the original holds a channel token, the owner, token and expiry entries are copied
         // to the top level of the disguise so they stay readable while it is held.
         if (originalTag != null && originalTag.m_128403_("SGDurandalChannelToken")) {
            result.m_41784_().m_128362_("SGDurandalChannelOwner", originalTag.m_128342_("SGDurandalChannelOwner"));
            result.m_41784_().m_128362_("SGDurandalChannelToken", originalTag.m_128342_("SGDurandalChannelToken"));
            result.m_41784_().m_128356_("SGDurandalChannelUntil", originalTag.m_128454_("SGDurandalChannelUntil"));
         }
         // The disguise inherits the sword's damage, capped one below its own max. An original at
         // 900 damage on a form whose max is 250 gets 249.
         if (result.m_41763_()) result.m_41721_(Math.min(result.m_41776_() - 1, original.m_41773_()));
      }
      // The main hand is replaced before syncMimicAmmo runs, because that method reads the new
      // held stack to decide whether to keep or remove holy arrows.
      player.m_21008_(InteractionHand.MAIN_HAND, result); syncMimicAmmo(player); player.f_36096_.m_38946_(); return true;
   }
   public Kind kind() { return kind; }
   private final Kind kind;

   /**
    * Every kind shares 1000 durability and epic rarity. Only the Kind differs between instances.
    */
   public HolySwordItem(Kind kind) { super(new Item.Properties().m_41503_(1000).m_41486_().m_41497_(Rarity.EPIC)); this.kind = kind; }

   @Override
   public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
      // Modifiers apply only in the main hand. With a positive bonus, DURANDAL adds +19 damage and
      // every kind adds -2.4 attack speed, both keyed to Item's base modifier UUIDs.
      if (slot != EquipmentSlot.MAINHAND || kind.attackDamage <= 0) return super.m_7167_(slot);
      ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
      builder.putAll(super.m_7167_(slot));
      builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Holy sword damage", kind.attackDamage, AttributeModifier.Operation.ADDITION));
      builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Holy sword attack speed", -2.4, AttributeModifier.Operation.ADDITION));
      return builder.build();
   }
   @Override
   public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
      // Each hit costs 1 durability, and the break callback plays the main-hand break event.
      stack.m_41622_(1, attacker, living -> living.m_21166_(EquipmentSlot.MAINHAND));
      // The bonus effects apply only on the server, to an EX_DURANDAL wielder who passes isWorthy
      // with f_36078_ at 15 or more. Each effect lasts 100 ticks at amplifier 0.
      if (!target.m_9236_().f_46443_ && attacker instanceof Player player && SwordAttunement.isWorthy(player) && player.f_36078_ >= 15 && kind == HolySwordItem.Kind.EX_DURANDAL) {
         target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 100, 0));
         target.m_7292_(new MobEffectInstance(MobEffects.f_216964_, 100, 0));
         target.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 100, 0));
         target.m_7292_(new MobEffectInstance(MobEffects.f_19599_, 100, 0));
         target.m_7292_(new MobEffectInstance(MobEffects.f_19590_, 100, 0));
      }
      return true;
   }
   @Override
   public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
      super.m_6883_(stack, level, entity, slot, selected);
      // The method runs its logic at most once per 20 game ticks, on the server, while the item is
      // selected by a worthy player. The 60-tick effects therefore overlap each refresh and do not
      // lapse while the sword is held.
      if (!selected || level.f_46443_ || level.m_46467_() % 20L != 0 || !(entity instanceof Player player) || !SwordAttunement.isWorthy(player)) return;
      if (kind == HolySwordItem.Kind.EX_DURANDAL) {
         // Tiered speed amplifier from f_36078_: 30 or more gives 9, 25 or more gives 4, 20 or
         // more gives 2, and anything lower gives none. A value of 27 yields 4.
         int speedAmplifier = player.f_36078_ >= 30 ? 9 : player.f_36078_ >= 25 ? 4 : player.f_36078_ >= 20 ? 2 : -1;
         if (speedAmplifier >= 0) player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, speedAmplifier, false, false));
      }
      // From 30 upward, seven more effects are added. Like speed, they are built with the two
      // false flags of MobEffectInstance.
      if (kind == HolySwordItem.Kind.EX_DURANDAL && player.f_36078_ >= 30) {
         player.m_7292_(new MobEffectInstance(MobEffects.f_19592_, 60, 0, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19593_, 60, 0, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 60, 2, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19595_, 60, 0, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 60, 0, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19621_, 60, 2, false, false));
         player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 0, false, false));
      }
   }
   @Override
   public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
      ItemStack stack = player.m_21120_(hand);
      boolean sneak = player.m_6144_();
      boolean offhand = hand == InteractionHand.OFF_HAND;
      // Together with the next check, this lists all nine Kind values, so each returns a pass
      // result with the stack unchanged.
      if (kind == HolySwordItem.Kind.MIMIC) return InteractionResultHolder.m_19098_(stack);
      if (kind == HolySwordItem.Kind.EX_DURANDAL || kind == HolySwordItem.Kind.DURANDAL || kind == HolySwordItem.Kind.RAPIDLY || kind == HolySwordItem.Kind.BLESSING || kind == HolySwordItem.Kind.RULER || kind == HolySwordItem.Kind.DESTRUCTION || kind == HolySwordItem.Kind.TRANSPARENCY || kind == HolySwordItem.Kind.NIGHTMARE) {
         return InteractionResultHolder.m_19098_(stack);
      }
      if (level.f_46443_) return InteractionResultHolder.m_19092_(stack, true);
      if (!SwordAttunement.isWorthy(player)) {
         player.m_5661_(Component.m_237113_("The Holy Sword rejects your Karma. Reach +200 Karma. Use /sgkarma."), true);
         return InteractionResultHolder.m_19100_(stack);
      }
      switch (kind) {
         case DESTRUCTION -> { return InteractionResultHolder.m_19098_(stack); }
         case NIGHTMARE -> { return InteractionResultHolder.m_19098_(stack); }
         case TRANSPARENCY -> { return InteractionResultHolder.m_19098_(stack); }
         case MIMIC -> mimic(level, player, hand, stack, sneak, true);
         default -> { return InteractionResultHolder.m_19098_(stack); }
      }
      return InteractionResultHolder.m_19092_(stack, false);
   }
   @Override public InteractionResult m_6225_(UseOnContext context) {
      Player player = context.m_43723_();
      // With or without a player, the result is PASS.
      if (player == null) return InteractionResult.PASS;
      if (kind == HolySwordItem.Kind.MIMIC) return InteractionResult.PASS;
      return InteractionResult.PASS;
   }
   @Override public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
      return InteractionResult.PASS;
   }
   private void explode(Level level, Player player) {
      // onCooldown reports to the player itself, so an early return needs no further message.
      if (onCooldown(player)) return;
      player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 60, 255, false, false));
      // A 300-tick cooldown is set before the explosion, which is centred on the player with power
      // 5 and block interaction.
      player.m_36335_().m_41524_(this, 300);
      level.m_254849_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), 5.0F, Level.ExplosionInteraction.BLOCK);
   }
   private void nightmare(Level level, Player player, boolean summon) {
      if (onCooldown(player)) return;
      player.m_36335_().m_41524_(this, 100);
      if (summon) {
         // The look vector is scaled by 5 horizontally and 0 vertically, so the spawn offset stays
         // level with the player.
         Vec3 forward = player.m_20154_().m_82542_(5, 0, 5);
         for (int i = 0; i < 4; ++i) {
            Zombie zombie = EntityType.f_20501_.m_20615_(level);
            if (zombie == null) continue;
            // i%2 and i/2 lay the four zombies on a 2x2 grid spaced 1.5 apart: offsets (0,0),
            // (1.5,0), (0,1.5) and (1.5,1.5).
            zombie.m_7678_(player.m_20185_() + forward.f_82479_ + (i % 2) * 1.5, player.m_20186_(), player.m_20189_() + forward.f_82481_ + (i / 2) * 1.5, player.m_146908_(), 0.0F);
            level.m_7967_(zombie);
         }
      } else {
         // Affects every living entity in the player's box inflated by 15, except the player, for
         // 200 ticks.
         for (LivingEntity target : level.m_6443_(LivingEntity.class, player.m_20191_().m_82400_(15), entity -> entity != player)) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
         }
      }
      level.m_5594_(null, player.m_20183_(), SoundEvents.f_12049_, SoundSource.PLAYERS, 1.0F, 0.65F);
   }
   private void toggleInvisibility(Player player) {
      // Acts as a toggle: an existing effect is removed, otherwise a 1200-tick one is applied.
      if (player.m_21023_(MobEffects.f_19609_)) player.m_21195_(MobEffects.f_19609_);
      else player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1200, 0, false, false));
      player.m_9236_().m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 0.7F, 1.2F);
   }
   private void mimic(Level level, Player player, InteractionHand hand, ItemStack stack, boolean sneak, boolean isExcaliburMimic) {
      int mode = getMode(stack);
      // Without sneaking, the current form acts: form 6 starts using the item, and forms 5 and 7
      // fire. Other forms do nothing and the mode is kept.
      if (!sneak && isExcaliburMimic) {
         if (mode == 6) player.m_6672_(hand);
         else if (mode == 5 || mode == 7) shootMimicProjectile(level, player, mode == 7);
         return;
      }
      // Sneaking cycles forms. EX_DURANDAL wraps at 8, so it never reaches form 8. Other kinds
      // wrap at 9: from 8 the next is 0.
      int next = (mode + 1) % (kind == HolySwordItem.Kind.EX_DURANDAL ? 8 : MODES.length);
      stack.m_41784_().m_128405_(MODE_TAG, next);
      player.m_5661_(Component.m_237113_("Mimic Form: " + MODES[next]), true);
      level.m_5594_(null, player.m_20183_(), SoundEvents.f_11677_, SoundSource.PLAYERS, 0.5F, 1.4F);
   }
   private void shootMimicProjectile(Level level, Player player, boolean trident) {
      if (onCooldown(player)) return;
      // Unless the abilities flag f_35937_ is set, the first stack of the ammo item is found and
      // one is consumed. An empty search sends a message and starts no cooldown.
      if (!player.m_150110_().f_35937_) {
         ItemStack ammo = ItemStack.f_41583_;
         for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
            ItemStack stack = player.m_150109_().m_8020_(i);
            if (stack.m_150930_(Items.f_42412_)) { ammo = stack; break; }
         }
         if (ammo.m_41619_()) { player.m_5661_(Component.m_237113_("Mimic projectile requires an arrow."), true); return; }
         ammo.m_41774_(1);
      }
      Arrow arrow = new Arrow(level, player);
      // The trident variant hits harder (base damage 9 vs 5) and flies faster (3.2 vs 2.5), both
      // with spread 0.5.
      arrow.m_36781_(trident ? 9.0 : 5.0);
      arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, trident ? 3.2F : 2.5F, 0.5F);
      level.m_7967_(arrow);
      level.m_5594_(null, player.m_20183_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, trident ? 0.7F : 1.0F);
      // The 12-tick cooldown is set only after a projectile is actually spawned.
      player.m_36335_().m_41524_(this, 12);
   }
   /**
    * Besides returning the state, this sends the cooldown message whenever it returns true.
    */
   private boolean onCooldown(Player player) {
      if (!player.m_36335_().m_41519_(this)) return false;
      player.m_5661_(Component.m_237113_("Ability is on cooldown."), true);
      return true;
   }
   private boolean isMimic() { return kind == HolySwordItem.Kind.MIMIC; }
   /**
    * An untagged stack is form 0. A stored value is wrapped into 0..7 for EX_DURANDAL and 0..8
    * otherwise.
    */
   private int getMode(ItemStack stack) { if (!stack.m_41782_()) return 0; return Math.floorMod(stack.m_41783_().m_128451_(MODE_TAG), kind == HolySwordItem.Kind.EX_DURANDAL ? 8 : MODES.length); }
   @Override public float m_8102_(ItemStack stack, BlockState state) {
      if (kind == HolySwordItem.Kind.MIMIC) return super.m_8102_(stack, state);
      if (!isMimic()) return super.m_8102_(stack, state);
      return matchingTool(stack, state) ? 8.0F : super.m_8102_(stack, state);
   }
   @Override public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return super.isCorrectToolForDrops(stack, state); }
   /**
    * EX_DURANDAL returns true for every block state passed here. Other kinds defer to Item.
    */
   @Override public boolean m_8096_(BlockState state) { return kind == HolySwordItem.Kind.EX_DURANDAL || super.m_8096_(state); }
   @Override public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
      // Durability is charged only on the server and only for blocks whose destroy speed is
      // nonzero, so instantly broken blocks cost nothing.
      if (!level.f_46443_ && state.m_60800_(level, pos) != 0.0F) stack.m_41622_(1, miner, p -> p.m_21166_(EquipmentSlot.MAINHAND));
      return true;
   }
   /**
    * Forms 1 to 4 each match one block tag. Every other form, including 0, matches nothing.
    */
   private boolean matchingTool(ItemStack stack, BlockState state) {
      int mode = getMode(stack);
      return switch (mode) {
         case 1 -> state.m_204336_(BlockTags.f_144282_);
         case 2 -> state.m_204336_(BlockTags.f_144280_);
         case 3 -> state.m_204336_(BlockTags.f_144283_);
         case 4 -> state.m_204336_(BlockTags.f_144281_);
         default -> false;
      };
   }
   /**
    * EX_DURANDAL in form 6 shows the block animation with a 72000-tick use duration. Other cases
    * keep Item's defaults.
    */
   @Override public UseAnim m_6164_(ItemStack stack) { return kind == HolySwordItem.Kind.EX_DURANDAL && getMode(stack) == 6 ? UseAnim.BLOCK : super.m_6164_(stack); }
   @Override public int m_8105_(ItemStack stack) { return kind == HolySwordItem.Kind.EX_DURANDAL && getMode(stack) == 6 ? 72000 : super.m_8105_(stack); }
   @Override public boolean canPerformAction(ItemStack stack, ToolAction action) {
      if (kind == HolySwordItem.Kind.MIMIC) return super.canPerformAction(stack, action);
      return isMimic() && getMode(stack) == 6 && action == ToolActions.SHIELD_BLOCK || super.canPerformAction(stack, action);
   }
   @Override public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
      super.m_7373_(stack, level, tooltip, flag);
      // mimicForm returns 0 for a stack that is still a HolySwordItem, so the undisguised Mimic
      // shows form 0's name.
      if (kind == HolySwordItem.Kind.MIMIC) {
         tooltip.add(Component.m_237113_("Current form: " + mimicFormName(mimicForm(stack))).m_130940_(ChatFormatting.GRAY));
      } else if (kind == HolySwordItem.Kind.EX_DURANDAL) {
         tooltip.add(Component.m_237113_("Holy Aura: " + (HolySwordExDurandal.isReleased(stack) ? "Released" : "Contained")).m_130940_(ChatFormatting.GRAY));
      }
      // This line is added for every kind, after any kind-specific line.
      tooltip.add(Component.m_237113_("Abilities require +200 Karma (or Creative Mode)"));
   }
}
