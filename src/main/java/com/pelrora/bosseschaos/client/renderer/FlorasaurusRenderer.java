package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.Florasaurus;
import com.pelrora.bosseschaos.entity.FlorasaurusEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * FlorasaurusRenderer — EntityRenderer for the Florasaurus boss.
 * <p> - Uses the {@link Florasaurus} model and its associated texture.
 */
public class FlorasaurusRenderer
        extends MobRenderer<FlorasaurusEntity, Florasaurus<FlorasaurusEntity>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "bosseschaos",
            "textures/entity/florasaurus.png"
    );

    /**
     * The model is baked from Florasaurus.LAYER_LOCATION. A shadow radius of 1.5 suits this large
     * boss.
     */
    public FlorasaurusRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                // Bake the Florasaurus model layer
                new Florasaurus<>(context.bakeLayer(Florasaurus.LAYER_LOCATION)),
            // Shadow radius
            1.5F
        );
    }

    @Override
    public ResourceLocation getTextureLocation(FlorasaurusEntity entity) {
        // Every Florasaurus shares this texture, whatever its state.
        return TEXTURE;
    }
}
