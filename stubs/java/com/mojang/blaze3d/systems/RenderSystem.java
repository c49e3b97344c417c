// Stand-in for the game's API (not the real Blaze3D class): render state; it is kept, nothing is drawn.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static float shaderFogStart;
    private static float shaderFogEnd;
    private static boolean blend;

    public static void setShaderFogStart(float start) {
        shaderFogStart = start;
    }

    public static float getShaderFogStart() {
        return shaderFogStart;
    }

    public static void setShaderFogEnd(float end) {
        shaderFogEnd = end;
    }

    public static float getShaderFogEnd() {
        return shaderFogEnd;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void disableBlend() {
        blend = false;
    }
}
