/*
 * Draws the 3000MX device node: the base class's frame and name label, an icon inset one pixel
 * inside the frame, eight input circles down the left edge and two output squares on the right.
 * The base constructor runs first, so its frame and label are added before this class's icon and
 * ports. Once setOwner attaches a Device3000MXNode model, each shape is bound to the same-named
 * port object on it, so connections attach to these shapes.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.util.ResourceLoader;

/**
 * 设备 3000MX 对应图形类
 * 
 */
public class FigDevice3000MXNode extends FigDeviceNode {
	
	private static final long serialVersionUID = -6428948360210186493L;
	private FigTopologyImage imagefig;
	private FigCircle ASI_IN1;
	private FigCircle ASI_IN2;
	private FigCircle ASI_IN3;
	private FigCircle ASI_IN4;
	private FigCircle ASI_IN5;
	private FigCircle ASI_IN6;
	private FigCircle ASI_IN7;
	private FigCircle ASI_IN8;
	private FigRect ASI_OUT1;
	private FigRect ASI_OUT2;

	public FigDevice3000MXNode() {
		setResizable(false);
		// 创建图片显示类
		imagefig = new FigTopologyImage(1, 1, 78, 67, ResourceLoader.lookupIconResource("DCH3000MX"));
		imagefig.setLineWidth(1);
		imagefig.setLineColor(Color.RED);
		// Input circles sit at x -8 with width 8, so they end at the frame's left edge, and step
		// down 12 pixels each; the eighth starts at y 79 and ends at 87, past the frame bottom.
		ASI_IN1 = new FigCircle(-8, -5, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN2 = new FigCircle(-8, 7, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN3 = new FigCircle(-8, 19, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN4 = new FigCircle(-8, 31, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN5 = new FigCircle(-8, 43, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN6 = new FigCircle(-8, 55, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN7 = new FigCircle(-8, 67, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_IN8 = new FigCircle(-8, 79, 8, 8, Color.BLACK, DeviceNode.ASI_COLOR);
		// Outputs start at x 81, one pixel clear of the frame, at y 19 and 55, level with the
		// third and sixth inputs.
		ASI_OUT1 = new FigRect(81, 19, 6,6, Color.BLACK, DeviceNode.ASI_COLOR);
		ASI_OUT2 = new FigRect(81, 55, 6,6, Color.BLACK, DeviceNode.ASI_COLOR);
		// 把各个图形放到本类中的图层
		addFig(imagefig);
		addFig(ASI_IN1);
		addFig(ASI_IN2);
		addFig(ASI_IN3);
		addFig(ASI_IN4);
		addFig(ASI_IN5);
		addFig(ASI_IN6);
		addFig(ASI_IN7);
		addFig(ASI_IN8);
		addFig(ASI_OUT1);
		addFig(ASI_OUT2);
	}

	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		super.setOwner(own);
		// A model of any other type keeps the owner set by the base class but gets no ports bound.
		if (!(own instanceof Device3000MXNode))
			return;
		Device3000MXNode node = (Device3000MXNode) own;
		// 端口绑定
		this.bindPort(node.ASI_IN1, ASI_IN1);
		this.bindPort(node.ASI_IN2, ASI_IN2);
		this.bindPort(node.ASI_IN3, ASI_IN3);
		this.bindPort(node.ASI_IN4, ASI_IN4);
		this.bindPort(node.ASI_IN5, ASI_IN5);
		this.bindPort(node.ASI_IN6, ASI_IN6);
		this.bindPort(node.ASI_IN7, ASI_IN7);
		this.bindPort(node.ASI_IN8, ASI_IN8);
		this.bindPort(node.ASI_OUT1, ASI_OUT1);
		this.bindPort(node.ASI_OUT2, ASI_OUT2);
	}
	
	/**
	 * The base upDateUiStatus calls this override, so a status change widens the icon border
	 * rather than the base frame.
	 */
	public void setImageLineWidth(int lineWidth) {
		this.imagefig.setLineWidth(lineWidth);
	}
}
