// Stand-in for the Minecraft class of that name.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public class DamageSource {
    private static final Set<ResourceKey<DamageType>> FIRE = Set.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA);
    private static final Set<ResourceKey<DamageType>> NO_ARMOR =
            Set.of(DamageTypes.ON_FIRE, DamageTypes.DROWN, DamageTypes.GENERIC, DamageTypes.FALL, DamageTypes.FREEZE);

    private final ResourceKey<DamageType> key;
    private final Entity causingEntity;

    // Stand-in constructor: the real one takes a Holder<DamageType>. The direct entity is not kept.
    public DamageSource(ResourceKey<DamageType> key, Entity directEntity, Entity causingEntity) {
        this.key = key;
        this.causingEntity = causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) { return this.key.equals(key); }

    /**
     * Other tags give false; Minecraft checks the damage type's data-driven tags.
     */
    public boolean is(TagKey<DamageType> tag) {
        if (tag.equals(DamageTypeTags.IS_FALL)) return key.equals(DamageTypes.FALL);
        if (tag.equals(DamageTypeTags.IS_FIRE)) return FIRE.contains(key);
        if (tag.equals(DamageTypeTags.BYPASSES_ARMOR)) return NO_ARMOR.contains(key);
        return false;
    }

    /**
     * Returns the key's path, where Minecraft returns the type's msgId.
     */
    public String getMsgId() { return key.location().getPath(); }
    public Entity getEntity() { return causingEntity; }

    @Override public String toString() { return "DamageSource (" + getMsgId() + ")"; }
}
