/*
 * Stores named keyframe clips for bones of an AllMightUserModel and adds a sampled pose from one
 * clip onto the model's parts. apply looks the clip up by name and turns elapsed seconds into clip
 * time. Then, for each track, it asks the model for the named bone, samples the track's keys at
 * that time with sample, and adds the result to the part's position or rotation fields. Because
 * values are added to whatever the part already holds, calling apply twice without the parts being
 * reset adds the offset twice. The clip table is built once by create and is only read afterwards.
 */
package com.lanvodex.sacredgears.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

public final class AllMightUserAnimations {
    private AllMightUserAnimations() {
    }

    // keys holds groups of four floats: time in seconds, then x, y, z
    private record Track(String bone, boolean position, float[] keys) {
    }

    /**
     * A clip lasts length seconds, and loop decides whether apply wraps time past the length or
     * passes it to Mth.m_14036_ with bounds 0 and length. Track keys may end before length, in
     * which case sample keeps the last key's values for the rest of the clip.
     */
    private record Clip(float length, boolean loop, Track[] tracks) {
    }

    /**
     * Built when the class is initialised. Keys are case-sensitive clip names, and an unknown name
     * makes apply do nothing.
     */
    private static final Map<String, Clip> CLIPS = create();

    /**
     * Rotation values are degrees, which apply converts, and position values are added
     * unconverted. Each key array must hold whole groups of four floats with times in ascending
     * order, because sample stops at the first key time at or after the requested time.
     */
    private static Map<String, Clip> create() {
        Map<String, Clip> clips = new LinkedHashMap<>();
        // Loops over 3 s. Every multi-key track here ends at 3 s on the same values it starts with
        // at 0 s, so the wrap from 3 back to 0 lands on an identical pose, while single-key tracks
        // hold a fixed offset throughout.
        clips.put("Idle", new Clip(3.0F, true, new Track[]{
                new Track("Head", true, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,0.0F,0.0F,0.25F, 2.0F,0.0F,0.0F,-0.25F, 3.0F,0.0F,0.0F,0.0F}),
                new Track("RightArm", false, new float[]{0.0F,0.0F,0.0F,45.0F, 1.0F,2.5F,0.0F,45.0F, 2.0F,-2.5F,0.0F,45.0F, 3.0F,0.0F,0.0F,45.0F}),
                new Track("LeftArm", false, new float[]{0.0F,0.0F,0.0F,-45.0F, 1.0F,2.5F,0.0F,-45.0F, 2.0F,-2.5F,0.0F,-45.0F, 3.0F,0.0F,0.0F,-45.0F}),
                new Track("RightLeg", false, new float[]{0.0F,0.0F,0.0F,7.5F}),
                new Track("LeftLeg", false, new float[]{0.0F,0.0F,0.0F,-7.5F}),
                new Track("Leftfist", false, new float[]{0.0F,0.0F,35.0F,90.0F}),
                new Track("Rightfist", false, new float[]{0.0F,0.0F,-35.0F,-90.0F}),
                new Track("Torso", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,2.5F,0.0F,0.0F, 2.0F,-2.5F,0.0F,0.0F, 3.0F,0.0F,0.0F,0.0F}),
                new Track("LeftLowerLeg", false, new float[]{0.0F,0.0F,2.5F,7.5F}),
                new Track("LeftLowerLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("RightLegLower", false, new float[]{0.0F,0.0F,-2.5F,-7.5F}),
                new Track("RightLegLower", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("RightUpper", false, new float[]{0.0F,0.0F,-15.0F,0.0F}),
                new Track("LeftUpper", false, new float[]{0.0F,0.0F,15.0F,0.0F})
        }));
        // Plays once over 4 s. No track has a key after 3.25 s, so the pose reached by then is
        // held until the clip ends.
        clips.put("Charge", new Clip(4.0F, false, new Track[]{
                new Track("Waist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,-22.5F,0.0F,0.0F, 3.25F,-22.5F,0.0F,0.0F}),
                new Track("Waist", true, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,0.0F,0.0F,2.0F, 3.0F,0.0F,0.0F,2.0F}),
                new Track("Head", false, new float[]{0.0F,0.0F,0.0F,0.0F, 2.0F,-55.0F,0.0F,0.0F, 2.25F,-7.5F,0.0F,0.0F}),
                new Track("Head", true, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,0.0F,-1.75F,-4.75F, 2.0F,0.0F,-2.0F,-5.0F, 3.0F,0.0F,-2.0F,-5.0F}),
                new Track("RightArm", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,-45.0F,0.0F,0.0F}), new Track("LeftArm", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,-45.0F,0.0F,0.0F}),
                new Track("RightLeg", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,37.5F,0.0F,0.0F}), new Track("RightLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F, 3.0F,0.0F,0.0F,0.0F}),
                new Track("LeftLeg", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,37.5F,0.0F,0.0F}), new Track("LeftLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F, 3.0F,0.0F,0.0F,0.0F}),
                new Track("Leftfist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,67.7419F,-31.9569F,15.38F}),
                new Track("Rightfist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,67.7419F,31.9569F,-15.38F}),
                new Track("Belt", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,17.5F,0.0F,0.0F}),
                new Track("Belt", true, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,0.0F,1.25F,-1.25F}),
                new Track("LeftLowerLeg", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,-82.5F,0.0F,0.0F}),
                new Track("RightLegLower", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,-82.5F,0.0F,0.0F}), new Track("Fullbody", true, new float[]{0.0F,0.0F,0.0F,0.0F, 1.0F,0.0F,-4.0F,0.0F, 3.0F,0.0F,-4.0F,0.0F})
        }));
        // Several tracks open on the values Charge ends with, such as Waist rotation -22.5, both
        // legs 37.5, the Belt and the fist rotations. Moving from Charge to Launch therefore
        // starts those bones from the same values.
        clips.put("Launch", new Clip(3.0F, false, new Track[]{
                new Track("Waist", false, new float[]{0.0F,-22.5F,0.0F,0.0F, 1.0F,-65.0F,0.0F,0.0F}), new Track("Waist", true, new float[]{0.0F,0.0F,0.0F,2.0F}),
                new Track("Head", false, new float[]{0.0F,-10.0F,0.0F,0.0F}), new Track("Head", true, new float[]{0.0F,0.0F,-1.75F,-4.75F, 1.0F,0.0F,-11.75F,-12.75F}),
                new Track("RightArm", false, new float[]{0.0F,-45.0F,0.0F,0.0F}), new Track("LeftArm", false, new float[]{0.0F,-45.0F,0.0F,0.0F}),
                new Track("RightLeg", false, new float[]{0.0F,37.5F,0.0F,0.0F, 1.5F,7.5F,0.0F,0.0F, 1.58333F,-47.5F,0.0F,0.0F}), new Track("RightLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("LeftLeg", false, new float[]{0.0F,37.5F,0.0F,0.0F, 1.5F,7.5F,0.0F,0.0F, 1.58333F,-47.5F,0.0F,0.0F}), new Track("LeftLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("Leftfist", false, new float[]{0.0F,67.7419F,-31.9569F,15.38F, 1.58333F,57.1248F,10.8275F,-8.246F}), new Track("Rightfist", false, new float[]{0.0F,67.7419F,31.9569F,-15.38F, 1.58333F,57.1248F,-10.8275F,8.246F}),
                new Track("Belt", false, new float[]{0.0F,17.5F,0.0F,0.0F, 1.58333F,7.5F,0.0F,0.0F}), new Track("Belt", true, new float[]{0.0F,0.0F,1.25F,-1.25F, 1.58333F,0.0F,1.0F,-0.75F}),
                new Track("LeftLowerLeg", false, new float[]{0.0F,-82.5F,0.0F,0.0F, 1.5F,-42.5F,0.0F,0.0F, 1.58333F,-12.5F,0.0F,0.0F}), new Track("RightLegLower", false, new float[]{0.0F,-82.5F,0.0F,0.0F, 1.5F,-42.5F,0.0F,0.0F, 1.58333F,-12.5F,0.0F,0.0F}),
                new Track("Fullbody", false, new float[]{0.0F,0.0F,0.0F,0.0F, 1.5F,-15.0F,0.0F,0.0F}), new Track("Fullbody", true, new float[]{0.0F,0.0F,-4.0F,0.0F, 1.5F,0.0F,-4.0F,-8.0F})
        }));
        // Its first keys match Launch's first keys track for track. By 1.25 s every key has
        // passed, so the remaining 1.25 s hold the final pose.
        clips.put("LaunchUp", new Clip(2.5F, false, new Track[]{
                new Track("Waist", false, new float[]{0.0F,-22.5F,0.0F,0.0F, 0.5F,-55.0F,0.0F,0.0F, 1.08333F,-32.5F,0.0F,0.0F, 1.16667F,-15.0F,0.0F,0.0F, 1.25F,-5.0F,0.0F,0.0F}),
                new Track("Waist", true, new float[]{0.0F,0.0F,0.0F,2.0F}),new Track("Head", false, new float[]{0.0F,-10.0F,0.0F,0.0F, 0.5F,-30.0F,0.0F,0.0F, 0.91667F,35.0F,0.0F,0.0F, 1.16667F,42.5F,0.0F,0.0F}),
                new Track("Head", true, new float[]{0.0F,0.0F,-1.75F,-4.75F, 0.5F,0.0F,-7.75F,-12.75F, 1.08333F,0.0F,-2.75F,-7.75F, 1.16667F,0.0F,-1.75F,-2.75F, 1.25F,0.0F,-0.75F,0.25F}),
                new Track("RightArm", false, new float[]{0.0F,-45.0F,0.0F,0.0F, 0.75F,38.8946F,-30.162F,-23.4239F, 0.83333F,106.001F,-26.0663F,-77.5789F, 0.91667F,186.001F,-26.0663F,-77.5789F}),
                new Track("LeftArm", false, new float[]{0.0F,-45.0F,0.0F,0.0F, 0.75F,38.8946F,30.162F,23.4239F, 0.83333F,106.001F,26.0663F,77.5789F, 0.91667F,186.001F,26.0663F,77.5789F}),
                new Track("RightLeg", false, new float[]{0.0F,37.5F,0.0F,0.0F, 0.5F,70.0F,0.0F,0.0F, 1.16667F,10.0F,0.0F,0.0F}), new Track("RightLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("LeftLeg", false, new float[]{0.0F,37.5F,0.0F,0.0F, 0.5F,70.0F,0.0F,0.0F, 1.16667F,10.0F,0.0F,0.0F}), new Track("LeftLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("Leftfist", false, new float[]{0.0F,67.7419F,-31.9569F,15.38F, 0.91667F,31.0008F,28.8148F,-39.5691F}), new Track("Rightfist", false, new float[]{0.0F,67.7419F,31.9569F,-15.38F, 0.91667F,31.0008F,-28.8148F,39.5691F}),
                new Track("Belt", false, new float[]{0.0F,17.5F,0.0F,0.0F}), new Track("Belt", true, new float[]{0.0F,0.0F,1.25F,-1.25F}),
                new Track("LeftLowerLeg", false, new float[]{0.0F,-82.5F,0.0F,0.0F, 1.16667F,-12.5F,0.0F,0.0F}), new Track("RightLegLower", false, new float[]{0.0F,-82.5F,0.0F,0.0F, 1.16667F,-12.5F,0.0F,0.0F}),
                new Track("Fullbody", false, new float[]{0.0F,0.0F,0.0F,0.0F}), new Track("Fullbody", true, new float[]{0.0F,0.0F,-4.0F,0.0F, 0.5F,0.0F,-5.0F,0.0F, 1.16667F,0.0F,0.0F,0.0F})
        }));
        // Plays once over 5 s, but no key lies past 0.875 s, so for more than 4 s sample returns
        // each track's final values.
        clips.put("Punch", new Clip(5.0F, false, new Track[]{
                new Track("Waist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,0.0F,-27.5F,0.0F, 0.79167F,0.0F,15.0F,0.0F, 0.875F,0.0F,62.5F,0.0F}),
                new Track("RightArm", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.16667F,0.0F,-95.0F,0.0F, 0.66667F,207.5F,-85.0F,-180.0F, 0.75F,222.5F,-85.0F,-180.0F, 0.83333F,227.5F,-85.0F,-180.0F}), new Track("RightArm", true, new float[]{0.0F,0.0F,0.0F,0.0F, 0.16667F,0.0F,0.0F,-3.0F, 0.79167F,0.0F,0.0F,1.0F}),
                new Track("LeftArm", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.25F,0.0F,152.5F,0.0F, 0.375F,0.0F,160.0F,0.0F}), new Track("LeftArm", true, new float[]{0.0F,0.0F,0.0F,0.0F, 0.25F,0.0F,1.0F,0.0F, 0.33333F,0.0F,1.0F,-2.0F}),
                new Track("RightLeg", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,0.0F,-25.0F,0.0F, 0.79167F,0.0F,7.5F,0.0F}), new Track("RightLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,0.0F,0.0F,2.0F, 0.79167F,0.0F,0.0F,-1.0F}),
                new Track("LeftLeg", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.45833F,0.0F,25.0F,0.0F, 0.83333F,0.0F,37.5F,0.0F}), new Track("LeftLeg", true, new float[]{0.0F,0.0F,0.0F,0.0F, 0.45833F,0.0F,0.0F,-1.75F, 0.83333F,1.0F,0.0F,2.5F}),
                new Track("Leftfist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.79167F,-92.5F,0.0F,0.0F}), new Track("Rightfist", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.5F,-5.7667F,12.2332F,-18.1544F, 0.66667F,-13.4507F,15.6125F,2.9915F, 0.79167F,3.9431F,37.7233F,57.7015F}), new Track("Torso", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.79167F,0.0F,-30.0F,0.0F}), new Track("LowerTorso", false, new float[]{0.0F,0.0F,0.0F,0.0F, 0.79167F,0.0F,-12.5F,0.0F})
        }));
        // Every track has a single key, so although the clip loops, the pose never changes with
        // time.
        clips.put("Falling", new Clip(3.0F, true, new Track[]{
                new Track("Head", false, new float[]{0.0F,-55.0F,0.0F,0.0F}), new Track("Head", true, new float[]{0.0F,0.0F,1.0F,-2.0F}),
                new Track("RightArm", false, new float[]{0.0F,0.0F,0.0F,115.0F}), new Track("RightArm", true, new float[]{0.0F,4.0F,0.0F,0.0F}),
                new Track("LeftArm", false, new float[]{0.0F,0.0F,0.0F,-115.0F}), new Track("LeftArm", true, new float[]{0.0F,-4.0F,0.0F,0.0F}),
                new Track("RightLeg", false, new float[]{0.0F,20.0F,0.0F,0.0F}), new Track("LeftLeg", false, new float[]{0.0F,-10.0F,0.0F,0.0F}),
                new Track("Leftfist", false, new float[]{0.0F,161.9201F,42.1133F,62.7472F}), new Track("Leftfist", true, new float[]{0.0F,0.0F,0.0F,0.0F}),
                new Track("Rightfist", false, new float[]{0.0F,161.9201F,-42.1133F,-62.7472F}), new Track("Rightfist", true, new float[]{0.0F,0.0F,0.0F,0.0F}), new Track("RightLegLower", false, new float[]{0.0F,-30.0F,0.0F,0.0F})
        }));
        // Only the Fullbody position track has more than one key, and its 3 s key equals its 0 s
        // key, so the loop joins without a jump.
        clips.put("CombatGlide", new Clip(3.0F, true, new Track[]{
                new Track("Head", false, new float[]{0.0F,60.0F,0.0F,0.0F}), new Track("RightArm", false, new float[]{0.0F,0.0F,-52.5F,0.0F}), new Track("RightArm", true, new float[]{0.0F,0.0F,-1.0F,-2.0F}),
                new Track("LeftArm", false, new float[]{0.0F,0.0F,52.5F,0.0F}), new Track("LeftArm", true, new float[]{0.0F,0.0F,-1.0F,-2.0F}),
                new Track("RightLeg", false, new float[]{0.0F,-17.5F,0.0F,0.0F}), new Track("LeftLeg", false, new float[]{0.0F,-17.5F,0.0F,0.0F}),
                new Track("Leftfist", false, new float[]{0.0F,87.2793F,-23.0982F,50.3815F}), new Track("Rightfist", false, new float[]{0.0F,87.2793F,23.0982F,-50.3815F}),
                new Track("RightUpper", false, new float[]{0.0F,0.0F,0.0F,0.0F}), new Track("LeftUpper", false, new float[]{0.0F,0.0F,0.0F,0.0F}), new Track("Fullbody", false, new float[]{0.0F,-70.0F,0.0F,0.0F}), new Track("Fullbody", true, new float[]{0.0F,0.0F,-16.0F,-13.0F, 1.0F,0.0F,-15.0F,-13.0F, 2.0F,0.0F,-17.0F,-13.0F, 3.0F,0.0F,-16.0F,-13.0F})
        }));
        return clips;
    }

    /**
     * Position tracks subtract the sampled x and y and add z. Rotation tracks negate x and y, keep
     * z, and convert degrees to radians before adding. For example, a Waist rotation key of -22.5
     * on x adds toRadians(22.5), about 0.393, to f_104203_.
     */
    public static void apply(AllMightUserModel<?> model, String name, float seconds) {
        Clip clip = CLIPS.get(name);
        if (clip == null) {
            return;
        }
        // The double modulo keeps looped time in [0, length) even for negative input. Seconds -1
        // with length 3 gives -1 % 3 = -1, plus 3 is 2, and 2 % 3 is 2, while seconds 7.5 gives
        // 1.5. The 0.001 guard keeps a zero length out of the float modulo, which would yield NaN.
        float time = clip.loop && clip.length > 0.001F ? ((seconds % clip.length) + clip.length) % clip.length : Mth.m_14036_(seconds, 0.0F, clip.length);
        for (Track track : clip.tracks) {
            ModelPart part = model.animationBone(track.bone);
            // A bone the model cannot supply skips only that track, and the rest of the clip still
            // applies.
            if (part == null) {
                continue;
            }
            float[] v = sample(track.keys, time);
            if (track.position) {
                part.f_104200_ -= v[0];
                part.f_104201_ -= v[1];
                part.f_104202_ += v[2];
            } else {
                part.f_104203_ += (float)Math.toRadians(-v[0]);
                part.f_104204_ += (float)Math.toRadians(-v[1]);
                part.f_104205_ += (float)Math.toRadians(v[2]);
            }
        }
    }

    /**
     * For times at or before the first key time it returns the first key's values, and for times
     * after the last key time it returns the last key's values. Otherwise it passes the two keys
     * around time to Mth.m_14179_. keys must hold at least one group of four, since keys[0] is
     * read unconditionally.
     */
    private static float[] sample(float[] keys, float time) {
        if (keys.length == 4) {
            return new float[]{keys[1], keys[2], keys[3]};
        }
        if (time <= keys[0]) {
            return new float[]{keys[1], keys[2], keys[3]};
        }
        // i indexes each key's time. i-4 is the previous key's time, i-3 to i-1 are that key's x,
        // y and z, and i+1 to i+3 are this key's values.
        for (int i = 4; i < keys.length; i += 4) {
            if (time <= keys[i]) {
                float span = keys[i] - keys[i - 4];
                // Two keys at the same time would give a zero span, so f is then 1 and the later
                // key wins. For example, Idle Head at time 1.5 stops at the 2 s key, giving span 1
                // and f 0.5, and hands 0.5 with z values 0.25 and -0.25 to Mth.m_14179_.
                float f = span <= 0.00001F ? 1.0F : Mth.m_14036_((time - keys[i - 4]) / span, 0.0F, 1.0F);
                return new float[]{
                        Mth.m_14179_(f, keys[i - 3], keys[i + 1]),
                        Mth.m_14179_(f, keys[i - 2], keys[i + 2]),
                        Mth.m_14179_(f, keys[i - 1], keys[i + 3])
                };
            }
        }
        // Reached when time is past the final key, as in Punch after 0.875 s.
        return new float[]{keys[keys.length - 3], keys[keys.length - 2], keys[keys.length - 1]};
    }
}
