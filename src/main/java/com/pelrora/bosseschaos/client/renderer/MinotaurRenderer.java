/*
 * Draws the minotaur mob with the Minotaur model baked from its layer and one fixed texture,
 * whatever the entity's state.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.Minotaur;
import com.pelrora.bosseschaos.entity.MinotaurEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MinotaurRenderer extends MobRenderer<MinotaurEntity, Minotaur<MinotaurEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/minotaur.png");

    public MinotaurRenderer(EntityRendererProvider.Context context) {
        // The 0.8 is the shadow radius passed to the mob renderer.
        super(context, new Minotaur<>(context.bakeLayer(Minotaur.LAYER_LOCATION)), 0.8f);
    }

    @Override
    public ResourceLocation getTextureLocation(MinotaurEntity entity) {
        return TEXTURE;
    }
}
