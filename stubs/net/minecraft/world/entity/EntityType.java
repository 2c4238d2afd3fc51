// Stand-in for Minecraft's EntityType: an entity type's factory, category, size and id; tags are read from data/<ns>/tags/entity_types/ on the classpath.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** ZOMBIE, ARMOR_STAND, ITEM, PLAYER (players are made by the server, not by the type) */
    public static final EntityType<Zombie> f_20501_ = Builder.<Zombie>m_20704_(Zombie::new, MobCategory.MONSTER).m_20699_(0.6F, 1.95F).m_20712_("minecraft:zombie");
    public static final EntityType<ArmorStand> f_20529_ = Builder.<ArmorStand>m_20704_(ArmorStand::new, MobCategory.MISC).m_20699_(0.5F, 1.975F).m_20712_("minecraft:armor_stand");
    public static final EntityType<ItemEntity> f_20461_ = Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("minecraft:item");
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20710_(MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("minecraft:player");
    /** VILLAGER, COW: a peaceful villager and animal, to trade with, hurt or kill */
    public static final EntityType<net.minecraft.world.entity.npc.Villager> f_20492_ = Builder.<net.minecraft.world.entity.npc.Villager>m_20704_(net.minecraft.world.entity.npc.Villager::new, MobCategory.MISC).m_20699_(0.6F, 1.95F).m_20712_("minecraft:villager");
    public static final EntityType<net.minecraft.world.entity.animal.Cow> f_20557_ = Builder.<net.minecraft.world.entity.animal.Cow>m_20704_(net.minecraft.world.entity.animal.Cow::new, MobCategory.CREATURE).m_20699_(0.9F, 1.4F).m_20712_("minecraft:cow");

    /** ARROW: a plain arrow, to summon and shoot */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("minecraft:arrow");

    /** RAVAGER: an elite raider beast, to divide for the white awakening trial */
    public static final EntityType<net.minecraft.world.entity.monster.Ravager> f_20518_ = Builder.<net.minecraft.world.entity.monster.Ravager>m_20704_(net.minecraft.world.entity.monster.Ravager::new, MobCategory.MONSTER).m_20699_(1.95F, 2.2F).m_20712_("minecraft:ravager");
    public static final EntityType<net.minecraft.world.entity.boss.wither.WitherBoss> f_20496_ = Builder.<net.minecraft.world.entity.boss.wither.WitherBoss>m_20704_(net.minecraft.world.entity.boss.wither.WitherBoss::new, MobCategory.MONSTER).m_20699_(0.9F, 3.5F).m_20712_("minecraft:wither");
    public static final EntityType<net.minecraft.world.entity.boss.enderdragon.EnderDragon> f_20565_ = Builder.<net.minecraft.world.entity.boss.enderdragon.EnderDragon>m_20704_(net.minecraft.world.entity.boss.enderdragon.EnderDragon::new, MobCategory.MONSTER).m_20699_(16.0F, 8.0F).m_20712_("minecraft:ender_dragon");

    static {
        // The vanilla types stand in the entity type registry, as they do in the game.
        for (EntityType<?> type : new EntityType<?>[] {f_20501_, f_20529_, f_20461_, f_20532_, f_20492_, f_20557_, f_20548_, f_20518_, f_20496_, f_20565_})
            net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(type.id), type);
    }
    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean summonable;
    private final String id;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean summonable, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.summonable = summonable;
        this.id = id;
    }

    /** create: a new entity of this type in the level, not yet added to it */
    public T m_20615_(Level level) { return factory == null ? null : factory.m_20721_(this, level); }
    /** getCategory */
    public MobCategory m_20674_() { return category; }
    /** getWidth, getHeight */
    public float m_20678_() { return width; }
    public float m_20679_() { return height; }
    /** canSummon */
    public boolean m_20654_() { return summonable; }
    /** getDescriptionId: entity.<namespace>.<path> */
    public String m_20675_() { return "entity." + id.replace(':', '.'); }
    /** getDescription */
    public Component m_20676_() { return Component.m_237115_(m_20675_()); }
    /** is(tag): listed in the tag file data/<ns>/tags/entity_types/<path>.json */
    public boolean m_204039_(TagKey<EntityType<?>> tag) { return tag.listedInData("entity_types", id); }

    @Override
    public String toString() { return id; }

    /** EntityType.EntityFactory */
    public interface EntityFactory<T extends Entity> {
        /** create */
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private boolean summonable = true;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        /** createNothing: a type with no factory */
        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return new Builder<>(null, category); }
        /** sized */
        public Builder<T> m_20699_(float width, float height) { this.width = width; this.height = height; return this; }
        /** clientTrackingRange, updateInterval: network settings, kept for nothing */
        public Builder<T> m_20702_(int chunks) { return this; }
        public Builder<T> m_20717_(int ticks) { return this; }
        /** noSummon */
        public Builder<T> m_20716_() { summonable = false; return this; }
        /** build */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, width, height, summonable, id.contains(":") ? id : "minecraft:" + id);
        }
    }
}
