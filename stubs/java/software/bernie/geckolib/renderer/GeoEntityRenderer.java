// Stand-in for the game's API (not the real GeckoLib class): runs an entity's animations each frame; draws nothing.
package software.bernie.geckolib.renderer;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

/**
 * Resets every bone to its rest rotation, runs each controller once per frame, then calls the
 * model's setCustomAnimations. It prints each unknown animation name to stderr only the first time
 * it appears. getLastTexture and getLastBoneRotations exist only in this stub, not in GeckoLib's
 * GeoEntityRenderer. They expose what one frame produced: the bone rotations are captured after
 * setCustomAnimations has run.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> {
    protected final GeoModel<T> model;
    private final Set<String> reportedUnknown = new HashSet<>();
    private ResourceLocation lastTexture;
    private Map<String, float[]> lastBoneRotations = Map.of();

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        return this.model.getTextureResource(entity);
    }

    /**
     * Poses every bone (at rest, as the stand-in plays no keyframes), runs the controllers, then the
     * model's custom animations, and records the frame.
     */
    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack,
                       MultiBufferSource bufferSource, int packedLight) {
        Iterable<GeoBone> bones = this.model.loadModel(entity);
        for (GeoBone bone : bones) {
            bone.setRotX(bone.getRestRotX());
            bone.setRotY(bone.getRestRotY());
            bone.setRotZ(bone.getRestRotZ());
        }
        Set<String> known = this.model.getAnimationNames(entity);
        boolean moving = entity.getDeltaMovement().horizontalDistance() > 0.015;
        AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManager();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(moving);
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation == null) {
                continue;
            }
            for (RawAnimation.Stage stage : animation.getAnimationStages()) {
                String name = stage.animationName();
                if (!known.contains(name) && this.reportedUnknown.add(name)) {
                    System.err.println("[GeckoLib] Unknown animation " + name);
                }
            }
        }
        this.model.setCustomAnimations(entity, entity.getId(), new AnimationState<>(null, moving));
        this.lastTexture = getTextureLocation(entity);
        Map<String, float[]> rotations = new LinkedHashMap<>();
        for (GeoBone bone : bones) {
            rotations.put(bone.getName(), new float[] {bone.getRotX(), bone.getRotY(), bone.getRotZ()});
        }
        this.lastBoneRotations = Collections.unmodifiableMap(rotations);
        super.render(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** The texture used in the last frame, or null before any. */
    public ResourceLocation getLastTexture() {
        return this.lastTexture;
    }

    /** Each bone's {rotX, rotY, rotZ} as drawn in the last frame, by name. */
    public Map<String, float[]> getLastBoneRotations() {
        return this.lastBoneRotations;
    }
}
