/*
 * Stand-in for com.sun.awt.AWTUtilities, which the JDK dropped in version 11. The Substance look and
 * feels (Interface Style menu) call it for their window shapes; it hands on to java.awt's own API.
 */
package com.sun.awt;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.Window;

public final class AWTUtilities {
	public enum Translucency {
		PERPIXEL_TRANSPARENT, TRANSLUCENT, PERPIXEL_TRANSLUCENT
	}

	private AWTUtilities() {
	}

	public static boolean isTranslucencySupported(Translucency kind) {
		GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.valueOf(kind.name()));
	}

	public static void setWindowShape(Window window, Shape shape) {
		window.setShape(shape);
	}
}
