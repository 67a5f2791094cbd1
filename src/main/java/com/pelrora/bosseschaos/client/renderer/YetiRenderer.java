/*
 * Draws the yeti mob with the Yeti model baked from its layer and one fixed texture.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.Yeti;
import com.pelrora.bosseschaos.entity.YetiEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class YetiRenderer extends MobRenderer<YetiEntity, Yeti<YetiEntity>> {

    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/yeti.png");

    public YetiRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 1.5, the widest of these renderers.
        super(context, new Yeti<>(context.bakeLayer(Yeti.LAYER_LOCATION)), 1.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(YetiEntity entity) {
        return TEXTURE;
    }
}
