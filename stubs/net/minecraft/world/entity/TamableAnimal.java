// Stand-in for Minecraft's TamableAnimal: an animal that is tame once it has an owner UUID (saved as "Owner").
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private UUID ownerUUID;
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

    /** isTame */
    public boolean m_21824_() { return isTame(); }
    public boolean isTame() { return tame; }
    /** getOwnerUUID */
    public UUID m_21805_() { return ownerUUID; }
    /** isOwnedBy */
    public boolean m_21830_(LivingEntity entity) { return ownerUUID != null && entity != null && ownerUUID.equals(entity.m_20148_()); }

    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A name-string Owner reads as untamed here; Minecraft also tries converting such an old
        // name to a UUID.
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        tame = ownerUUID != null;
    }
}
