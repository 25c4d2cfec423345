/*
 * Main editor panel. A horizontal split puts the shared category tree on the left and a vertical
 * split on the right, which holds the graph above and the property table below. Most accessors
 * delegate to the JGraph stored in _graph, or to its editor, so init must run before them. The
 * panel registers itself as the graph's mode listener, but does nothing on mode changes.
 */
package com.obrinia.topology.ui;

import com.obrinia.topology.jtable.TopologyTablePropertyPanel;
import com.obrinia.topology.jtree.DynamicTreeDemo;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.EtchedBorder;

import org.tigris.gef.event.ModeChangeEvent;
import org.tigris.gef.event.ModeChangeListener;
import org.tigris.gef.graph.GraphEdgeRenderer;
import org.tigris.gef.graph.GraphModel;
import org.tigris.gef.graph.GraphNodeRenderer;
import org.tigris.gef.graph.presentation.JGraph;

/**
 * 拓扑左侧栏效果
 */
public class TopologyPanel extends JPanel implements Cloneable, ModeChangeListener {
	
	private static final long serialVersionUID = 2925421247717616278L;

	/**
	 * Stays null until init runs; every graph accessor below dereferences it.
	 */
	protected JGraph _graph;
	
	protected JPanel _mainPanel = new JPanel(new BorderLayout());
	
	protected JPanel _graphPanel = new JPanel(new BorderLayout());
	
	/**
	 * 放大镜
	 */
	private double magnitude = 1.0;

	/**
	 * 拓扑分类树
	 */
	private DynamicTreeDemo dynamicTree = DynamicTreeDemo.getInstance();
	
	/**
	 * 拓扑属性单（暂时用表格实现）
	 */
	private TopologyTablePropertyPanel _propertyPanel = new TopologyTablePropertyPanel();
	/**
	 * Both split panes are fields, so calling init again reuses them and replaces their components
	 * rather than creating new ones.
	 */
	private JSplitPane splitV = new JSplitPane();
	private JSplitPane splitH = new JSplitPane();

	public TopologyPanel() {
		init(new JGraph());
	}

	/**
	 * @param init_later 是否稍后再加入设计图
	 */
	public TopologyPanel(boolean init_later) {
		// With init_later true, no layout is built and _graph stays null, so the caller must
		// invoke init() or init(jgraph) before using the graph accessors.
		super();
		if (!init_later) {
			init(new JGraph());
		}
	}

	/**
	 * @param gm 图形模型
	 */
	public TopologyPanel(GraphModel gm) {
		super();
		// init must come first, because setGraphModel dereferences _graph.
		init(new JGraph());
		setGraphModel(gm);
	}

	public void init() {
		init(new JGraph());
	}

	/**
	 * 初始化界面
	 * @param jgraph 设计视图
	 */
	public void init(JGraph jgraph) {
		// The divider positions below are in pixels: 400 down from the top for the graph, and 220
		// from the left for the tree.
		_graph = jgraph;
		setLayout(new BorderLayout());
		// set JSplitPane V
		splitV.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitV.setOneTouchExpandable(true);
		splitV.setDividerLocation(400);
		splitV.setTopComponent(_graph);
		splitV.setBottomComponent(_propertyPanel);
		// set JSplitPane H
		splitH.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		splitH.setOneTouchExpandable(true);
		splitH.setDividerLocation(220);
		splitH.setRightComponent(splitV);
		splitH.setLeftComponent(dynamicTree);
		// mainPanel 内显示该splitH
		splitH.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		_mainPanel.add(splitH, BorderLayout.CENTER);
		// 添加 mainPanel
		this.add(_mainPanel, BorderLayout.CENTER);
		this.setSize(300, 250);
		// Registration happens only here, so a graph set later through setGraph gets no listener.
		_graph.addModeChangeListener(this);
	}

	public JGraph getGraph() {
		return _graph;
	}

	public GraphEdgeRenderer getGraphEdgeRenderer() {
		return _graph.getEditor().getGraphEdgeRenderer();
	}

	public GraphModel getGraphModel() {
		return _graph.getGraphModel();
	}

	public GraphNodeRenderer getGraphNodeRenderer() {
		return _graph.getEditor().getGraphNodeRenderer();
	}

	/**
	 * Only the field changes; the split pane still shows the graph given to init. Call
	 * init(jgraph) to place a new graph on screen and register the listener.
	 */
	public void setGraph(JGraph jgraph) {
		_graph = jgraph;
	}

	public void setGraphEdgeRenderer(GraphEdgeRenderer ger) {
		_graph.getEditor().setGraphEdgeRenderer(ger);
	}

	public void setGraphModel(GraphModel gm) {
		_graph.setGraphModel(gm);
	}

	public void setGraphNodeRenderer(GraphNodeRenderer gnr) {
		_graph.getEditor().setGraphNodeRenderer(gnr);
	}
	
	@Override
	public void setVisible(boolean isBool) {
		super.setVisible(isBool);
	}
	
	/**
	 * Mode change events are received but ignored.
	 */
	public void modeChange(ModeChangeEvent mce) {
	}

	/**
	 * The value is only stored here; nothing in this class applies it to the graph's scale.
	 */
	public double getMagnitude() {
		return magnitude;
	}

	public void setMagnitude(double magnitude) {
		this.magnitude = magnitude;
	}
}
