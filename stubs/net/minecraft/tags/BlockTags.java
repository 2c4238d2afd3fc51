// Stand-in for Minecraft's BlockTags: block tags, each filled here with the vanilla blocks that carry it, plus the blocks listed in data/<ns>/tags/blocks/<path>.json on the classpath.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockTags {
    private static final Map<TagKey<Block>, Set<Block>> MEMBERS = new HashMap<>();

    public static final TagKey<Block> f_13070_ = tag("dragon_immune", Blocks.f_50752_, Blocks.f_50080_, Blocks.f_50723_);
    public static final TagKey<Block> f_144280_ = tag("mineable/axe");
    public static final TagKey<Block> f_144281_ = tag("mineable/hoe");
    public static final TagKey<Block> f_144282_ = tag("mineable/pickaxe", Blocks.f_50069_, Blocks.f_50080_, Blocks.f_50723_);
    public static final TagKey<Block> f_144283_ = tag("mineable/shovel");

    private static TagKey<Block> tag(String path, Block... blocks) {
        TagKey<Block> key = TagKey.m_203882_(Registries.BLOCK, new ResourceLocation("minecraft", path));
        MEMBERS.put(key, Set.of(blocks));
        return key;
    }

    /** Whether the block carries the tag: a vanilla member, or listed by id in the tag's data file (unknown tags hold nothing). */
    public static boolean has(TagKey<Block> tag, Block block) {
        if (MEMBERS.getOrDefault(tag, Set.of()).contains(block)) return true;
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && tag.listedInData("blocks", id);
    }
}
