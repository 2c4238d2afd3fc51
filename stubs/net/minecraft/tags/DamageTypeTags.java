// Stand-in for Minecraft's DamageTypeTags: the damage type tags the mod checks; membership is listed in DamageTypes.
package net.minecraft.tags;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    private static TagKey<DamageType> tag(String name) { return TagKey.m_203882_(REGISTRY, new ResourceLocation(name)); }

    /** is_fire */
    public static final TagKey<DamageType> f_268745_ = tag("is_fire");
    /** is_explosion */
    public static final TagKey<DamageType> f_268415_ = tag("is_explosion");
    /** bypasses_shield */
    public static final TagKey<DamageType> f_276146_ = tag("bypasses_shield");
    /** bypasses_armor: the stand-in's hurt reads it */
    public static final TagKey<DamageType> BYPASSES_ARMOR = tag("bypasses_armor");
}
