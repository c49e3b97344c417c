package com.dravelor.intrfnull0.client.renderer;

import com.dravelor.intrfnull0.client.model.StalkerModel;
import com.dravelor.intrfnull0.entity.StalkerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class StalkerRenderer extends GeoEntityRenderer<StalkerEntity> {

    /**
     * A GeckoLib renderer; the model adds the entity's tilt offsets to the head bone in each draw.
     */
    public StalkerRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new StalkerModel());
        this.shadowRadius = 0.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(StalkerEntity animatable) {
        // This must stay equal to the texture in StalkerModel, or the two will disagree.
        return ResourceLocation.fromNamespaceAndPath("intrfnull0", "textures/entity/stalker.png");
    }
}
