/*
 * On click, sends a PM4000FilterInfoPane's filter settings to the device through the producer of
 * the pane's bean and reports the outcome in a dialog. The pane supplies function state, source
 * and output bit rate. Whether the pass-program bytes are included depends on the pane's control
 * checkbox. Three result strings map to a success message or to one of two warnings.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private PM4000FilterInfoPane pane = null;

	private PropertySet languageSet = null;
	
	private JCheckBox jcbControl;

	public ApplyFilterInfoListener(PM4000FilterInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The checkbox is fetched once at construction, so the pane must already have created it
		// before this listener is built.
		jcbControl = pane.getJcbControl();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("Apply 4000PM Filter Info");
		// 命令下发的结果
		String s = null;
		PM4000FilterInfoBean bean = pane.getFilterInfoBean();
		// Without a bean nothing is sent and no dialog appears.
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int filterFunctionState = pane.getFilterFunctionState();
			int filterSource = pane.getFilterSource();
			int filterOutBitRate = pane.getFilterOutBitRate();
			// When unchecked, null goes in place of the pass-program bytes; when checked, they are
			// read from the pane, so the pass list is only gathered when it will be sent.
			if(!jcbControl.isSelected()){
				s = producerIF.sinkFilterInfo(filterFunctionState,
						filterOutBitRate, filterSource, null);
			}else {
				byte[] passProgramInfos = pane.getPassProgramInfos();
				s = producerIF.sinkFilterInfo(filterFunctionState,
						filterOutBitRate, filterSource, passProgramInfos);
			}
			setResult(s);
		}
	}

	/**
	 * <p>
	 * 根据命令下发结果，显示操作提示框
	 * 
	 * @param s
	 *            命令下发结果
	 */
	private void setResult(String s) {

		// Only "success", "nullError" and "OutBitRate Error" produce a dialog, the last two as
		// warnings; any other string, including null, shows nothing.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("OutBitRate Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Out BitRate Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
