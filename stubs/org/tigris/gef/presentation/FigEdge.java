// Stands in for the GEF library's FigEdge (org.tigris.gef, served by no registry): a straight line
// drawn between the figures of the two ports an edge connects.
package org.tigris.gef.presentation;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class FigEdge extends Fig {
	private static final long serialVersionUID = 1L;

	private Fig _sourcePortFig;
	private Fig _destPortFig;

	public FigEdge(Fig sourcePortFig, Fig destPortFig) {
		_sourcePortFig = sourcePortFig;
		_destPortFig = destPortFig;
		_lineWidth = 2;
	}

	public Fig getSourcePortFig() {
		return _sourcePortFig;
	}

	public Fig getDestPortFig() {
		return _destPortFig;
	}

	@Override
	public Rectangle getBounds() {
		Point a = _sourcePortFig.getCenter(), b = _destPortFig.getCenter();
		Rectangle r = new Rectangle(a);
		r.add(b);
		return r;
	}

	@Override
	public void translate(int dx, int dy) {
		// the line follows its port figures
	}

	@Override
	public boolean contains(int x, int y) {
		Point a = _sourcePortFig.getCenter(), b = _destPortFig.getCenter();
		return Line2D.ptSegDist(a.x, a.y, b.x, b.y, x, y) <= 3;
	}

	@Override
	public void paint(Graphics g) {
		if (prepareLine(g)) {
			Point a = _sourcePortFig.getCenter(), b = _destPortFig.getCenter();
			g.drawLine(a.x, a.y, b.x, b.y);
			resetStroke(g);
		}
	}
}
