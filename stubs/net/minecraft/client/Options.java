// Stand-in for Minecraft's Options: the movement/use key mappings (readable and SRG names are the same objects), every registered key mapping, hide-GUI flag and camera type.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

public class Options {
    public final KeyMapping keyUp = key("key.forward", 87, "key.categories.movement");
    public final KeyMapping keyLeft = key("key.left", 65, "key.categories.movement");
    public final KeyMapping keyDown = key("key.back", 83, "key.categories.movement");
    public final KeyMapping keyRight = key("key.right", 68, "key.categories.movement");
    public final KeyMapping keyShift = key("key.sneak", 340, "key.categories.movement");
    public final KeyMapping keyUse = new KeyMapping("key.use", InputConstants.Type.MOUSE, 1, "key.categories.gameplay");
    /** keyUp, keyLeft, keyDown, keyRight, keyShift, keyUse */
    public final KeyMapping f_92085_ = keyUp, f_92086_ = keyLeft, f_92087_ = keyDown, f_92088_ = keyRight, f_92090_ = keyShift, f_92095_ = keyUse;
    /** keyMappings: every key mapping, the registered mod ones appended */
    public KeyMapping[] f_92059_ = {keyUp, keyLeft, keyDown, keyRight, keyShift, keyUse};
    /** hideGui */
    public boolean f_92062_;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    private static KeyMapping key(String name, int keyCode, String category) {
        return new KeyMapping(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    /** getCameraType */
    public CameraType m_92176_() { return cameraType; }
    /** setCameraType */
    public void m_92157_(CameraType type) { this.cameraType = type; }
}
