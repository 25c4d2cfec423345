/*
 * Panel that shows one content component in its centre and hands that component to an
 * AgentsContentMgrUIModel as its base pane.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.AgentsContentMgrUIModel;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * 面板选项卡
 *
 */
public class Tabbedpane4Textarea extends JPanel {
	private Logger logger = Logger.getLogger(getClass());
	private JComponent currentPane = null;
	private AgentsContentMgrUIModel agentsContentMgrUiModel;

	public Tabbedpane4Textarea() {
		setLayout(new BorderLayout());
	}

	/**
	 * setAgentsContentMgrUiModel must have been called first, because the model is used before the
	 * component is added.
	 */
	public void addContentPane(JComponent content) {
		logger.debug("Add Content Pane");

		currentPane = content;
		agentsContentMgrUiModel.setBasePane(currentPane);
		this.add(content, BorderLayout.CENTER);

	}

	public void setAgentsContentMgrUiModel(
			AgentsContentMgrUIModel agentsContentMgrUiModel) {
		this.agentsContentMgrUiModel = agentsContentMgrUiModel;
	}

	public AgentsContentMgrUIModel getAgentsContentMgrUiModel() {
		return agentsContentMgrUiModel;
	}

	/**
	 * Returns the component from the latest addContentPane call, or null before any call.
	 */
	public JComponent getCurrentContentPane() {
		return this.currentPane;
	}
}
