// Stand-in for the Minecraft class of that name.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    /**
     * One static map, unlike the game's per-instance map rebuilt on reload.
     */
    private static final Map<ModelLayerLocation, LayerDefinition> ROOTS = new HashMap<>();

    // Stand-in: what RegisterLayerDefinitions hands over.
    public static void register(ModelLayerLocation layer, LayerDefinition definition) { ROOTS.put(layer, definition); }

    public ModelPart bakeLayer(ModelLayerLocation layer) {
        LayerDefinition definition = ROOTS.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.bakeRoot();
    }
}
