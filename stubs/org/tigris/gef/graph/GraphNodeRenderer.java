// Stands in for the GEF library's GraphNodeRenderer (org.tigris.gef, served by no registry): makes the
// figure that presents a node of the graph model in a layer.
package org.tigris.gef.graph;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

public interface GraphNodeRenderer {
	FigNode getFigNodeFor(GraphModel gm, Layer lay, Object node);
}
