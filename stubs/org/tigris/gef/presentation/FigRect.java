// Stands in for the GEF library's FigRect (org.tigris.gef, served by no registry): a rectangle figure.
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;

public class FigRect extends Fig {
	private static final long serialVersionUID = 1L;

	public FigRect(int x, int y, int w, int h) {
		super(x, y, w, h);
		_filled = false;
	}

	public FigRect(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		super(x, y, w, h, lineColor, fillColor);
	}

	@Override
	public void setFillColor(Color c) {
		super.setFillColor(c);
		_filled = c != null;
	}

	@Override
	public void paint(Graphics g) {
		if (_filled && _fillColor != null) {
			g.setColor(_fillColor);
			g.fillRect(_x, _y, _w, _h);
		}
		if (prepareLine(g)) {
			g.drawRect(_x, _y, _w, _h);
			resetStroke(g);
		}
	}
}
