// Stand-in for the game's API (not the real GeckoLib class): something that can be animated.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;

public interface GeoAnimatable {
    /** Adds this animatable's animation controllers. */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    /** The cache that holds this animatable's animation state. */
    AnimatableInstanceCache getAnimatableInstanceCache();
}
