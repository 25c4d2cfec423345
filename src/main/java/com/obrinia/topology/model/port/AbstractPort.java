package com.obrinia.topology.model.port;

import org.tigris.gef.graph.presentation.NetNode;
import org.tigris.gef.graph.presentation.NetPort;

/**
 * 输入输出端口基类
 */
public class AbstractPort extends NetPort {
	private static final long serialVersionUID = 6517871803792296515L;
	
	
	/** 0 代表混合 ，1代表流端口，2代表消息端口 */
	private int port_property;

	/**
	 * The property defaults to 0, which the connect checks treat as compatible with any property.
	 */
	public AbstractPort(NetNode parent) {
		super(parent);
	}

	/**
	 * @return the port_property
	 */
	public int getPort_property() {
		return port_property;
	}

	/**
	 * @param port_property the port_property to set
	 */
	public void setPort_property(int port_property) {
		this.port_property = port_property;
	}	
}
