// Stands in for the GEF library's FigNode (org.tigris.gef, served by no registry): a group of figures
// that presents one graph node; port figures are bound to the node's port objects so that edges can
// be drawn between them. Child figures keep their own coordinates and move with the group.
package org.tigris.gef.presentation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FigNode extends Fig {
	private static final long serialVersionUID = 1L;

	private List<Fig> _figs = new ArrayList<Fig>();
	private Map<Object, Fig> _portFigs = new HashMap<Object, Fig>();

	public FigNode() {
	}

	public void addFig(Fig f) {
		_figs.add(f);
	}

	public List<Fig> getFigs() {
		return _figs;
	}

	/** Ties a port object of the owner to the figure that shows it; a null port binds nothing. */
	public void bindPort(Object port, Fig portFig) {
		if (port != null) {
			_portFigs.put(port, portFig);
		}
	}

	public Fig getPortFig(Object port) {
		return _portFigs.get(port);
	}

	/** The port whose figure lies under the point, or null. */
	public Object hitPort(int x, int y) {
		for (Map.Entry<Object, Fig> e : _portFigs.entrySet()) {
			if (e.getValue().getBounds().contains(x, y)) {
				return e.getKey();
			}
		}
		return null;
	}

	@Override
	public Rectangle getBounds() {
		Rectangle r = null;
		for (Fig f : _figs) {
			r = r == null ? f.getBounds() : r.union(f.getBounds());
		}
		return r == null ? new Rectangle(_x, _y, 0, 0) : r;
	}

	@Override
	public void translate(int dx, int dy) {
		super.translate(dx, dy);
		for (Fig f : _figs) {
			f.translate(dx, dy);
		}
	}

	/** Colours the outline of every figure of the group. */
	@Override
	public void setLineColor(Color c) {
		super.setLineColor(c);
		for (Fig f : _figs) {
			f.setLineColor(c);
		}
	}

	@Override
	public void paint(Graphics g) {
		for (Fig f : _figs) {
			f.paint(g);
		}
	}
}
