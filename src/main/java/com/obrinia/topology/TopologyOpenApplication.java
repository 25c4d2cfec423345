/*
 * A single lazily created topology view panel, with the palette to the north and the topology
 * panel in the centre. getInstance builds it on its first call and returns the same panel on every
 * later call.
 */
package com.obrinia.topology;

import com.obrinia.topology.ui.TopologyPalette;
import com.obrinia.topology.ui.TopologyPanel;
import com.obrinia.topology.util.GEFUtil;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 拓扑视图：工具面板在上，拓扑面板（子网树、设计图、属性表）在下
 */
public class TopologyOpenApplication extends JPanel {

	private static final long serialVersionUID = 1L;

	private static TopologyOpenApplication instance;

	private TopologyPanel topologyPanel;

	/**
	 * Private, so getInstance is the only way to create the panel.
	 */
	private TopologyOpenApplication() {
		super(new BorderLayout());
		// 图片与本地化资源须在创建命令按钮和图形之前登记
		ResourceInitial.init();
		topologyPanel = new TopologyPanel();
		add(new TopologyPalette(), BorderLayout.NORTH);
		add(topologyPanel, BorderLayout.CENTER);
		// 空白画布只有图例
		GEFUtil.paint();
	}

	public static TopologyOpenApplication getInstance() {
		if (instance == null) {
			instance = new TopologyOpenApplication();
		}
		return instance;
	}

	public TopologyPanel getTopologyPanel() {
		return topologyPanel;
	}
}
