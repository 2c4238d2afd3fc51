// Stand-in for Minecraft's Blocks: the vanilla blocks the mod and the world use, with their hardness and blast resistance.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_().m_280170_());                // air
    public static final Block f_50069_ = new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F));       // stone
    public static final Block f_50080_ = new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F));   // obsidian
    public static final Block f_50723_ = new Block(Properties.m_284310_().m_60999_().m_60913_(50.0F, 1200.0F));   // crying obsidian
    public static final Block f_50752_ = new Block(Properties.m_284310_().m_60913_(-1.0F, 3600000.0F));           // bedrock
}
