/*
 * Registers fourteen entity types through a deferred register in the bosseschaos namespace. Each
 * holder wraps a supplier that builds the type from a constructor reference, a spawn category and
 * a hitbox size. The types exist only after register attaches the register to the mod event bus.
 * The six MONSTER types are the ones given attributes in BossesChaosEntityEvents, and some MISC
 * types add a tracking range and an update interval.
 */
package com.pelrora.bosseschaos.init;

import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;
import com.pelrora.bosseschaos.entity.ChaosEyeEntity;
import com.pelrora.bosseschaos.entity.FlorasaurusEntity;
import com.pelrora.bosseschaos.entity.IceSpikeEntity;
import com.pelrora.bosseschaos.entity.IcicleEntity;
import com.pelrora.bosseschaos.entity.MinotaurEntity;
import com.pelrora.bosseschaos.entity.ShockwaveEntity;
import com.pelrora.bosseschaos.entity.WaxPuddleEntity;
import com.pelrora.bosseschaos.entity.WaxlingEntity;
import com.pelrora.bosseschaos.entity.WaxmancerEntity;
import com.pelrora.bosseschaos.entity.YetiEntity;
import com.pelrora.bosseschaos.entity.projectile.AxionsReaperProjectileEntity;
import com.pelrora.bosseschaos.entity.projectile.BoulderProjectileEntity;
import com.pelrora.bosseschaos.entity.projectile.FallingBoulderEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BossesChaosEntities {
    /**
     * Shared by every entry below; its holders are filled once the register is attached.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "bosseschaos");

    /**
     * sized takes width, then height, in blocks, so the yeti's box is 2.0 wide and 3.7 tall.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<YetiEntity>> YETI = ENTITIES.register("yeti",
            () -> EntityType.Builder.of(YetiEntity::new, MobCategory.MONSTER).sized(2.0f, 3.7f).build("yeti"));

    /**
     * For each entry, the build argument repeats the registry name.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<IceSpikeEntity>> ICE_SPIKE = ENTITIES.register("ice_spike",
            () -> EntityType.Builder.of(IceSpikeEntity::new, MobCategory.MISC).sized(1.2f, 1.5f).build("ice_spike"));

    public static final DeferredHolder<EntityType<?>, EntityType<IcicleEntity>> ICICLE = ENTITIES.register("icicle",
            () -> EntityType.Builder.of(IcicleEntity::new, MobCategory.MISC).sized(0.6f, 1.2f).build("icicle"));

    /**
     * Wider than it is tall: 3.5 by 2.8.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FlorasaurusEntity>> FLORASAURUS = ENTITIES.register("florasaurus",
            () -> EntityType.Builder.of(FlorasaurusEntity::new, MobCategory.MONSTER).sized(3.5f, 2.8f).build("florasaurus"));

    public static final DeferredHolder<EntityType<?>, EntityType<ShockwaveEntity>> SHOCKWAVE = ENTITIES.register("shockwave",
            () -> EntityType.Builder.of(ShockwaveEntity::new, MobCategory.MISC).sized(1.0f, 0.5f).build("shockwave"));

    public static final DeferredHolder<EntityType<?>, EntityType<WaxmancerEntity>> WAXMANCER = ENTITIES.register("waxmancer",
            () -> EntityType.Builder.of(WaxmancerEntity::new, MobCategory.MONSTER).sized(0.6f, 1.95f).build("waxmancer"));

    public static final DeferredHolder<EntityType<?>, EntityType<WaxlingEntity>> WAXLING = ENTITIES.register("waxling",
            () -> EntityType.Builder.of(WaxlingEntity::new, MobCategory.MONSTER).sized(0.8f, 1.0f).build("waxling"));

    /**
     * Only 0.1 tall, so the box is nearly flat.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<WaxPuddleEntity>> WAX_PUDDLE = ENTITIES.register("wax_puddle",
            () -> EntityType.Builder.of(WaxPuddleEntity::new, MobCategory.MISC).sized(1.0f, 0.1f).build("wax_puddle"));

    /**
     * Tracking range is counted in chunks and the update interval in ticks, so clients within 4
     * chunks get position updates every 4 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ChaosEyeEntity>> CHAOS_EYE = ENTITIES.register("chaos_eye",
            () -> EntityType.Builder.of(ChaosEyeEntity::new, MobCategory.MISC)
                    .sized(0.25F, 0.25F)
                    .clientTrackingRange(4)
                    .updateInterval(4)
                    .build("chaos_eye"));

    public static final DeferredHolder<EntityType<?>, EntityType<AxionsForgottenExcaliburEntity>> AXIONS_FORGOTTEN_EXCALIBUR = ENTITIES.register("axions_forgotten_excalibur",
            () -> EntityType.Builder.of(AxionsForgottenExcaliburEntity::new, MobCategory.MONSTER).sized(0.8f, 2.0f).build("axions_forgotten_excalibur"));

    /**
     * The explicit type argument fixes the builder's generic type to this class. An interval of 1
     * sends the position every tick, which suits a path re-aimed each tick while returning; the
     * range is 8 chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<AxionsReaperProjectileEntity>> AXIONS_REAPER_PROJECTILE = ENTITIES.register("axions_reaper_projectile",
            () -> EntityType.Builder.<AxionsReaperProjectileEntity>of(AxionsReaperProjectileEntity::new, MobCategory.MISC)
                    .sized(1.0f, 0.3f)
                    .clientTrackingRange(8)
                    .updateInterval(1)
                    .build("axions_reaper_projectile"));

    public static final DeferredHolder<EntityType<?>, EntityType<MinotaurEntity>> MINOTAUR = ENTITIES.register("minotaur",
            () -> EntityType.Builder.of(MinotaurEntity::new, MobCategory.MONSTER).sized(1.4f, 2.7f).build("minotaur"));

    /**
     * Same tracking settings as the reaper (8 chunks, every tick), with a 1.2-block cube as its
     * box.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BoulderProjectileEntity>> BOULDER_PROJECTILE = ENTITIES.register("boulder_projectile",
            () -> EntityType.Builder.<BoulderProjectileEntity>of(BoulderProjectileEntity::new, MobCategory.MISC).sized(1.2f, 1.2f).clientTrackingRange(8).updateInterval(1).build("boulder_projectile"));

    /**
     * Per-tick updates keep the client's view of the fall in step with the server's; the box is a
     * 1-block cube.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<FallingBoulderEntity>> FALLING_BOULDER = ENTITIES.register("falling_boulder",
            () -> EntityType.Builder.<FallingBoulderEntity>of(FallingBoulderEntity::new, MobCategory.MISC).sized(1.0f, 1.0f).clientTrackingRange(8).updateInterval(1).build("falling_boulder"));

    /**
     * Must be called with the mod event bus during setup, so the types exist before any holder is
     * read.
     */
    public static void register(IEventBus eventBus) {
        ENTITIES.register(eventBus);
    }
}
