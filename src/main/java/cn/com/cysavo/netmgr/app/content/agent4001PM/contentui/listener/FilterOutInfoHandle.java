/*
 * Handles the filter output pane. A source change reloads that source's programs, apply sends the
 * filter settings to the bean's producer and shows the result, and refresh asks the producer to
 * reload. Each action does nothing while the pane has no bean, and the pass-program list is used
 * only while the pane's switch is enabled.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.FilterOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class FilterOutInfoHandle implements FilterOutInfoHandleIF{
	private PM4001FilterInfoPane pane = null;  
	private PropertySet languageSet=null;
	
	public FilterOutInfoHandle(PM4001FilterInfoPane pane) {
		super();
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void switchStateChange() {
		
	}

	@Override
	public void sourceChange() {
		PM4001FilterInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			boolean switchEnable = pane.isSwitchEnable();
			// With the switch off, a source change is ignored and the displayed program list stays
			// as it is.
			if (switchEnable) {
				int source = pane.getFilterSource();
				PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.getFilterProgramInfos(source);
				pane.displayFilterProgramInfos();
			}
		}
	}

	@Override
	public void applyAction() {
		PM4001FilterInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			String s = null;
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			int functionSwitch = pane.getFilterFunctionSwitch();
			int filterSource = pane.getFilterSource();
			String filterOutBitRate = pane.getFilterOutBitRate();
			// Read even when the switch is off, but then not sent.
			int[] passProgramInfos = pane.getPassProgramInfos();
			boolean switchEnable = pane.isSwitchEnable();
			if (switchEnable) {
				s = producerIF.sinkFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, passProgramInfos);
			}else {
				// With the switch off, null replaces the pass-program list, so only the function
				// switch, the source and the bit rate are sent.
				s = producerIF.sinkFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, null);
			}
			setResult(s);
			
		}
	}

	@Override
	public void refreshAction() {
		PM4001FilterInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Unlike the CI handler's refresh, this does not redraw the pane itself.
			producerIF.refreshFilterOutInfo();
		}
	}
	
	/**
	 * Each known code shows a localized message; the code "OutBitRate Error" is looked up under
	 * the key "Out BitRate Error". Null or an unknown code shows nothing.
	 */
	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}else if ("OutBitRate Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Out BitRate Error"), languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}

}
