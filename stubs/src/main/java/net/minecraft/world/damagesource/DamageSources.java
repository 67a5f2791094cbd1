// Stand-in for the Minecraft class of that name.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Builds a new source on every call; Minecraft caches the plain ones.
 */
public class DamageSources {
    public DamageSource source(ResourceKey<DamageType> key, Entity direct, Entity causing) { return new DamageSource(key, direct, causing); }
    private DamageSource plain(ResourceKey<DamageType> key) { return source(key, null, null); }

    public DamageSource generic() { return plain(DamageTypes.GENERIC); }
    public DamageSource fall() { return plain(DamageTypes.FALL); }
    public DamageSource inFire() { return plain(DamageTypes.IN_FIRE); }
    public DamageSource onFire() { return plain(DamageTypes.ON_FIRE); }
    public DamageSource lava() { return plain(DamageTypes.LAVA); }
    public DamageSource cactus() { return plain(DamageTypes.CACTUS); }
    public DamageSource drown() { return plain(DamageTypes.DROWN); }
    public DamageSource freeze() { return plain(DamageTypes.FREEZE); }
    /**
     * getEntity() gives null here; Minecraft's falling block source also counts the falling block
     * as its causing entity.
     */
    public DamageSource fallingBlock(Entity entity) { return source(DamageTypes.FALLING_BLOCK, entity, null); }
    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob, mob); }
    public DamageSource thrown(Entity projectile, Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }
    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player, player); }
}
