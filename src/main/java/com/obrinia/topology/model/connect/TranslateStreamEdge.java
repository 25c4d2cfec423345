/*
 * A GEF net edge that adds no behaviour to NetEdge; only its type sets it apart.
 */
package com.obrinia.topology.model.connect;

import org.tigris.gef.graph.presentation.NetEdge;

/**
 * 传输流连接线：连接输出端口与输入端口（端口按类名加载本类）
 */
public class TranslateStreamEdge extends NetEdge {

	private static final long serialVersionUID = 1L;

	public TranslateStreamEdge() {
		super();
	}
}
