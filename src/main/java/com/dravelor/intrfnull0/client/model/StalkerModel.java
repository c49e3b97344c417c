package com.dravelor.intrfnull0.client.model;

import com.dravelor.intrfnull0.entity.StalkerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * The animatable is never consulted, so every stalker shares one model, texture and animation set.
 */
public class StalkerModel extends GeoModel<StalkerEntity> {

    @Override
    public ResourceLocation getModelResource(StalkerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("intrfnull0", "geo/stalker.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(StalkerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("intrfnull0", "textures/entity/stalker.png");
    }

    @Override
    public ResourceLocation getAnimationResource(StalkerEntity animatable) {
        return ResourceLocation.fromNamespaceAndPath("intrfnull0", "animations/stalker.animation.json");
    }
}
