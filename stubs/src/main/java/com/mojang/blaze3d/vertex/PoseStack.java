// Stand-in: Minecraft.
package com.mojang.blaze3d.vertex;

import java.util.function.Consumer;

/**
 * Records calls as text and keeps no matrices, unlike Minecraft's.
 */
public class PoseStack {
	private final Consumer<String> recorder;
	private int depth;

	public PoseStack(Consumer<String> recorder) {
		this.recorder = recorder;
	}

	public void pushPose() {
		depth++;
		recorder.accept("pose push");
	}

	public void popPose() {
		if (depth == 0) {
			throw new IllegalStateException("popPose without pushPose");
		}
		depth--;
		recorder.accept("pose pop");
	}

	public void translate(float x, float y, float z) {
		recorder.accept("pose translate " + x + " " + y + " " + z);
	}

	public void scale(float x, float y, float z) {
		recorder.accept("pose scale " + x + " " + y + " " + z);
	}
}
