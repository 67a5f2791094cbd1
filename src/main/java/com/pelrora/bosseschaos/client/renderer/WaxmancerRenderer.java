/*
 * Draws the waxmancer mob with the Waxmancer model baked from its layer and a single texture that
 * does not depend on the entity's state.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.Waxmancer;
import com.pelrora.bosseschaos.entity.WaxmancerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WaxmancerRenderer extends MobRenderer<WaxmancerEntity, Waxmancer<WaxmancerEntity>> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/waxmancer.png");

    public WaxmancerRenderer(EntityRendererProvider.Context context) {
        // The 0.5 is the shadow radius given to the mob renderer.
        super(context, new Waxmancer<>(context.bakeLayer(Waxmancer.LAYER_LOCATION)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(WaxmancerEntity entity) {
        return TEXTURE;
    }
}
