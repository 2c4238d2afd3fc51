/*
 * Draws a shell over each player whose white armor is forming. set turns a tick count into a timed
 * aura stored per player UUID. The post-render handler then draws tinted copies of model parts for
 * each armor slot whose item lacks the SacredGearsWhiteProjection tag; for the chest, this
 * includes the light-wings chest model. An aura is removed when it expires, when m_6084_ is false,
 * when m_5833_ is true, when the head is projected, or when set is called with zero ticks. ACTIVE
 * is wiped whenever the client level object changes, so auras never carry over to a new level.
 */
package com.lanvodex.sacredgears.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.lanvodex.sacredgears.registry.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "sacred_gears", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public final class WhiteFormationAuraRenderer {
    /**
     * started and until are m_46467_ level times, and quick selects the short formation curve.
     */
    private record Aura(long started,long until,boolean quick) {}
    private static final Map<UUID,Aura> ACTIVE=new HashMap<>();
    private static final ResourceLocation WHITE=new ResourceLocation("sacred_gears","textures/effect/white_formation_surface.png");
    private static final RenderType SHELL=RenderType.m_234338_(WHITE);
    /**
     * Compared by identity. Both set and render clear ACTIVE when the level changes.
     */
    private static Level lastLevel;
    private WhiteFormationAuraRenderer(){}
    public static void set(java.util.UUID playerId, int ticks){var mc=Minecraft.m_91087_();if(mc.f_91073_==null)return;if(lastLevel!=mc.f_91073_){ACTIVE.clear();lastLevel=mc.f_91073_;}if(ticks<=0){ACTIVE.remove(playerId);return;}
        // ticks encodes a mode. 2000 or more is handed whole to WhiteTransitionAuraRenderer. Above
        // 1000 means a quick aura lasting ticks-1000, so 1040 gives a quick aura of 40 ticks. 1 to
        // 1000 gives a normal aura of that length.
        if(ticks>=2000){WhiteTransitionAuraRenderer.begin(playerId,ticks);return;}
        boolean quick=ticks>1000;int duration=quick?ticks-1000:ticks;long now=mc.f_91073_.m_46467_();ACTIVE.put(playerId,new Aura(now,now+duration,quick));
    }
    private static boolean projected(ItemStack stack){return !stack.m_41619_()&&stack.m_41782_()&&stack.m_41783_().m_128471_("SacredGearsWhiteProjection");}
    /**
     * On a level change this frame only resets state and draws nothing.
     */
    @SubscribeEvent public static void render(RenderPlayerEvent.Post event){var mc=Minecraft.m_91087_();if(mc.f_91073_==null)return;if(lastLevel!=mc.f_91073_){ACTIVE.clear();lastLevel=mc.f_91073_;return;}
        var id=event.getEntity().m_20148_();var aura=ACTIVE.get(id);if(aura==null)return;if(!event.getEntity().m_6084_()||event.getEntity().m_5833_()||mc.f_91073_.m_46467_()>=aura.until()){ACTIVE.remove(id);return;}
        // A projected head ends the whole aura, even while the chest or legs are still waiting.
        boolean chestWaiting=!projected(event.getEntity().m_6844_(EquipmentSlot.CHEST)),legsWaiting=!projected(event.getEntity().m_6844_(EquipmentSlot.LEGS)),headWaiting=!projected(event.getEntity().m_6844_(EquipmentSlot.HEAD));if(!headWaiting){ACTIVE.remove(id);return;}
        double time=mc.f_91073_.m_46467_()+(double)event.getPartialTick();float age=(float)(time-aura.started()),left=(float)(aura.until()-time);
        // growth rises from 0 to 1 over 5 ticks (quick) or 32 ticks (normal) and is smoothstepped.
        // fade drops to 0 over the last 3 ticks. For example, a normal aura 16 ticks in has smooth
        // 0.5, which gives an opacity of about 0.545 ± 0.012, capped at 0.96.
        float formationTicks=aura.quick()?5f:32f;float growth=Mth.m_14036_(age/formationTicks,0f,1f);float smooth=growth*growth*(3f-2f*growth);float fade=Mth.m_14036_(left/3f,0f,1f);float pulse=0.012f*Mth.m_14031_((float)(time*0.53f));float opacity=Mth.m_14036_((0.14f+0.81f*smooth+pulse)*fade,0f,0.96f);if(opacity<=0f)return;
        // Every push is matched by a pop, and the outer pop sits in finally, so the shared pose
        // stack stays balanced even if a part throws.
        PoseStack pose=event.getPoseStack();VertexConsumer consumer=event.getMultiBufferSource().m_6299_(SHELL);pose.m_85836_();
        try{
            // Rotates by the interpolated body yaw, flips, and drops 1.501 so the model parts line
            // up with the drawn body.
            float bodyYaw=Mth.m_14189_(event.getPartialTick(),event.getEntity().f_20884_,event.getEntity().f_20883_);pose.m_252781_(Axis.f_252436_.m_252977_(180f-bodyYaw));pose.m_85841_(-1f,-1f,1f);pose.m_85837_(0.0,-1.501,0.0);
            PlayerModel<?> player=event.getRenderer().m_7200_();
            // Slightly enlarged shell over the armor parts that are not projected yet.
            pose.m_85836_();pose.m_85841_(1.037f,1.033f,1.037f);
            if(chestWaiting){player.f_102810_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.09f,0.72f,1.0f,opacity);player.f_102812_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.09f,0.72f,1.0f,opacity);player.f_102811_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.09f,0.72f,1.0f,opacity);}
            if(legsWaiting){player.f_102814_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.06f,0.58f,1.0f,opacity);player.f_102813_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.06f,0.58f,1.0f,opacity);}
            // The head's 0.105 lift sits inside its own push and pop, so the offset does not reach
            // later parts.
            if(headWaiting){pose.m_85836_();pose.m_85837_(0.0,0.105,0.0);player.f_102808_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.20f,0.80f,1.0f,opacity);pose.m_85849_();}
            // Ends the 1.037 enlargement so the wing model below uses its own scale. For a quick
            // aura, that scale starts at 1.018 × 1.10 and shrinks back to 1.018 over 9 ticks.
            pose.m_85849_();
            // Wing shell from the chestplate model; quick formations add a short flare.
            if(chestWaiting){var wingStack=new ItemStack(ModItems.LIGHT_WINGS_CHESTPLATE.get());var wings=IClientItemExtensions.of(wingStack).getHumanoidArmorModel(event.getEntity(),wingStack,EquipmentSlot.CHEST,player);pose.m_85836_();pose.m_85837_(0.0,0.130,0.0);float expansion=1.0f+(aura.quick()?0.10f*(1.0f-Mth.m_14036_(age/9.0f,0f,1f)):0.0f);pose.m_85841_(1.018f*expansion,1.018f*expansion,1.070f);wings.f_102810_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,aura.quick()?0.55f:0.17f,aura.quick()?0.96f:0.78f,1.0f,Mth.m_14036_(opacity*(aura.quick()?0.99f:0.78f),0f,0.94f));pose.m_85849_();
                // The quick flare starts at scale 1.12 and alpha 0.48 and shrinks to nothing by
                // age 9. At age 4.5, for example, the scale is 1.0975 and the alpha 0.24.
                if(aura.quick()&&age<9f){pose.m_85836_();pose.m_85837_(0.0,0.130,0.0);float releaseGlow=1.0f-Mth.m_14036_(age/9.0f,0f,1f);pose.m_85841_(1.075f+0.045f*releaseGlow,1.075f+0.045f*releaseGlow,1.090f);wings.f_102810_.m_104306_(pose,consumer,15728880,OverlayTexture.f_118083_,0.75f,0.96f,1.0f,releaseGlow*0.48f);pose.m_85849_();}}
        }finally{pose.m_85849_();}
    }
}
