/*
 * Lets the multiplexer pane send its input-source selection to the device and reload input data.
 * Both operations go through the producer held by the pane's mux info bean, and both do nothing
 * while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class PlusInputSourceHandle {
	private TM3000PlusMuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public PlusInputSourceHandle(TM3000PlusMuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * @param type
	 *            1 suppresses the success message
	 */
	public int applyInputSource(int type) {
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		int result = -1;
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			int deviceType = pane.getDeviceType();
			int inputSource = pane.getInputSource();
			int multiplexer = pane.getMultiplexer();

			int mxMainChannel = pane.getMXMainChannel();
			switch (deviceType) {
			case 1201: {
				result = producer.sinkHas_MainChannel_InputSourceInfo(inputSource, multiplexer, mxMainChannel);
				break;
			}
			}
			if (type != 1 && result != -1) {
				if (result == 0) {
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
							languageSet.getLanProperty("Submit Successfully"),
							languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
				}
			}
		}
		return result;

	}

	public void refreshInputSource() {
		// Asks the producer to reload input information.
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = pane.getMuxInfoBean();
		if (tm3000PlusMuxInfoBean != null) {
			TM3000PlusContentBeanProducer producer = tm3000PlusMuxInfoBean.getProducer();
			producer.refreshInputInfo();
		}
	}
}
