// Stands in for the GEF library's Fig (org.tigris.gef, served by no registry): a drawable figure
// with bounds, line and fill colours, an owner object and a mouse hook, as the topology code uses it.
package org.tigris.gef.presentation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

public abstract class Fig implements Serializable {
	private static final long serialVersionUID = 1L;

	protected int _x, _y, _w, _h;
	protected Color _lineColor = Color.BLACK;
	protected Color _fillColor = Color.WHITE;
	protected int _lineWidth = 1;
	protected boolean _filled = true;
	protected boolean _locked = false;
	protected boolean _resizable = true;
	protected Object _owner;

	public Fig() {
	}

	public Fig(int x, int y, int w, int h) {
		_x = x;
		_y = y;
		_w = w;
		_h = h;
	}

	public Fig(int x, int y, int w, int h, Color lineColor, Color fillColor) {
		this(x, y, w, h);
		_lineColor = lineColor;
		_fillColor = fillColor;
	}

	public Object getOwner() {
		return _owner;
	}

	public void setOwner(Object own) {
		_owner = own;
	}

	public Color getLineColor() {
		return _lineColor;
	}

	public void setLineColor(Color c) {
		_lineColor = c;
	}

	public Color getFillColor() {
		return _fillColor;
	}

	public void setFillColor(Color c) {
		_fillColor = c;
	}

	public int getLineWidth() {
		return _lineWidth;
	}

	public void setLineWidth(int w) {
		_lineWidth = w;
	}

	public void setFilled(boolean f) {
		_filled = f;
	}

	public boolean isLocked() {
		return _locked;
	}

	public void setLocked(boolean locked) {
		_locked = locked;
	}

	public boolean isResizable() {
		return _resizable;
	}

	public void setResizable(boolean b) {
		_resizable = b;
	}

	public Rectangle getBounds() {
		return new Rectangle(_x, _y, _w, _h);
	}

	public Point getCenter() {
		Rectangle r = getBounds();
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	public void translate(int dx, int dy) {
		_x += dx;
		_y += dy;
	}

	public boolean contains(int x, int y) {
		return getBounds().contains(x, y);
	}

	/** Asks the editor showing this figure to paint it again. */
	public void redraw() {
		Editor ed = Globals.curEditor();
		if (ed != null) {
			ed.damageAll();
		}
	}

	public void mouseClicked(MouseEvent me) {
	}

	public abstract void paint(Graphics g);

	/** Sets colour and stroke for the outline; false when no outline is drawn. */
	protected boolean prepareLine(Graphics g) {
		if (_lineWidth <= 0 || _lineColor == null) {
			return false;
		}
		g.setColor(_lineColor);
		if (g instanceof Graphics2D) {
			((Graphics2D) g).setStroke(new BasicStroke(_lineWidth));
		}
		return true;
	}

	protected void resetStroke(Graphics g) {
		if (g instanceof Graphics2D) {
			((Graphics2D) g).setStroke(DEFAULT_STROKE);
		}
	}

	private static final Stroke DEFAULT_STROKE = new BasicStroke(1);
}
