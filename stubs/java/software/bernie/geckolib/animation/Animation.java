// Stand-in for the game's API (not the real GeckoLib class): holder of the animation loop types.
package software.bernie.geckolib.animation;

public final class Animation {
    private Animation() {
    }

    /** How an animation behaves when it reaches its end. */
    public enum LoopType {
        LOOP,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME
    }
}
