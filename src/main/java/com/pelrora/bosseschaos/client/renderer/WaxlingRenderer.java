/*
 * Draws waxlings with the Waxling model and picks one of three face textures from the entity's
 * face state each time the texture is requested.
 */
package com.pelrora.bosseschaos.client.renderer;

import com.pelrora.bosseschaos.client.model.Waxling;
import com.pelrora.bosseschaos.entity.WaxlingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WaxlingRenderer extends MobRenderer<WaxlingEntity, Waxling<WaxlingEntity>> {
    private static final ResourceLocation ANGRY_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/waxling_angry.png");
    private static final ResourceLocation NEUTRAL_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/waxling_neutral.png");
    private static final ResourceLocation SAD_TEXTURE = ResourceLocation.fromNamespaceAndPath("bosseschaos", "textures/entity/waxling_sad.png");

    public WaxlingRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 0.3, the smallest of the mob renderers here.
        super(context, new Waxling<>(context.bakeLayer(Waxling.LAYER_LOCATION)), 0.3f);
    }

    @Override
    public ResourceLocation getTextureLocation(WaxlingEntity entity) {
        // State 0 shows the angry face and 2 the sad one. 1 and any other value fall to the
        // default branch and show the neutral face, so an unexpected state still gets a texture.
        switch (entity.getFaceState()) {
            case 0:
                return ANGRY_TEXTURE;
            case 2:
                return SAD_TEXTURE;
            default:
                return NEUTRAL_TEXTURE;
        }
    }
}
