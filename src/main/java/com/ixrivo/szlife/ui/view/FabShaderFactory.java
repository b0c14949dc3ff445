/*
 * Supplies a ShapeDrawable with a vertical gradient sized to it.
 */
package com.ixrivo.szlife.ui.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/** The lower layer of the floating button: a shade that darkens towards its bottom edge. */
class FabShaderFactory extends ShapeDrawable.ShaderFactory {

	FabShaderFactory(CustomFAB button) {
	}

	@Override
	public Shader resize(int width, int height) {
		// Runs whenever the drawable is resized. The gradient goes from transparent black at the
		// top to black with alpha 0x40 at the bottom, and CLAMP holds the end colours.
		return new LinearGradient(0, 0, 0, height, 0x00000000, 0x40000000, Shader.TileMode.CLAMP);
	}
}
