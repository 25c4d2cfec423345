// Stands in for the GEF library's NetEdge (org.tigris.gef, served by no registry): an edge of the
// graph model joining two ports.
package org.tigris.gef.graph.presentation;

import java.io.Serializable;

import org.tigris.gef.base.Layer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigEdge;

public class NetEdge implements Serializable {
	private static final long serialVersionUID = 1L;

	private NetPort _sourcePort;
	private NetPort _destPort;

	public NetEdge() {
	}

	public NetPort getSourcePort() {
		return _sourcePort;
	}

	public NetPort getDestPort() {
		return _destPort;
	}

	/** Joins the two ports and adds this edge to the model. */
	public void connect(GraphModel gm, NetPort source, NetPort dest) {
		_sourcePort = source;
		_destPort = dest;
		gm.addEdge(this);
	}

	/** A line between the port figures; null when either port has no figure in the layer. */
	public FigEdge makePresentation(Layer lay) {
		Fig s = lay.presentationForPort(_sourcePort);
		Fig d = lay.presentationForPort(_destPort);
		if (s == null || d == null) {
			return null;
		}
		FigEdge fe = new FigEdge(s, d);
		fe.setOwner(this);
		return fe;
	}
}
