// Stand-in for Mojang's PoseStack.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    /**
     * Position matrices only; Minecraft's PoseStack also keeps normal matrices.
     */
    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() { poses.push(new Matrix4f()); }
    public Matrix4f pose() { return poses.peek(); }
    public void m_85836_() { poses.push(new Matrix4f(pose())); }
    public void m_85849_() { poses.pop(); }
    public void m_85837_(double x, double y, double z) { pose().translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { pose().rotate(rotation); }
}
