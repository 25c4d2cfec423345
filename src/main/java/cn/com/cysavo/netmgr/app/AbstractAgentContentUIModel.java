/*
 * Pairs an agent's content model with a list of Swing panels, handing panel j to content bean j.
 * Panels must already be in contentPanes when setContentModel is called, because the coupling runs
 * once, inside that setter, over however many panels exist at that moment.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.local.content.AgentContentModel;

import java.util.Vector;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class AbstractAgentContentUIModel {
	protected Logger logger = Logger.getLogger(getClass());
	
	protected Vector<JPanel> contentPanes = new Vector<JPanel>();
	protected AgentContentModel contentModel;
	protected AgentContentUI contentUI;
	
	public AbstractAgentContentUIModel(AgentContentUI cntUI){
		this.contentUI = cntUI;
	}
	
	public void setContentModel(AgentContentModel contentModel) {
		this.contentModel = contentModel;
		this.coupleBeansWithUI();
	}
	
	public int getUiQuantity(){
		return contentPanes.size();
	}
	
	public synchronized JPanel getUIComponentAt(int index){
		return contentPanes.elementAt(index);
	}
	
	private synchronized void coupleBeansWithUI(){
		this.logger.info("coupleBeansWithUI " + this.getUiQuantity());
		int i = this.getUiQuantity();
		// The loop runs over the panel count, not the bean count, so the model must hold at least
		// as many beans as there are panels; with no panels nothing is coupled.
		for (int j = 0; j < i; j++)
			this.contentModel.getContentBeanAt(j).setUI(this.getUIComponentAt(j));
	}

	public AgentContentUI getContentUI() {
		return contentUI;
	}

	public AgentContentUI getCntUI() {
		return contentUI;
	}

	public Vector<JPanel> getContentPanes() {
		return contentPanes;
	}

	public void setContentPanes(Vector<JPanel> contentPanes) {
		this.contentPanes = contentPanes;
	}

}
