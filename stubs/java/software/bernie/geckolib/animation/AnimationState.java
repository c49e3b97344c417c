// Stand-in for the game's API (not the real GeckoLib class): what a controller's handler sees each frame.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationState<T extends GeoAnimatable> {
    private final AnimationController<T> controller;
    private final boolean moving;

    public AnimationState(AnimationController<T> controller, boolean moving) {
        this.controller = controller;
        this.moving = moving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    /** True when the animatable moves horizontally. */
    public boolean isMoving() {
        return this.moving;
    }
}
