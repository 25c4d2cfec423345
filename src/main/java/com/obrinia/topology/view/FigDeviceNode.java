/*
 * Base view for the device node figures: it draws an 80 by 80 frame and an editable label showing
 * name and address, and mirrors name, address, status, highlight and descriptor into the
 * DeviceNode model it owns. setOwner must run before any of those setters, because each one
 * forwards its value to that model. upDateUiStatus turns the status code into line colour, border
 * width and a started or stopped HighLight. A left click hands this node to the shared topology
 * table.
 */
package com.obrinia.topology.view;

import com.obrinia.topology.ResourceInitial;
import com.obrinia.topology.jtable.TopologyTableModel;
import com.obrinia.topology.model.device.DeviceNode;
import com.obrinia.topology.util.HighLight;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;

import org.tigris.gef.presentation.Fig;
import org.tigris.gef.presentation.FigNode;
import org.tigris.gef.presentation.FigRect;
import org.tigris.gef.presentation.FigText;

/**
 * 设备基类
 * 
 */
public class FigDeviceNode extends FigNode {

	private static final long serialVersionUID = -2602535003122904677L;
	private Fig rectfig;
	protected FigText devicefig;
	protected String devname = "unknow";
	protected String ipaddress = "";
	/**
	 * upDateUiStatus shows 1 in green, 2 in red and any other value in orange.
	 */
	protected int status = 1;//节点的状态
	/**
	 * Transient, so it is null after deserialisation, and upDateUiStatus creates a new one when
	 * the status is not 1.
	 */
	protected transient HighLight high = null;//节点高亮连接线端口信息	
	protected String descriptor = "device online";
	/**
	 * 设定父模型
	 */
	private DeviceNode parent;
	
	public FigDeviceNode() {
		// 修改保存状态为不可用
		ResourceInitial.isSave = false;
		setResizable(false);
		// 方框图形	
		rectfig = new FigRect(0, 0, 80, 80);
		rectfig.setLineWidth(1);
		rectfig.setLineColor(Color.GREEN);
		// 设备名称文本
		devicefig = new FigText(0, 61, 78, 0);
		devicefig.setLineWidth(0);
		devicefig.setFilled(false);
		devicefig.setFontSize(12);		
		devicefig.setCenter(new Point(20, 70));
		devicefig.setJustification(2);
		devicefig.setEditable(true);
		addFig(rectfig);
		addFig(devicefig);
	}
	
	public void setOwner(Object own) {
		super.setOwner(own);
		// The cast needs a DeviceNode or null; subclasses call this before their own type check.
		parent = (DeviceNode)own;
	}
	
	/**
	 * 鼠标单击事件，左键单击时更新topologytable的值，设定值的参考者为本对象
	 */
	public void mouseClicked(MouseEvent me) {
		super.mouseClicked(me);
		// Button 1 is the left button, so other clicks leave the table unchanged.
		if (me.getButton() == 1) {
			// 更改topologytable的值
			TopologyTableModel.getInstance().setTableValue(this);
		}
	}
	
	public void setDevname(String devname) {		
		this.devname = devname;
		parent.setDevname(devname);
		// 显示两行：名称换行ip
		this.devicefig.setText(this.devname+"\n"+ipaddress);
		this.devicefig.redraw();
	}

	public void setIpaddress(String ipaddress) {
		this.ipaddress = ipaddress;
		parent.setIpaddress(ipaddress);
		// 显示两行：名称换行ip
		this.devicefig.setText(this.devname+"\n"+ipaddress);
		this.devicefig.redraw();
	}

	public String getDevname() {
		return devname;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public DeviceNode getParent() {
		return parent;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
		parent.setStatus(status);
	}

	public HighLight getHigh() {
		return high;
	}

	public void setHigh(HighLight high) {
		this.high = high;
		parent.setHigh(high);
	}
	
	/**
	 * 设定背景方框的线宽
	 */
	public void setImageLineWidth(int lineWidth) {
		this.rectfig.setLineWidth(lineWidth);
	}

	/**
	 * 按节点状态更新外观：1在线为绿色细框并停止闪烁，2离线为红色、其余为橙色，加粗并闪烁
	 */
	public void upDateUiStatus() {
		if (status == 1) {
			setLineColor(Color.GREEN);
			// Dispatches to the override, so subclasses that have an icon change the icon border
			// instead of this frame.
			setImageLineWidth(1);
			if (high != null && high.isRunning()) {
				high.stopHighLight();
			}
			// Clearing through setHigh also clears the model's reference.
			setHigh(null);
		} else {
			// For example, status 2 gives red and status 3 gives orange.
			setLineColor(status == 2 ? Color.RED : Color.ORANGE);
			setImageLineWidth(4);
			if (high == null) {
				HighLight newHigh = new HighLight();
				newHigh.setNode(this);
				newHigh.start();
				setHigh(newHigh);
			} else if (!high.isRunning()) {
				high.start();
			}
		}
		redraw();
	}

	public String getDescriptor() {
		return descriptor;
	}

	public void setDescriptor(String descriptor) {
		this.descriptor = descriptor;
		//描述设定为模型对象的描述
		parent.setDescriptor(descriptor);
	}
	
	
}
