// Stands in for the GEF library's GraphModel (org.tigris.gef, served by no registry): the nodes and
// edges of a diagram; views listen for "node"/"edge" additions and removals.
package org.tigris.gef.graph;

import java.beans.PropertyChangeListener;
import java.util.List;

public interface GraphModel {
	List getNodes();

	List getEdges();

	void addNode(Object node);

	void removeNode(Object node);

	void addEdge(Object edge);

	void removeEdge(Object edge);

	void addPropertyChangeListener(PropertyChangeListener l);

	void removePropertyChangeListener(PropertyChangeListener l);
}
