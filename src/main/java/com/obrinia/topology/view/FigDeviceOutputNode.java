/*
 * Draws the output device node: an icon over the base frame with one uncoloured input circle on
 * the left, bound in setOwner to the model's BLANK_IN port.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.DeviceOutputNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.util.ResourceLoader;

/**
 * 设备 输出设备 对应图形类
 * 
 */
public class FigDeviceOutputNode extends FigDeviceNode {
	
	private static final long serialVersionUID = 3056690196089523068L;
	private FigTopologyImage imagefig;
	private FigCircle BLANK_IN;

	public FigDeviceOutputNode() {
		setResizable(false);
		// 创建图片显示类
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCHOutput"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// At y 36 with height 8, the circle spans 36 to 44, centred on the 80-pixel frame in the
		// same way as the input device's output square.
		BLANK_IN = new FigCircle(-8, 36, 8, 8);
		//各个图形放到本类的图层
		addFig(imagefig);
		addFig(BLANK_IN);
	}

	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof DeviceOutputNode))
			return;
		DeviceOutputNode node = (DeviceOutputNode) own;
		// 端口绑定
		this.bindPort(node.BLANK_IN, BLANK_IN);
	}
	
	public void setImageLineWidth(int lineWidth) {
		this.imagefig.setLineWidth(lineWidth);
	}
}
