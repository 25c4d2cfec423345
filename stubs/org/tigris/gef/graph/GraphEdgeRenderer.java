// Stands in for the GEF library's GraphEdgeRenderer (org.tigris.gef, served by no registry): makes the
// figure that presents an edge of the graph model in a layer.
package org.tigris.gef.graph;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigEdge;

public interface GraphEdgeRenderer {
	FigEdge getFigEdgeFor(GraphModel gm, Layer lay, Object edge);
}
