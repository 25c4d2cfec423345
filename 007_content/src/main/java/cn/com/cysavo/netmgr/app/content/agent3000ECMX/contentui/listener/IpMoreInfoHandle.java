/*
 * Carries out the IP-output pane's actions through the bean's producer: submitting output stream
 * settings, refreshing them and opening the multicast settings dialog. Submitting reads every
 * value from the pane and passes them in one producer call. Result dialogs are shown only when the
 * caller asks for them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class IpMoreInfoHandle {
	private ECMX3000IpMoreInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpMoreInfoHandle(ECMX3000IpMoreInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when the pane has no bean; otherwise returns the producer's status. Type 1
	 * suppresses the result dialog, and the factory's batch step uses it for its first attempt.
	 */
	public int applyIpMoreInfos(int type) {

		int result = -1;
		ECMX3000IpMoreInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			ECMX3000ContentBeanProducer producer = bean
					.getProducerIF();
			
			String outTtl = pane.getOutTtl();
			int outProtocol = pane.getOutProtocol();
			String outStreamIp = pane.getOutStreamIp();
			int outTppu = pane.getOutTppu();
			String outStreamNetmask = pane.getOutStreamNetMask();
			String outStreamGateway = pane.getOutStreamGateway();
			
			int outTos = pane.getOutTos();
			String outGatewayMac = pane.getOutGatewayMac();
			 // The producer receives the values in its own argument order (protocol, IP, TPPU,
			 // netmask, TTL, gateway, TOS, gateway MAC), which differs from the order they are
			 // read above.
			 result = producer.sinkIpMoreOutInfo(outProtocol,
					outStreamIp, outTppu, outStreamNetmask
							, outTtl, outStreamGateway
					, outTos, outGatewayMac);

			if (type != 1) {
				setResult(result);
			}
		}
		return result;

	}

	/**
	 * Shows a dialog only for status 0 (success) or 1 (null-value warning). Any other status
	 * produces no message.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), 2);
		}
	}

	/**
	 * Needs a non-null bean, unlike the other two actions. From the dialog's construction on, the
	 * local name pane refers to the dialog and no longer to the field. The dialog offers three
	 * modes and gets the bean's IP-output disposer and program data before it is shown.
	 */
	public void setMulticastAction() {
		ECMX3000IpMoreInfoBean bean = this.pane.getIpInfoBean();
		String source = ECMX3000ChannelMapping.getInstance().getChannelString(
				2);
		String[] items = { "Off", "All Pass", "Filter" };
		MulticastInfoPane pane = new MulticastInfoPane(
				AgentsMgrUIFrame2.mainFrame, "ec", source, items);
		pane.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
		pane.setIptvInProgramInfos(bean.getIptvInProgramInfos());
		pane.setIpOutIptvInfo(bean.getIpOutIptvInfo());
		pane.setVisible();
	}

	/**
	 * Does nothing without a bean; otherwise the producer performs the refresh.
	 */
	public void refreshIpMoreInfos() {
		ECMX3000IpMoreInfoBean bean = pane.getIpInfoBean();
		if (bean != null) {
			ECMX3000ContentBeanProducer producer = bean
					.getProducerIF();
			producer.refreshIpMoreInfo();
		}
	}
}
