package com.dravelor.intrfnull0.client.renderer;

import com.dravelor.intrfnull0.client.model.StalkerModel;
import com.dravelor.intrfnull0.entity.StalkerEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class StalkerRenderer extends GeoEntityRenderer<StalkerEntity> {

    /**
     * A GeckoLib renderer that adds the entity's tilt offsets to the head bone before each draw.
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

    @Override
    public void render(StalkerEntity entity, float entityYaw, float partialTick, 
                      PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // Apply head tilt rotation before rendering
        if (this.model != null) {
            // Try to get the head bone and apply tilt rotation
            var headBoneOpt = ((StalkerModel) this.model).getBone("head");
            // The bone name must match "head" in the geo file. If it does not, no tilt is applied.
            if (headBoneOpt.isPresent()) {
                GeoBone headBone = headBoneOpt.get();
                // Apply tilt rotation to the head bone
                float tiltYaw = entity.getHeadRotationOffset();
                // Offsets are in degrees and are added to the bone's current rotation. For
                // example, a 30 degree yaw adds about 0.524 radians.
                float tiltPitch = entity.getHeadTiltOffset();
                
                // Convert degrees to radians and apply to head bone
                headBone.setRotY(headBone.getRotY() + (float) Math.toRadians(tiltYaw));
                headBone.setRotX(headBone.getRotX() + (float) Math.toRadians(tiltPitch));
            }
        }
        
        // The tilt is set first, so it is in place when the model is drawn.
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }
}
