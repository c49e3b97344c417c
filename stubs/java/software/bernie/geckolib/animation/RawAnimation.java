// Stand-in for the game's API (not the real GeckoLib class): an ordered list of named animation stages.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RawAnimation {
    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() {
    }

    /** Starts an empty animation. */
    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** Adds a stage and returns this animation. */
    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.stages.add(new Stage(animationName, loopType));
        return this;
    }

    /** The stages, in order. */
    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(this.stages);
    }

    /** One named animation and how it loops. */
    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
