/*
 * Draws the input device node: an icon over the base frame with a single uncoloured output square
 * on the right, bound in setOwner to the model's BLANK_OUT port.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.DeviceInputNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

/**
 * 设备 输入设备 对应图形类
 * 
 */
public class FigDeviceInputNode extends FigDeviceNode {
	
	private static final long serialVersionUID = 8802661224329636236L;
	private FigTopologyImage imagefig;
	private FigRect BLANK_OUT;

	public FigDeviceInputNode() {
		setResizable(false);
		// 创建图片显示类
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCHInput"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// At y 37 with height 6, the square spans 37 to 43, centred on the frame's 80-pixel
		// height.
		BLANK_OUT = new FigRect(81, 37, 6,6);
		//各个图形放到本类的图层
		addFig(imagefig);
		addFig(BLANK_OUT);
	}

	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof DeviceInputNode))
			return;
		DeviceInputNode node = (DeviceInputNode) own;
		// 端口绑定
		this.bindPort(node.BLANK_OUT, BLANK_OUT);
	}
	
	public void setImageLineWidth(int lineWidth) {
		this.imagefig.setLineWidth(lineWidth);
	}
}
