// Stand-in for the Minecraft class of that name.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_LEATHER = new Holder.Reference<>(of("item.armor.equip_leather"));
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_NETHERITE = new Holder.Reference<>(of("item.armor.equip_netherite"));
    public static final Holder.Reference<SoundEvent> GENERIC_EXPLODE = new Holder.Reference<>(of("entity.generic.explode"));
    public static final Holder.Reference<SoundEvent> TRIDENT_RIPTIDE_2 = new Holder.Reference<>(of("item.trident.riptide_2"));
    public static final Holder.Reference<SoundEvent> TRIDENT_THROW = new Holder.Reference<>(of("item.trident.throw"));
    public static final SoundEvent ANVIL_DESTROY = of("block.anvil.destroy");
    public static final SoundEvent CHORUS_FRUIT_TELEPORT = of("item.chorus_fruit.teleport");
    public static final SoundEvent COPPER_BULB_BREAK = of("block.copper_bulb.break");
    public static final SoundEvent ENDERMAN_TELEPORT = of("entity.enderman.teleport");
    public static final SoundEvent ENDER_EYE_DEATH = of("entity.ender_eye.death");
    public static final SoundEvent ENDER_EYE_LAUNCH = of("entity.ender_eye.launch");
    public static final SoundEvent EVOKER_PREPARE_ATTACK = of("entity.evoker.prepare_attack");
    public static final SoundEvent GLASS_BREAK = of("block.glass.break");
    public static final SoundEvent GLASS_PLACE = of("block.glass.place");
    public static final SoundEvent GRASS_BREAK = of("block.grass.break");
    public static final SoundEvent GRAVEL_BREAK = of("block.gravel.break");
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = of("entity.illusioner.mirror_move");
    public static final SoundEvent ILLUSIONER_PREPARE_BLINDNESS = of("entity.illusioner.prepare_blindness");
    public static final SoundEvent IRON_GOLEM_ATTACK = of("entity.iron_golem.attack");
    public static final SoundEvent ITEM_PICKUP = of("entity.item.pickup");
    public static final SoundEvent PILLAGER_CELEBRATE = of("entity.pillager.celebrate");
    public static final SoundEvent PLAYER_ATTACK_CRIT = of("entity.player.attack.crit");
    public static final SoundEvent PLAYER_ATTACK_KNOCKBACK = of("entity.player.attack.knockback");
    public static final SoundEvent PLAYER_ATTACK_STRONG = of("entity.player.attack.strong");
    public static final SoundEvent PLAYER_ATTACK_SWEEP = of("entity.player.attack.sweep");
    public static final SoundEvent POLAR_BEAR_AMBIENT = of("entity.polar_bear.ambient");
    public static final SoundEvent POLAR_BEAR_DEATH = of("entity.polar_bear.death");
    public static final SoundEvent POLAR_BEAR_HURT = of("entity.polar_bear.hurt");
    public static final SoundEvent POLAR_BEAR_WARNING = of("entity.polar_bear.warning");
    public static final SoundEvent RAVAGER_ATTACK = of("entity.ravager.attack");
    public static final SoundEvent RAVAGER_ROAR = of("entity.ravager.roar");
    public static final SoundEvent RAVAGER_STEP = of("entity.ravager.step");
    public static final SoundEvent SHIELD_BREAK = of("item.shield.break");
    public static final SoundEvent SNIFFER_DEATH = of("entity.sniffer.death");
    public static final SoundEvent SNIFFER_HURT = of("entity.sniffer.hurt");
    public static final SoundEvent SNIFFER_IDLE = of("entity.sniffer.idle");
    public static final SoundEvent SNIFFER_STEP = of("entity.sniffer.step");
    public static final SoundEvent STONE_BREAK = of("block.stone.break");
    public static final SoundEvent TRIDENT_RETURN = of("item.trident.return");
    public static final SoundEvent WIND_CHARGE_THROW = of("entity.wind_charge.throw");
    public static final SoundEvent ZOMBIE_ATTACK_IRON_DOOR = of("entity.zombie.attack_iron_door");

    /**
     * Creates the event without registering it, whereas Minecraft's SoundEvents registers each one
     * in the sound event registry.
     */
    private static SoundEvent of(String path) { return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path)); }
}
