// Stand-in for the Minecraft class of that name.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        supplier.baseValues().forEach((attribute, base) -> {
            // The dirty callback does nothing, so no attribute change is tracked for syncing as
            // Minecraft does.
            AttributeInstance inst = new AttributeInstance(attribute, i -> {});
            inst.setBaseValue(base);
            instances.put(attribute, inst);
        });
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute); }
    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute); }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + attribute.value().getDescriptionId());
        return inst.getValue();
    }
}
