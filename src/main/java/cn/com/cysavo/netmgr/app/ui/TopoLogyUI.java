/*
 * Panel that fills its whole area with the shared topology view from TopologyOpenApplication and
 * keeps a list of agent content dialogs added by callers.
 */
package cn.com.cysavo.netmgr.app.ui;

import com.obrinia.topology.TopologyOpenApplication;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * 拓扑图UI
 *
 */
public class TopoLogyUI extends JPanel {
	
	private static final long serialVersionUID = 1L;
	private ArrayList<JDialog> agentsCntDialogs = new ArrayList<JDialog>();
	public void addAgentCntDialog(JDialog agentContentDialog)
	{
		agentsCntDialogs.add(agentContentDialog);
	}
	public ArrayList<JDialog> getAgentsCntDialogs() {
		return agentsCntDialogs;
	}
	/**
	 * Replaces the list reference, so dialogs added to the old list are no longer returned by
	 * getAgentsCntDialogs.
	 */
	public void setAgentsCntDialogs(ArrayList<JDialog> agentsCntDialogs) {
		this.agentsCntDialogs = agentsCntDialogs;
	}
	//加载一个拓扑图面板
	public TopoLogyUI() {
		//设置拓扑图面板一直填充整个区域
		setLayout(new BorderLayout());
		add(TopologyOpenApplication.getInstance(),BorderLayout.CENTER);
	}
}
