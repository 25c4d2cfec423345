/*
 * Draws the 4000P device node: an icon over the base frame, two input circles and two output
 * squares. Each pair sits at y 22 and 48, so inputs and outputs line up. setOwner binds each shape
 * to the matching port on a Device4000PNode model; any other owner gets no ports.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device4000PNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

/**
 * 设备 4000P 对应图形类
 * 
 */
public class FigDevice4000PNode extends FigDeviceNode {
	
	private static final long serialVersionUID = 7995140753711966046L;
	private FigTopologyImage imagefig;
	private FigCircle ASI_IN;
	private FigCircle BLANK_IN;
	private FigRect ASI_OUT;
	private FigRect AV_OUT;

	public FigDevice4000PNode() {
		setResizable(false);
		// 创建图片显示类
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH4000P"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		ASI_IN = new FigCircle(-8, 22, 8, 8, Color.BLACK,DeviceNode.ASI_COLOR);
		// 是特殊图形，只是限定位置，不设定颜色
		BLANK_IN = new FigCircle(-8, 48, 8, 8);
		// 需要设定填充色和线条色
		ASI_OUT = new FigRect(81, 22, 6, 6, Color.BLACK, DeviceNode.ASI_COLOR);
		AV_OUT = new FigRect(81, 48, 6, 6, Color.BLACK, DeviceNode.AV_COLOR);
		// 把各个图形放到本类中的图层
		addFig(imagefig);
		addFig(ASI_IN);
		addFig(BLANK_IN);
		addFig(ASI_OUT);
		addFig(AV_OUT);
	}

	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof Device4000PNode))
			return;
		Device4000PNode node = (Device4000PNode) own;
		// 端口绑定
		this.bindPort(node.ASI_IN, ASI_IN);
		this.bindPort(node.BLANK_IN, BLANK_IN);
		this.bindPort(node.ASI_OUT, ASI_OUT);
		this.bindPort(node.AV_OUT, AV_OUT);
	}
	
	public void setImageLineWidth(int lineWidth) {
		this.imagefig.setLineWidth(lineWidth);
	}
}
