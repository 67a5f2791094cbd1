// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class Attributes {
    public static final Holder<Attribute> ARMOR = make("armor", 0, 0, 30);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = make("armor_toughness", 0, 0, 20);
    public static final Holder<Attribute> ATTACK_DAMAGE = make("attack_damage", 2, 0, 2048);
    public static final Holder<Attribute> ATTACK_KNOCKBACK = make("attack_knockback", 0, 0, 5);
    public static final Holder<Attribute> ATTACK_SPEED = make("attack_speed", 4, 0, 1024);
    public static final Holder<Attribute> FOLLOW_RANGE = make("follow_range", 32, 0, 2048);
    public static final Holder<Attribute> GRAVITY = make("gravity", 0.08, -1, 1);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = make("knockback_resistance", 0, 0, 1);
    public static final Holder<Attribute> MAX_HEALTH = make("max_health", 20, 1, 1024);
    public static final Holder<Attribute> MOVEMENT_SPEED = make("movement_speed", 0.7, 0, 1024);
    public static final Holder<Attribute> STEP_HEIGHT = make("step_height", 0.6, 0, 10);

    private static Holder<Attribute> make(String name, double def, double min, double max) {
        // Each holder wraps its attribute directly, where Minecraft's come from the attribute
        // registry.
        return Holder.direct(new RangedAttribute("attribute.name.generic." + name, def, min, max));
    }
}
