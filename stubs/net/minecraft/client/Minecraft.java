// Stand-in for Minecraft's Minecraft: the one client: player, level, screen, options, font, window, renderers, sounds, GUI; tick runs client tick events, the screen and sounds; frames are drawn by the GameRenderer.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    /** level */
    public ClientLevel f_91073_;
    /** player: both names hold the same player; set them with setPlayer */
    public LocalPlayer f_91074_, player;
    /** screen: both names hold the open screen; set them with setScreen (m_91152_) */
    public Screen f_91080_, screen;
    /** options */
    public final Options f_91066_ = new Options(), options = f_91066_;
    /** font */
    public final Font f_91062_ = new Font();
    /** gameDirectory */
    public File f_91069_ = new File("run");
    public final Timer timer = new Timer();
    private final Window window = new Window();
    private final SoundManager soundManager = new SoundManager();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final ItemRenderer itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
    private final ModelManager modelManager = new ModelManager();
    private final EntityRenderDispatcher entityRenderDispatcher =
            new EntityRenderDispatcher(itemRenderer, new ItemInHandRenderer(), modelManager, entityModels, f_91062_);
    /** levelRenderer */
    public final LevelRenderer f_91060_ = new LevelRenderer();
    /** gameRenderer */
    public final GameRenderer f_91063_ = new GameRenderer(this);
    /** gui */
    public final Gui f_91065_ = new Gui(this);
    private final Map<ResourceLocation, Function<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();

    private Minecraft() {}

    /** getInstance */
    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }
    public static Minecraft getInstance() { return m_91087_(); }

    /** Sets the local player under both field names. */
    public void setPlayer(LocalPlayer player) { this.f_91074_ = player; this.player = player; }

    /** setScreen: the old screen is removed, the new one is initialised at the scaled window size */
    public void m_91152_(Screen newScreen) {
        Screen old = f_91080_;
        if (old != null && old != newScreen) old.m_7861_();
        f_91080_ = screen = newScreen;
        if (newScreen != null) newScreen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** tick: ClientTickEvent START, the open screen's tick, sound ticks, ClientTickEvent END */
    public void m_91398_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        soundManager.m_120389_(m_91104_());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** isPaused: a pause screen is open */
    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); }

    /** isWindowActive */
    public boolean m_91302_() { return true; }
    public boolean isWindowActive() { return m_91302_(); }

    /** getFrameTime: the partial tick of the current frame */
    public float m_91296_() { return timer.partialTick; }

    /** getWindow */
    public Window m_91268_() { return window; }
    /** getSoundManager */
    public SoundManager m_91106_() { return soundManager; }
    /** renderBuffers */
    public RenderBuffers m_91269_() { return renderBuffers; }
    /** getEntityRenderDispatcher */
    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }
    /** getItemRenderer */
    public ItemRenderer m_91291_() { return itemRenderer; }
    /** getEntityModels */
    public EntityModelSet m_167973_() { return entityModels; }
    /** getBlockEntityRenderDispatcher */
    public BlockEntityRenderDispatcher m_167982_() { return blockEntityRenderDispatcher; }

    /** getTextureAtlas: sprites by name, each spanning the whole atlas */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return atlases.computeIfAbsent(atlas, a -> {
            Map<ResourceLocation, TextureAtlasSprite> sprites = new HashMap<>();
            return name -> sprites.computeIfAbsent(name, n -> new TextureAtlasSprite(n, 0.0F, 1.0F, 0.0F, 1.0F));
        });
    }
}
