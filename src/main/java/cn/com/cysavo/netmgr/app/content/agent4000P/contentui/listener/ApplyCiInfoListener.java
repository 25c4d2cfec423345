/*
 * Applies the CI output settings from the pane: it reads the CI source and the two slot program
 * arrays and passes them in one sinkCiInfo call to the producer of the pane's CI bean. A success
 * dialog is shown when the returned string is "success".
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyCiInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private P4000CiOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplyCiInfoListener(P4000CiOutInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	public void actionPerformed(ActionEvent e) {
		logger.info("apply 4000P Ci Info");
		String result = null;
		P4000CiOutputInfoBean bean = pane.getCiInfoBean();
		// With no bean loaded the click does nothing, not even a message.
		if(bean != null){
			AgentPContentBeanProducer producerIF = bean.getProducerIF();
			int ciSource = pane.getCISource();
			byte[] slot1Pns = pane.getSlot1Programs();
			byte[] slot2Pns = pane.getSlot2Programs();
			result = producerIF.sinkCiInfo(ciSource, slot1Pns, slot2Pns);
			setResult(result);
		}
	}
	
	private void setResult(String result){
		// Only the exact string "success" gives feedback; null or any other result shows no
		// dialog.
		if("success".equals(result)){
			// The dialog text is looked up through the language property set.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submit successfully");
		}
	}

}
