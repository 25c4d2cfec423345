/*
 * Draws the 3000TM device node on top of the base frame and label: an icon, four input circles and
 * three output squares, each filled with the colour of its signal type. setOwner binds each shape
 * to the same-named port on a Device3000TMNode model, and binds nothing for any other owner type.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device3000TMNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

/**
 * 设备 3000TM 对应图形类
 * 
 */
public class FigDevice3000TMNode extends FigDeviceNode {
	
	private static final long serialVersionUID = -7640580289399358576L;
	private FigTopologyImage imagefig;
	private FigCircle ASI_IN;
	private FigCircle QPSK_S_IN;
	private FigCircle SPI_IN;
	private FigCircle DS3_IN;
	private FigRect ASI_OUT;
	private FigRect DS3_OUT;
	private FigRect QPSK_C_OUT;

	public FigDevice3000TMNode() {
		setResizable(false);
		// 创建图片显示类
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH3000TM"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// Inputs step down 16 pixels, from y 11 to 59, so the lowest circle ends at y 67, well
		// inside the 80-pixel frame.
		ASI_IN = new FigCircle(-8, 11, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		QPSK_S_IN = new FigCircle(-8, 27, 8, 8, Color.BLACK, DeviceNode.QPSK_s_COLOR);
		SPI_IN = new FigCircle(-8, 43, 8, 8, Color.BLACK, DeviceNode.SPI_COLOR);
		DS3_IN = new FigCircle(-8, 59, 8, 8, Color.BLACK, DeviceNode.DS3_COLOR);
		// Outputs step 20 pixels, from y 16 to 56, so the three squares do not line up with the
		// four inputs.
		ASI_OUT = new FigRect(81, 16, 6,6, Color.BLACK, DeviceNode.ASI_COLOR);
		DS3_OUT = new FigRect(81, 36, 6,6, Color.BLACK, DeviceNode.DS3_COLOR);
		QPSK_C_OUT = new FigRect(81, 56, 6,6, Color.BLACK, DeviceNode.QPSK_c_COLOR);
		//各个图形放到本类的图层
		addFig(imagefig);
		addFig(ASI_IN);
		addFig(QPSK_S_IN);
		addFig(SPI_IN);
		addFig(DS3_IN);
		addFig(ASI_OUT);
		addFig(DS3_OUT);
		addFig(QPSK_C_OUT);
	}

	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		super.setOwner(own);
		if (!(own instanceof Device3000TMNode))
			return;
		Device3000TMNode node = (Device3000TMNode) own;
		// 端口绑定
		this.bindPort(node.ASI_IN, ASI_IN);
		this.bindPort(node.QPSK_S_IN, QPSK_S_IN);
		this.bindPort(node.SPI_IN, SPI_IN);
		this.bindPort(node.DS3_IN, DS3_IN);
		this.bindPort(node.ASI_OUT, ASI_OUT);
		this.bindPort(node.DS3_OUT, DS3_OUT);
		this.bindPort(node.QPSK_C_OUT, QPSK_C_OUT);
	}
	
	/**
	 * Reached through the base upDateUiStatus, so status changes widen the icon border, not the
	 * base frame.
	 */
	public void setImageLineWidth(int lineWidth) {
		this.imagefig.setLineWidth(lineWidth);
	}
}
