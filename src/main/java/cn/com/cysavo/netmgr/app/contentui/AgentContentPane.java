/*
 * Swing panel tied to an AgentContentBean: the bean-taking constructor stores the bean and
 * registers this panel with it through setUI before displaying its values.
 */
package cn.com.cysavo.netmgr.app.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

import javax.swing.JPanel;

public class AgentContentPane extends JPanel{

	public static final long serialVersionUID = 46598781231433459L;
	private AgentContentBean bean = null;
	
	public AgentContentPane() {
		
	}
	
	public AgentContentPane(AgentContentBean bean){
		this();
		this.bean = bean;
		bean.setUI(this);
		this.displayBeanValue();
	}
	
	private void displayBeanValue(){
		
	}
	
	public static void main(String[] args){
		
	}

	/**
	 * Unlike the constructor, setBean does not call setUI, so the bean is not told about this
	 * panel.
	 */
	public void setBean(AgentContentBean bean){
		this.bean = bean;
	}

}
