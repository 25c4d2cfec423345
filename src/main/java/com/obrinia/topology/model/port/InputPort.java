/*
 * Input port for the topology graph. It names the edge class that new links use, and it accepts a
 * link only to a port whose runtime class is exactly OutputPort and whose port_property equals its
 * own, or where either side is 0.
 */
package com.obrinia.topology.model.port;

import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;

/**
 * 输入端口
 */
public class InputPort extends AbstractPort{
	private static final long serialVersionUID = -6549430908831683617L;

	public InputPort(NetNode parent) {
		super(parent);
	}
	
	@Override
	protected Class defaultEdgeClass(NetPort otherPort) {
		Class edgeClass = null;
		try {
			// The edge class is resolved by name; if it cannot be found, the catch below makes the
			// result null.
			edgeClass = Class.forName("com.obrinia.topology.model.connect.TranslateStreamEdge");
		}catch(ClassNotFoundException e) {
			edgeClass = null;
		}
		return edgeClass;
	}

	/**
	 * 指定端口只能与输出端口连接，重写父类的方法canConnectTo()
	 * @see org.tigris.gef.graph.presentation.NetPort#canConnectTo(org.tigris.gef.graph.GraphModel,
	 *      java.lang.Object)
	 */
	@Override
	public boolean canConnectTo(GraphModel gm, Object anotherPort) {
		try {
			// The exact class comparison also rejects subclasses of OutputPort, and the cast is
			// reached only after that check passes. For example, properties 1 and 2 are refused,
			// while 1 and 0 are accepted.
			if(super.canConnectTo(gm, anotherPort) && (anotherPort.getClass() == Class.forName("com.obrinia.topology.model.port.OutputPort")) &&
					(((AbstractPort)anotherPort).getPort_property() == this.getPort_property() || ((AbstractPort)anotherPort).getPort_property() == 0 ||
					this.getPort_property() == 0)){
				return true;
			}else{
				return false;
			}
		} catch (ClassNotFoundException ignore) {
			return false;
		}
	}
}
