// Stands in for the GEF library's NetNode (org.tigris.gef, served by no registry): a graph node with
// ports, which makes its own presentation figure.
package org.tigris.gef.graph.presentation;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import org.tigris.gef.base.Layer;
import org.tigris.gef.presentation.FigNode;

public abstract class NetNode implements Serializable {
	private static final long serialVersionUID = 1L;

	private Vector<NetPort> _ports = new Vector<NetPort>();

	public NetNode() {
	}

	/** Creates the node's ports; called once after construction. */
	public abstract void initialize(Hashtable attributes);

	public abstract FigNode makePresentation(Layer lay);

	public abstract String getId();

	public void addPort(NetPort p) {
		_ports.add(p);
	}

	public Vector<NetPort> getPorts() {
		return _ports;
	}
}
