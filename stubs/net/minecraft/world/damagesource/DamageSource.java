// Stand-in for Minecraft's DamageSource: a damage type key, the direct entity, the causing entity and an optional position.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity directEntity, causingEntity;
    private final Vec3 sourcePosition;

    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity, Vec3 sourcePosition) {
        this.type = type; this.directEntity = directEntity; this.causingEntity = causingEntity; this.sourcePosition = sourcePosition;
    }
    public DamageSource(ResourceKey<DamageType> type, Entity directEntity, Entity causingEntity) { this(type, directEntity, causingEntity, null); }
    public DamageSource(ResourceKey<DamageType> type) { this(type, null, null, null); }

    /** getEntity: the entity responsible (the shooter for a projectile). */
    public Entity m_7639_() { return causingEntity; }
    public Entity getEntity() { return m_7639_(); }
    /** getDirectEntity: the entity that touched the victim (the projectile itself). */
    public Entity m_7640_() { return directEntity; }
    public Entity getDirectEntity() { return m_7640_(); }
    /** getSourcePosition: the given position, else the direct entity's position, else null. */
    public Vec3 m_7270_() { return sourcePosition != null ? sourcePosition : directEntity != null ? directEntity.m_20182_() : null; }
    /** is(ResourceKey): of this damage type */
    public boolean m_276093_(ResourceKey<DamageType> key) { return type.equals(key); }
    /** is(TagKey): this damage type is in the tag */
    public boolean m_269533_(TagKey<DamageType> tag) { return DamageTypes.TAGS.getOrDefault(type, Set.of()).contains(tag); }

    @Override public String toString() { return "DamageSource (" + type.m_135782_() + ")"; }
}
