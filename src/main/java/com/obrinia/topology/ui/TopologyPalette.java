/*
 * Toolbar that fills itself with commands from its constructor, in separator-split groups: file
 * commands, clipboard commands, delete, print, one node-creation button per device node class, and
 * zoom.
 */
package com.obrinia.topology.ui;

import com.obrinia.topology.CmdDelete;
import com.obrinia.topology.CmdNew;
import com.obrinia.topology.CmdOpen;
import com.obrinia.topology.CmdSave;
import com.obrinia.topology.model.device.Device3000MXNode;
import com.obrinia.topology.model.device.Device3000TMNode;
import com.obrinia.topology.model.device.Device4000PNode;
import com.obrinia.topology.model.device.DeviceInputNode;
import com.obrinia.topology.model.device.DeviceOutputNode;

import org.tigris.gef.base.CmdCopy;
import org.tigris.gef.base.CmdCreateNode;
import org.tigris.gef.base.CmdCut;
import org.tigris.gef.base.CmdPaste;
import org.tigris.gef.base.CmdPrint;
import org.tigris.gef.base.CmdZoom;
import org.tigris.gef.ui.ToolBar;

/**
 * 拓扑设计工具面板
 */
public class TopologyPalette extends ToolBar {
	
	private static final long serialVersionUID = -4414437439881629509L;

	public TopologyPalette() {
		defineButtons();
	}
	
	/**
	 * Every call appends buttons, so calling it again after the constructor adds a duplicate set.
	 */
	public void defineButtons() {
		add(new CmdNew());
		add(new CmdOpen());
		add(new CmdSave());
		
		addSeparator();
		
		add(new CmdCut());
		add(new CmdCopy());
		add(new CmdPaste());
		
		addSeparator();
		
		add(new CmdDelete());
		
		addSeparator();
		
		add(new CmdPrint());
		
		addSeparator();
		
		//自定义的创建节点的命令
		add(new CmdCreateNode(DeviceInputNode.class,
				"DeviceInputNode"));
		// Each CmdCreateNode gets the node class to instantiate plus the string it shows for its
		// button.
		add(new CmdCreateNode(DeviceOutputNode.class,
				"DeviceOutputNode"));
		add(new CmdCreateNode(Device3000MXNode.class,
				"Device3000MXNode"));
		add(new CmdCreateNode(Device3000TMNode.class,
				"Device3000TMNode"));
		add(new CmdCreateNode(Device4000PNode.class,
				"Device4000PNode"));
		
		addSeparator();
		
		// The two factors are reciprocal: 1.25 × 0.8 = 1.0, so one zoom-in followed by one
		// zoom-out returns to the starting scale.
		add(new CmdZoom(1.25));
		add(new CmdZoom(0.8));
	}
	
}
