// Stand-in for the game's API (not the real Blaze3D class): where a renderer would keep its poses; nothing is drawn.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
