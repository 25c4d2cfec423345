// Stands in for the GEF library's SelectionManager (org.tigris.gef, served by no registry): the
// figures selected in an editor, with handles painted around them.
package org.tigris.gef.base;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.presentation.NetEdge;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;

public class SelectionManager {
	private Vector<Fig> _selections = new Vector<Fig>();
	private Editor _editor;

	public SelectionManager(Editor ed) {
		_editor = ed;
	}

	public void select(Fig f) {
		_selections.clear();
		_selections.add(f);
		_editor.damageAll();
	}

	public void toggle(Fig f) {
		if (!_selections.remove(f)) {
			_selections.add(f);
		}
		_editor.damageAll();
	}

	public void deselect(Fig f) {
		_selections.remove(f);
		_editor.damageAll();
	}

	public boolean containsFig(Fig f) {
		return _selections.contains(f);
	}

	public void deselectAll() {
		_selections.clear();
		_editor.damageAll();
	}

	/** A copy of the selected figures. */
	public Vector getFigs() {
		return new Vector<Fig>(_selections);
	}

	/** True when a selected figure covers the point. */
	public boolean contains(int x, int y) {
		for (Fig f : _selections) {
			if (f.contains(x, y)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Removes the selected figures from the active layer and their owners from the graph model,
	 * with the edges that end on a removed node.
	 */
	public void deleteFromModel() {
		Layer lay = _editor.getLayerManager().getActiveLayer();
		GraphModel gm = _editor.getGraphModel();
		for (Fig f : new Vector<Fig>(_selections)) {
			lay.remove(f);
			Object owner = f.getOwner();
			if (f instanceof FigNode) {
				for (Object o : new Vector<Object>(lay.getContents())) {
					if (o instanceof FigEdge) {
						FigEdge fe = (FigEdge) o;
						FigNode fn = (FigNode) f;
						if (fn.getFigs().contains(fe.getSourcePortFig())
								|| fn.getFigs().contains(fe.getDestPortFig())) {
							lay.remove(fe);
							gm.removeEdge(fe.getOwner());
						}
					}
				}
				if (owner instanceof NetNode) {
					gm.removeNode(owner);
				}
			} else if (owner instanceof NetEdge) {
				gm.removeEdge(owner);
			}
		}
		_selections.clear();
		_editor.damageAll();
	}

	public void paint(Graphics g) {
		g.setColor(Color.BLUE);
		for (Fig f : _selections) {
			Rectangle r = f.getBounds();
			g.drawRect(r.x - 3, r.y - 3, r.width + 6, r.height + 6);
			int[][] corners = { { r.x - 5, r.y - 5 }, { r.x + r.width + 1, r.y - 5 },
					{ r.x - 5, r.y + r.height + 1 }, { r.x + r.width + 1, r.y + r.height + 1 } };
			for (int[] c : corners) {
				g.fillRect(c[0], c[1], 5, 5);
			}
		}
	}
}
