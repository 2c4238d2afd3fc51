// Stand-in for Minecraft's AbstractSoundInstance: keeps a sound's event, source, volume, pitch, position, looping, delay, attenuation and relative flag.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    protected final SoundEvent event;
    /** source */
    protected final SoundSource f_119571_;
    /** volume, pitch */
    protected float f_119573_ = 1.0F, f_119574_ = 1.0F;
    /** x, y, z */
    protected double f_119575_, f_119576_, f_119577_;
    /** looping */
    protected boolean f_119578_;
    /** delay */
    protected int f_119579_;
    /** attenuation */
    protected SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    /** random */
    protected final RandomSource f_119581_;
    /** relative */
    protected boolean f_119582_;

    protected AbstractSoundInstance(SoundEvent event, SoundSource source, RandomSource random) {
        this.event = event;
        this.f_119571_ = source;
        this.f_119581_ = random;
    }

    @Override public String toString() { return "sound " + event + " volume " + f_119573_; }
}
