/*
 * Draws a fixed legend that pairs each signal type with its port colour: circles for input ports
 * and squares for output ports, the same shapes and sizes the device figures use. The constructor
 * lays out a 210 by 160 frame with two sections, each a heading followed by two rows of four label
 * and marker pairs, then locks the figure in place. Unlike the device figures, it binds no ports
 * and keeps no device state, and setOwner accepts only a DiagramNode.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.model.DiagramNode;
import com.obrinia.topology.model.device.DeviceNode;

import java.awt.Color;

import org.tigris.gef.presentation.FigCircle;
import org.tigris.gef.presentation.FigNode;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.presentation.FigText;

/**
 * 图例 对应图形类
 */
public class FigDiagramNode extends FigNode {
	
	private static final long serialVersionUID = 4973736253061764178L;
	
	private FigCircle c1;
	private FigCircle c2;
	private FigCircle c3;
	private FigCircle c4;
	private FigCircle c5;
	private FigCircle c6;
	private FigCircle c7;
	private FigCircle c8;
	private FigRect r1;
	private FigRect r2;
	private FigRect r3;
	private FigRect r4;
	private FigRect r5;
	private FigRect r6;
	private FigRect r7;
	private FigRect r8;
	private FigRect r9;
	private FigText t1;
	private FigText t2;
	private FigText t3;
	private FigText t4;
	private FigText t5;
	private FigText t6;
	private FigText t7;
	private FigText t8;
	private FigText t9;
	private FigText t0;
	private FigText e1;
	private FigText e2;
	private FigText e3;
	private FigText e4;
	private FigText e5;
	private FigText e6;
	private FigText e7;
	private FigText e8;
	
	public FigDiagramNode() {
		// 不可以修改大小
		setResizable(false);
		// 外框
		r1 = new FigRect(0, 0, 210, 160);
		// 输入端口文字
		t1 = new FigText(6, 1, 48, 23);
		t1.setText("input port:");
		t1.setFontSize(12);
		t1.setLineWidth(0);
		// 输入端口类型图例
		t3 = new FigText(6, 26, 24, 23);
		t3.setText("ASI:");
		t3.setFontSize(12);
		t3.setLineWidth(0);
		// Columns repeat every 50 pixels: labels at x 6, 56, 106 and 156, with each marker 33
		// pixels to the right of its label at x 39, 89, 139 and 189. Each marker sits 9 pixels
		// below its label's top, so labels at y 26 put these circles at y 35.
		c1 = new FigCircle(39, 35, 8, 8);
		c1.setFillColor(DeviceNode.ASI_COLOR);
		t4 = new FigText(56, 26, 24, 23);
		t4.setText("AV:");
		t4.setFontSize(12);
		t4.setLineWidth(0);
		c2 = new FigCircle(89, 35, 8, 8);
		c2.setFillColor(DeviceNode.AV_COLOR);
		t5 = new FigText(106, 26, 24, 23);
		t5.setText("SPI:");
		t5.setFontSize(12);
		t5.setLineWidth(0);
		c3 = new FigCircle(139, 35, 8, 8);
		c3.setFillColor(DeviceNode.SPI_COLOR);
		t6 = new FigText(156, 26, 24, 23);
		t6.setText("DS3:");
		t6.setFontSize(12);
		t6.setLineWidth(0);
		c4 = new FigCircle(189, 35, 8, 8);
		c4.setFillColor(DeviceNode.DS3_COLOR);
		// The second input row, 25 pixels below the first, holds the Q(s), Q(t), Q(c) and IP
		// entries.
		e1 = new FigText(6, 51, 24, 23);
		e1.setText("Q(s):");
		e1.setFontSize(12);
		e1.setLineWidth(0);
		c5 = new FigCircle(39, 60, 8, 8);
		c5.setFillColor(DeviceNode.QPSK_s_COLOR);
		e2 = new FigText(56, 51, 24, 23);
		e2.setText("Q(t):");
		e2.setFontSize(12);
		e2.setLineWidth(0);
		c6 = new FigCircle(89, 60, 8, 8);
		c6.setFillColor(DeviceNode.QPSK_t_COLOR);
		e3 = new FigText(106, 51, 24, 23);
		e3.setText("Q(c):");
		e3.setFontSize(12);
		e3.setLineWidth(0);
		c7 = new FigCircle(139, 60, 8, 8);
		c7.setFillColor(DeviceNode.QPSK_c_COLOR);
		e4 = new FigText(156, 51, 24, 23);
		e4.setText("IP:");
		e4.setFontSize(12);
		e4.setLineWidth(0);
		c8 = new FigCircle(189, 60, 8, 8);
		c8.setFillColor(DeviceNode.IP_COLOR);
		// 输出端口文字
		t2 = new FigText(6, 76, 48, 23);
		// The output section repeats the input layout 75 pixels lower: heading at y 76, rows at y
		// 101 and 126, and markers at y 110 and 135.
		t2.setText("output port:");
		t2.setFontSize(12);
		t2.setLineWidth(0);
		// 输出端口类型图例
		t7 = new FigText(6, 101, 24, 23);
		t7.setText("ASI:");
		t7.setFontSize(12);
		t7.setLineWidth(0);
		// Output markers are 6 by 6 squares, the same size as the device output ports.
		r2 = new FigRect(39, 110, 6, 6);
		r2.setFillColor(DeviceNode.ASI_COLOR);
		t8 = new FigText(56, 101, 24, 23);
		t8.setText("AV:");
		t8.setFontSize(12);
		t8.setLineWidth(0);
		r3 = new FigRect(89, 110, 6, 6);
		r3.setFillColor(DeviceNode.AV_COLOR);
		t9 = new FigText(106, 101, 24, 23);
		t9.setText("SPI:");
		t9.setFontSize(12);
		t9.setLineWidth(0);
		r4 = new FigRect(139, 110, 6, 6);
		r4.setFillColor(Color.BLUE);
		t0 = new FigText(156, 101, 24, 23);
		t0.setText("DS3:");
		t0.setFontSize(12);
		t0.setLineWidth(0);
		r5 = new FigRect(189, 110, 6, 6);
		r5.setFillColor(DeviceNode.DS3_COLOR);
		e5 = new FigText(6, 126, 24, 23);
		e5.setText("Q(s):");
		e5.setFontSize(12);
		e5.setLineWidth(0);
		r6 = new FigRect(39, 135, 6, 6);
		r6.setFillColor(DeviceNode.QPSK_s_COLOR);
		e6 = new FigText(56, 126, 24, 23);
		e6.setText("Q(t):");
		e6.setFontSize(12);
		e6.setLineWidth(0);
		r7 = new FigRect(89, 135, 6, 6);
		r7.setFillColor(DeviceNode.QPSK_t_COLOR);
		e7 = new FigText(106, 126, 24, 23);
		e7.setText("Q(c):");
		e7.setFontSize(12);
		e7.setLineWidth(0);
		r8 = new FigRect(139, 135, 6, 6);
		r8.setFillColor(DeviceNode.QPSK_c_COLOR);
		e8 = new FigText(156, 126, 24, 23);
		e8.setText("IP:");
		e8.setFontSize(12);
		e8.setLineWidth(0);
		// The last square ends at x 195 and y 141, inside the 210 by 160 frame.
		r9 = new FigRect(189, 135, 6, 6);
		r9.setFillColor(DeviceNode.IP_COLOR);
		
		addFig(r1);
		addFig(t1);
		addFig(t2);
		addFig(t3);
		addFig(c1);
		addFig(t4);
		addFig(c2);
		addFig(t5);
		addFig(c3);
		addFig(t6);
		addFig(c4);
		addFig(t7);
		addFig(r2);
		addFig(t8);
		addFig(r3);
		addFig(t9);
		addFig(r4);
		addFig(t0);
		addFig(r5);
		// The second-row markers are added after the output figures; each one's position comes
		// from its own coordinates, not from the order it was added.
		addFig(c5);
		addFig(c6);
		addFig(c7);
		addFig(c8);
		addFig(r6);
		addFig(r7);
		addFig(r8);
		addFig(r9);
		addFig(e1);
		addFig(e2);
		addFig(e3);
		addFig(e4);
		addFig(e5);
		addFig(e6);
		addFig(e7);
		addFig(e8);
		// 不可移动
		setLocked(true);
	}
	
	/**
	 * 设定本类对应的拓扑节点
	 */
	public void setOwner(Object own) {
		// 判断是图例对象后再进行设定父模型
		if (!(own instanceof DiagramNode))
			return;
		// The type check runs before this call, so any other owner is ignored and the earlier
		// owner stays; the device figures call super first instead.
		super.setOwner(own);
	}
}
