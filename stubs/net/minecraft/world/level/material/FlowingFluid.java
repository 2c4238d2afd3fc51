// Stand-in for Minecraft's FlowingFluid: a fluid with source and flowing forms (no flow simulated).
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
}
