// Stand-in for the game's API (not the real Blaze3D class): a stack of poses; nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private int depth;

    public void pushPose() {
        depth++;
    }

    public void popPose() {
        depth--;
    }
}
