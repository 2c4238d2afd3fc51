// Stand-in for Minecraft's DamageType: the kind of a damage source (its message id); damage sources name it through a ResourceKey from DamageTypes.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
