// Stands in for the GEF library's DefaultGraphModel (org.tigris.gef, served by no registry): lists of
// nodes and edges; each change is announced to the listening layers.
package org.tigris.gef.graph.presentation;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.tigris.gef.graph.GraphModel;

public class DefaultGraphModel implements GraphModel, Serializable {
	private static final long serialVersionUID = 1L;

	private List<Object> _nodes = new ArrayList<Object>();
	private List<Object> _edges = new ArrayList<Object>();
	private transient PropertyChangeSupport _support = new PropertyChangeSupport(this);

	public List getNodes() {
		return _nodes;
	}

	public List getEdges() {
		return _edges;
	}

	public void addNode(Object node) {
		_nodes.add(node);
		_support.firePropertyChange("node", null, node);
	}

	public void removeNode(Object node) {
		if (_nodes.remove(node)) {
			_support.firePropertyChange("node", node, null);
		}
	}

	public void addEdge(Object edge) {
		_edges.add(edge);
		_support.firePropertyChange("edge", null, edge);
	}

	public void removeEdge(Object edge) {
		if (_edges.remove(edge)) {
			_support.firePropertyChange("edge", edge, null);
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		_support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		_support.removePropertyChangeListener(l);
	}
}
