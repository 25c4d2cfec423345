// Stands in for the GEF library's FigCircle (org.tigris.gef, served by no registry): an ellipse
// figure inside its bounds.
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;

public class FigCircle extends Fig {
	private static final long serialVersionUID = 1L;

	public FigCircle(int x, int y, int w, int h) {
		super(x, y, w, h);
		_filled = false;
	}

	public FigCircle(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		super(x, y, w, h, lineColor, fillColor);
	}

	@Override
	public void setFillColor(Color c) {
		super.setFillColor(c);
		_filled = c != null;
	}

	@Override
	public boolean contains(int x, int y) {
		double rx = _w / 2.0, ry = _h / 2.0;
		if (rx <= 0 || ry <= 0) {
			return false;
		}
		double dx = (x - (_x + rx)) / rx, dy = (y - (_y + ry)) / ry;
		return dx * dx + dy * dy <= 1.0;
	}

	@Override
	public void paint(Graphics g) {
		if (_filled && _fillColor != null) {
			g.setColor(_fillColor);
			g.fillOval(_x, _y, _w, _h);
		}
		if (prepareLine(g)) {
			g.drawOval(_x, _y, _w, _h);
			resetStroke(g);
		}
	}
}
