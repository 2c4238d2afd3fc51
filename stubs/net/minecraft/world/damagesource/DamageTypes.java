// Stand-in for Minecraft's DamageTypes: keys of the damage types the mod and the stand-in use, with their tag membership.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public class DamageTypes {
    private static final ResourceKey<Registry<DamageType>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("damage_type"));
    /** Which tags each damage type is in (read by DamageSource.is(TagKey)). */
    static final Map<ResourceKey<DamageType>, Set<TagKey<DamageType>>> TAGS = new HashMap<>();

    @SafeVarargs
    private static ResourceKey<DamageType> key(String name, TagKey<DamageType>... tags) {
        // Tag membership is fixed in code here as each key is made, whereas Minecraft loads
        // damage-type tags from data packs.
        ResourceKey<DamageType> key = ResourceKey.m_135785_(REGISTRY, new ResourceLocation(name));
        TAGS.put(key, Set.of(tags));
        return key;
    }

    /** player_attack */
    public static final ResourceKey<DamageType> f_268464_ = key("player_attack");
    /** mob_attack */
    public static final ResourceKey<DamageType> f_268566_ = key("mob_attack");
    /** mob_attack_no_aggro */
    public static final ResourceKey<DamageType> f_268511_ = key("mob_attack_no_aggro");
    /** magic */
    public static final ResourceKey<DamageType> f_268515_ = key("magic", DamageTypeTags.f_276146_, DamageTypeTags.BYPASSES_ARMOR);
    /** indirect_magic */
    public static final ResourceKey<DamageType> f_268530_ = key("indirect_magic", DamageTypeTags.f_276146_, DamageTypeTags.BYPASSES_ARMOR);
    /** fell_out_of_world */
    public static final ResourceKey<DamageType> f_268724_ = key("out_of_world", DamageTypeTags.f_276146_, DamageTypeTags.BYPASSES_ARMOR);
    /** generic_kill */
    public static final ResourceKey<DamageType> f_286979_ = key("generic_kill", DamageTypeTags.f_276146_, DamageTypeTags.BYPASSES_ARMOR);
    /** mob_projectile */
    public static final ResourceKey<DamageType> f_268482_ = key("mob_projectile");
    /** thrown */
    public static final ResourceKey<DamageType> f_268493_ = key("thrown");
    /** trident */
    public static final ResourceKey<DamageType> f_268641_ = key("trident");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion", DamageTypeTags.f_268415_);
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion", DamageTypeTags.f_268415_);
    /**
     * Arrow, like mob_projectile, thrown and trident above, gets no tags here, whereas Minecraft
     * lists all four in its is_projectile damage-type tag, so that tag check gives false here.
     */
    public static final ResourceKey<DamageType> ARROW = key("arrow");
}
