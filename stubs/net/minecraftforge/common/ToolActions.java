// Stand-in for Forge's ToolActions: the tool actions the mod names.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction SHIELD_BLOCK = ToolAction.get("shield_block");
}
