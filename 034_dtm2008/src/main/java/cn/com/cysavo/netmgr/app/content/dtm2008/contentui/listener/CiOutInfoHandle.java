/*
 * Connects the CI output pane's apply and refresh actions to the bean's producer. Apply sends each
 * channel's slot program numbers in turn and shows a dialog on success. Refresh asks the producer
 * to reload CI output info. Both do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.CiOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JOptionPane;

public class CiOutInfoHandle implements CiOutInfoHandleIF {
	private DTM2008CiOutputInfoPane pane = null;
	private PropertySet languageSet = null;

	public CiOutInfoHandle(DTM2008CiOutputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyCiInfo() {
		DTM2008CiOutputInfoBean bean = this.pane.getCiOutputInfoBean();
		if (bean != null) {
			String s = null;
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();

			Vector<CiOutputInfo> ciOutputInfos = bean.getCiOutputInfos();
			// Channels are sent one at a time; a channel of -1 is skipped, and the first result
			// other than "success" stops the loop, so later channels are not sent.
			for (CiOutputInfo ciOutputInfo : ciOutputInfos) {

				int channel = ciOutputInfo.getChannel();
				if (channel == -1) {
					continue;
				}

				int[] slotPns = pane.getCiOutputInfoPane(channel).getSlotPns();
				s = producerIF.sinkCiOutInfo(channel, slotPns);
				if (!s.equals("success"))
					break;
			}
			// Only the last result reaches setResult, so the success dialog appears only when
			// every sent channel succeeded; if no channel was sent, s stays null and nothing is
			// shown.
			this.setResult(s);
		}
	}

	@Override
	public void refreshCiInfo() {
		DTM2008CiOutputInfoBean bean = pane.getCiOutputInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshCiOutputInfo();
		}
	}

	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} 
	}

}
