package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.AxionsForgottenExcalibur;
import com.pelrora.bosseschaos.entity.AxionsForgottenExcaliburEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * AxionsForgottenExcaliburRenderer — EntityRenderer for Axions Forgotten Excalibur.
 * <p>
 * Uses the {@link AxionsForgottenExcalibur} model and its associated texture. Shadow radius is set to 0.4.
 */
public class AxionsForgottenExcaliburRenderer
        extends MobRenderer<AxionsForgottenExcaliburEntity, AxionsForgottenExcalibur<AxionsForgottenExcaliburEntity>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "bosseschaos", "textures/entity/axions_forgotten_excalibur.png"
    );

    /**
     * The model is baked from its own LAYER_LOCATION, so that layer must be available when this
     * renderer is created. The shadow radius is 0.4.
     */
    public AxionsForgottenExcaliburRenderer(EntityRendererProvider.Context context) {
        super(
                context,
                // Bake the Axions Forgotten Excalibur model layer
                new AxionsForgottenExcalibur<>(context.bakeLayer(AxionsForgottenExcalibur.LAYER_LOCATION)),
                // Shadow radius
                0.4F
        );
    }

    @Override
    public ResourceLocation getTextureLocation(AxionsForgottenExcaliburEntity entity) {
        // Every instance shares this one texture, whatever its state.
        return TEXTURE;
    }
}
