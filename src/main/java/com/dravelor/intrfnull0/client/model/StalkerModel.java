package com.dravelor.intrfnull0.client.model;

import com.dravelor.intrfnull0.entity.StalkerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * The animatable is never consulted for resources, so every stalker shares one model, texture and
 * animation set; only the head tilt is its own.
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

    /**
     * Runs after the animations have posed the bones for this entity, so the tilt is added once per
     * draw and never carries over to the next frame or another stalker.
     */
    @Override
    public void setCustomAnimations(StalkerEntity entity, long instanceId, AnimationState<StalkerEntity> animationState) {
        super.setCustomAnimations(entity, instanceId, animationState);
        // Try to get the head bone and apply tilt rotation
        var headBoneOpt = getBone("head");
        // The bone name must match "head" in the geo file. If it does not, no tilt is applied.
        if (headBoneOpt.isPresent()) {
            GeoBone headBone = headBoneOpt.get();
            // Apply tilt rotation to the head bone
            float tiltYaw = entity.getHeadRotationOffset();
            // Offsets are in degrees and are added to the bone's animated rotation. For
            // example, a 30 degree yaw adds about 0.524 radians.
            float tiltPitch = entity.getHeadTiltOffset();

            // Convert degrees to radians and apply to head bone
            headBone.setRotY(headBone.getRotY() + (float) Math.toRadians(tiltYaw));
            headBone.setRotX(headBone.getRotX() + (float) Math.toRadians(tiltPitch));
        }
    }
}
