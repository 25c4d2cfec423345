/*
 * Handles the BISS pane's actions. Apply reads the mode, source and descramble program numbers
 * from the pane, sends them through the bean's producer and shows a localized dialog for the
 * reply. Refresh asks the producer to reload, mode changes switch the visible card, and source
 * changes reload the program list. Every action that needs the producer does nothing while the
 * pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000BissInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.BissInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BissInfoHandle implements BissInfoHandleIF {
	
	private P5000BissInfoPane pane = null;
	private PropertySet languageSet = null;

	// 发送下去的BISS 1的Key
	private String biss1Key = null;
	
	//Biss E的Key值
	private String bissEKey = null;
	
	//Biss E 的ID值
	private String bissEId = null;
	
	public BissInfoHandle(P5000BissInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applyAction() {
		P5000BissInfoBean bean = pane.getBissInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			int bissMode = pane.getBissMode();
			// This must run before sinkBissInfo so the key fields hold current pane values. For a
			// mode other than 1 or 2 no field is refreshed, so whatever an earlier apply stored is
			// sent.
			fillBissValueBy(bissMode);
			int bissSource = pane.getBissSource();
			int[] programs = pane.getDescramblePrograms();
			String s = producer.sinkBissInfo(bissMode, biss1Key, bissEId, bissEKey, bissSource, programs);
			setResult(s);
		}
	}

	/**
	 * Mode 1 reads only the BISS 1 key, and mode 2 reads the E ID and E key. Each field changes
	 * only in its own mode and otherwise keeps its last value, starting as null.
	 */
	private void fillBissValueBy(int bissMode) {
		if(bissMode == 1){
			biss1Key = pane.getBiss1Key();
		}else if(bissMode == 2){
			bissEId = pane.getBissEId();
			bissEKey = pane.getBissEKey();
		}
		
	}

	@Override
	public void refreshAction() {
		P5000BissInfoBean bean = pane.getBissInfoBean();
		if(bean!=null){
			P5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshBissInfo();
		}
	}

	@Override
	public void bissModeChange(int mode) {
		// Each of modes 0, 1 and 2 selects a card by name. The source pane is hidden only for mode
		// 0, the password is cleared only for modes 1 and 2, and any other value changes nothing.
		switch(mode){
		//Biss 0 mode
		case 0:
			pane.showBissInfoUi("card with biss0 pane");
			pane.getProgramSourcePane().setVisible(false);
			break;
		//Biss 1 mode
		case 1:
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with biss1 pane");
			pane.getProgramSourcePane().setVisible(true);
			break;
		//Biss E mode
		case 2:
			pane.clearPasswordBy(mode);
			pane.showBissInfoUi("card with bissE pane");
			pane.getProgramSourcePane().setVisible(true);
			break;
		}
	}

	/**
	 * "success" shows a plain message, and the other eight recognised replies show a warning with
	 * the localized "Warning" title. An unrecognised or null reply shows nothing.
	 */
	public void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("LangLengthError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Lang Length Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("audioLevelError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Audio Level Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss 1 Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss 1 Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E Key Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E Key Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss E ID Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss E ID Len Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Biss Hex Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Biss Hex Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	public void sourceStateChanged() {
		int channel = pane.getBissSource();
		int curBissSource = pane.getCurBissSource();
		// program源改变了
		if (channel != curBissSource) {
			P5000BissInfoBean bean = pane.getBissInfoBean();
			if(bean!=null){
				P5000ContentBeanProducer producer = bean.getProducer();
				// The producer reloads for the new channel before the pane displays the list. The
				// current source is recorded last and only when a bean exists, so a change seen
				// without a bean is retried on the next event.
				producer.getBissProgramInfos(channel);
				pane.displayBissProgramInfos();
				//更新当前的源
				pane.setCurBissSource(channel);
			}
		}
	}
}
