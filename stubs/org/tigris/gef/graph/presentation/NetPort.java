// Stands in for the GEF library's NetPort (org.tigris.gef, served by no registry): a connection point
// of a node; it decides whether it may connect to another port and which edge class joins them.
package org.tigris.gef.graph.presentation;

import java.io.Serializable;
import java.util.List;

import org.tigris.gef.graph.GraphModel;

public class NetPort implements Serializable {
	private static final long serialVersionUID = 1L;

	private NetNode _parent;

	public NetPort(NetNode parent) {
		_parent = parent;
	}

	public NetNode getParent() {
		return _parent;
	}

	protected Class defaultEdgeClass(NetPort otherPort) {
		return NetEdge.class;
	}

	/** The edge class to join this port to another, or null when none can. */
	public Class edgeClassTo(NetPort otherPort) {
		return defaultEdgeClass(otherPort);
	}

	/** A port of another node that is not joined to this one yet. */
	public boolean canConnectTo(GraphModel gm, Object anotherPort) {
		if (!(anotherPort instanceof NetPort) || anotherPort == this
				|| ((NetPort) anotherPort).getParent() == _parent) {
			return false;
		}
		List edges = gm.getEdges();
		for (Object o : edges) {
			NetEdge e = (NetEdge) o;
			if ((e.getSourcePort() == this && e.getDestPort() == anotherPort)
					|| (e.getSourcePort() == anotherPort && e.getDestPort() == this)) {
				return false;
			}
		}
		return true;
	}
}
