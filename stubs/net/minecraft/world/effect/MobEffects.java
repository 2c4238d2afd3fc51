// Stand-in for Minecraft's MobEffects: the vanilla effects the mod names (readable names are the same objects).
package net.minecraft.world.effect;

public class MobEffects {
    private static MobEffect effect(String id, MobEffectCategory category, int color) { return new MobEffect(category, color, "effect.minecraft." + id); }

    /**
     * Each effect here is a plain MobEffect with no attribute modifiers, so speed, slowness,
     * haste, strength and weakness change no attributes, unlike Minecraft, where they attach
     * modifiers.
     */
    public static final MobEffect f_19596_ = effect("speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = effect("slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect f_19598_ = effect("haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
    public static final MobEffect f_19599_ = effect("mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    public static final MobEffect f_19600_ = effect("strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect f_19603_ = effect("jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final MobEffect f_19604_ = effect("nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    /**
     * Regeneration, poison, wither and hunger act every tick in Minecraft by healing, hurting or
     * adding exhaustion; here they only count their duration down.
     */
    public static final MobEffect f_19605_ = effect("regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect f_19606_ = effect("resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19609_ = effect("invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    public static final MobEffect f_19610_ = effect("blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19611_ = effect("night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect f_19612_ = effect("hunger", MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect f_19613_ = effect("weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect f_19614_ = effect("poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect f_19615_ = effect("wither", MobEffectCategory.HARMFUL, 0x736156);
    public static final MobEffect f_19617_ = effect("absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
    public static final MobEffect f_19619_ = effect("glowing", MobEffectCategory.NEUTRAL, 0x94A061);
    public static final MobEffect f_19621_ = effect("luck", MobEffectCategory.BENEFICIAL, 0x59C106);
    public static final MobEffect f_19590_ = effect("unluck", MobEffectCategory.HARMFUL, 0xC0A44D);
    public static final MobEffect f_19591_ = effect("slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    public static final MobEffect f_19592_ = effect("conduit_power", MobEffectCategory.BENEFICIAL, 0x1DC2D1);
    public static final MobEffect f_19593_ = effect("dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);
    public static final MobEffect f_19595_ = effect("hero_of_the_village", MobEffectCategory.BENEFICIAL, 0x44FF44);
    public static final MobEffect f_216964_ = effect("darkness", MobEffectCategory.HARMFUL, 0x292721);

    public static final MobEffect WEAKNESS = f_19613_;
    public static final MobEffect GLOWING = f_19619_;
}
