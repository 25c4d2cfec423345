/*
 * Static helpers that act on the editor returned by Globals.curEditor(). One clears the active
 * layer and seeds it with a single new DiagramNode; the other forces a full repaint.
 */
package com.obrinia.topology.util;

import com.obrinia.topology.model.DiagramNode;

import java.awt.Rectangle;

import org.tigris.gef.base.Globals;
import org.tigris.gef.base.LayerPerspective;
import org.tigris.gef.graph.presentation.DefaultGraphModel;

public class GEFUtil {
	/**
	 * 清空当前图层并添加一个新的图节点
	 */
	public static void paint() {
		// The cast assumes that the active layer is a LayerPerspective.
		LayerPerspective lay = (LayerPerspective) Globals.curEditor().getLayerManager().getActiveLayer();
		lay.removeAll();
		// Maps DiagramNode to the region at (10, 10), 200 wide and 200 high.
		lay.addNodeTypeRegion(DiagramNode.class, new Rectangle(10, 10, 200, 200));

		DefaultGraphModel dgm = (DefaultGraphModel) Globals.curEditor().getGraphModel();
		DiagramNode dn = new DiagramNode();
		dn.initialize(null);
		dgm.addNode(dn);
	}

	/**
	 * 重绘当前设计图
	 */
	public static void repaint() {
		Globals.curEditor().damageAll();
	}
}
