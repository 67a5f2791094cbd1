// Stand-in for the Minecraft class of that name.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final String descriptionId;
    private final List<Holder<Attribute>> attributes = new ArrayList<>();
    private final List<AttributeModifier> modifiers = new ArrayList<>();

    // Stand-in constructor: the real one takes a category and colour; its id comes from the registry.
    protected MobEffect(String descriptionId) { this.descriptionId = descriptionId; }

    public String getDescriptionId() { return descriptionId; }

    public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation op) {
        attributes.add(attribute);
        modifiers.add(new AttributeModifier(id, amount, op));
        return this;
    }

    // Each level adds the amount once more: amplifier 0 is one amount. A renewed effect replaces its modifier.
    public void addAttributeModifiers(AttributeMap map, int amplifier) {
        for (int i = 0; i < modifiers.size(); i++) {
            AttributeInstance inst = map.getInstance(attributes.get(i));
            AttributeModifier m = modifiers.get(i);
            if (inst != null) inst.removeModifier(m.id());
            if (inst != null) inst.addTransientModifier(new AttributeModifier(m.id(), m.amount() * (amplifier + 1), m.operation()));
        }
    }

    public void removeAttributeModifiers(AttributeMap map) {
        for (int i = 0; i < modifiers.size(); i++) {
            AttributeInstance inst = map.getInstance(attributes.get(i));
            if (inst != null) inst.removeModifier(modifiers.get(i).id());
        }
    }
}
