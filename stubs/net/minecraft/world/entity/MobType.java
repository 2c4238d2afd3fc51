// Stand-in for Minecraft's MobType: a mob's kind for damage bonuses (undefined, undead).
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED, UNDEAD */
    public static final MobType f_21640_ = new MobType("undefined");
    public static final MobType f_21641_ = new MobType("undead");

    private final String name;

    private MobType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
