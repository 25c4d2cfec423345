// Stands in for the GEF library's LayerPerspective (org.tigris.gef, served by no registry): the layer
// that shows a graph model. Each node or edge added to the model gets a figure here, made by the
// editor's renderers; a new node is placed at the pending point of the editor (a click in create
// mode) or else at the region registered for its class.
package org.tigris.gef.base;

import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;
import org.tigris.gef.presentation.FigNode;

public class LayerPerspective extends Layer implements PropertyChangeListener {
	private GraphModel _gm;
	private Map<Class, Rectangle> _regions = new HashMap<Class, Rectangle>();

	public LayerPerspective(GraphModel gm) {
		setGraphModel(gm);
	}

	public void setGraphModel(GraphModel gm) {
		if (_gm != null) {
			_gm.removePropertyChangeListener(this);
		}
		_gm = gm;
		_gm.addPropertyChangeListener(this);
	}

	public GraphModel getGraphModel() {
		return _gm;
	}

	public void addNodeTypeRegion(Class nodeClass, Rectangle region) {
		_regions.put(nodeClass, region);
	}

	public void propertyChange(PropertyChangeEvent e) {
		Object added = e.getNewValue();
		Object removed = e.getOldValue();
		if ("node".equals(e.getPropertyName())) {
			if (added != null && _editor != null) {
				FigNode fn = _editor.getGraphNodeRenderer().getFigNodeFor(_gm, this, added);
				if (fn != null) {
					place(fn, added.getClass());
					add(fn);
				}
			} else if (removed != null) {
				Fig f = presentationFor(removed);
				if (f != null) {
					remove(f);
				}
			}
		} else if ("edge".equals(e.getPropertyName())) {
			if (added != null && _editor != null) {
				FigEdge fe = _editor.getGraphEdgeRenderer().getFigEdgeFor(_gm, this, added);
				if (fe != null) {
					add(fe);
				}
			} else if (removed != null) {
				Fig f = presentationFor(removed);
				if (f != null) {
					remove(f);
				}
			}
		}
	}

	private void place(FigNode fn, Class nodeClass) {
		Point p = _editor.takePendingPoint();
		if (p == null) {
			Rectangle r = _regions.get(nodeClass);
			if (r == null) {
				return;
			}
			p = r.getLocation();
		}
		fn.translate(p.x, p.y);
	}
}
