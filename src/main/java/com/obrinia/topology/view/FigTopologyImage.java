/*
 * A GEF figure that draws its icon stretched to the figure's bounds and then draws a border
 * rectangle over it.
 */
package com.obrinia.topology.view;

import java.awt.Graphics;

import javax.swing.ImageIcon;

import org.tigris.gef.presentation.Fig;

/**
 * 设备图片：图片缩放到给定区域显示，外加边框
 */
public class FigTopologyImage extends Fig {

	private static final long serialVersionUID = 1L;

	private ImageIcon icon;

	public FigTopologyImage(int x, int y, int w, int h, ImageIcon icon) {
		super(x, y, w, h);
		this.icon = icon;
	}

	public void paint(Graphics g) {
		if (icon != null) {
			// With a null icon, only the border is drawn.
			g.drawImage(icon.getImage(), _x, _y, _w, _h, null);
		}
		// The border is drawn only when prepareLine returns true, and resetStroke is called after
		// it.
		if (prepareLine(g)) {
			g.drawRect(_x, _y, _w, _h);
			resetStroke(g);
		}
	}
}
