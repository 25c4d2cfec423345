// Stands in for the GEF library's Layer (org.tigris.gef, served by no registry): an ordered list of
// figures painted back to front; the last added is on top.
package org.tigris.gef.base;

import java.awt.Graphics;
import java.util.List;
import java.util.Vector;

import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;

public class Layer {
	protected Vector<Object> _contents = new Vector<Object>();
	protected Editor _editor;

	public void setEditor(Editor ed) {
		_editor = ed;
	}

	public void add(Fig f) {
		_contents.add(f);
		damage();
	}

	/** A removed figure is no longer selected. */
	public void remove(Fig f) {
		_contents.remove(f);
		if (_editor != null) {
			_editor.getSelectionManager().deselect(f);
		}
		damage();
	}

	public void removeAll() {
		_contents.clear();
		if (_editor != null) {
			_editor.getSelectionManager().deselectAll();
		}
		damage();
	}

	public List getContents() {
		return _contents;
	}

	/** The topmost figure containing the point, or null. */
	public Fig hit(int x, int y) {
		for (int i = _contents.size() - 1; i >= 0; i--) {
			Fig f = (Fig) _contents.get(i);
			if (f.contains(x, y)) {
				return f;
			}
		}
		return null;
	}

	/** The figure presenting the given owner, or null. */
	public Fig presentationFor(Object owner) {
		for (Object o : _contents) {
			if (((Fig) o).getOwner() == owner) {
				return (Fig) o;
			}
		}
		return null;
	}

	/** The figure bound to a port in one of the node figures, or null. */
	public Fig presentationForPort(Object port) {
		for (Object o : _contents) {
			if (o instanceof FigNode) {
				Fig pf = ((FigNode) o).getPortFig(port);
				if (pf != null) {
					return pf;
				}
			}
		}
		return null;
	}

	public void paint(Graphics g) {
		for (Object o : new Vector<Object>(_contents)) {
			((Fig) o).paint(g);
		}
	}

	protected void damage() {
		if (_editor != null) {
			_editor.damageAll();
		}
	}
}
