// Stand-in for the game's API (not the real Minecraft class): a sign's block entity.
package net.minecraft.world.level.block.entity;

import java.util.function.UnaryOperator;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Holds the front and back text of a sign. */
public class SignBlockEntity extends BlockEntity {
    private SignText frontText = new SignText();
    private SignText backText = new SignText();

    public SignBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    /** Replaces one side's text with the updater's result; true if it changed. */
    public boolean updateText(UnaryOperator<SignText> updater, boolean isFrontText) {
        SignText old = getText(isFrontText);
        SignText updated = updater.apply(old);
        if (isFrontText) {
            frontText = updated;
        } else {
            backText = updated;
        }
        setChanged();
        return updated != old;
    }

    public SignText getFrontText() {
        return frontText;
    }

    public SignText getText(boolean front) {
        return front ? frontText : backText;
    }
}
