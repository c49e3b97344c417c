// Stand-in for the game's API (not the real GeckoLib class): picks an animation each frame via a handler.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final int transitionTickTime;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> handler) {
        this.name = name;
        this.transitionTickTime = transitionTickTime;
        this.handler = handler;
    }

    public String getName() {
        return this.name;
    }

    /** Sets the animation to play. */
    public void setAnimation(RawAnimation animation) {
        this.currentAnimation = animation;
    }

    /** The animation last set, or null. */
    public RawAnimation getCurrentRawAnimation() {
        return this.currentAnimation;
    }

    /** Runs the handler for one frame; STOP clears the current animation. */
    public PlayState process(boolean isMoving) {
        PlayState result = this.handler.handle(new AnimationState<>(this, isMoving));
        if (result == PlayState.STOP) {
            this.currentAnimation = null;
        }
        return result;
    }

    /** Chooses the animation for a frame. */
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
