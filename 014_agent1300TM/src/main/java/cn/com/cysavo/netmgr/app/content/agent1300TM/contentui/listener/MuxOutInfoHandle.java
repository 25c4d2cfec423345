/*
 * Handles the mux output pane's submit, refresh and CA-option actions through the mux bean's
 * producer and CA handler. The submit path collects the pane's TS ID, CA-removal flag, BAT/SDT/NIT
 * insert flags and output channel, sends them to the producer, and maps the returned code to a
 * dialog. A change to the CA option updates the CA descriptors of the current output channel and
 * then the pane's filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxOutInfoHandle implements MuxOutInfoHandleIF {

	private Logger logger = Logger.getLogger(getClass());
	private TM1300MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Reassigned from the bean on every muxAction.
	 */
	private TM1300ContentBeanProducer producer = null;

	public MuxOutInfoHandle(TM1300MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void muxAction() {
		String result = null;

		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			String tsId = pane.getTsId();
			int delCa = pane.getDelCa();
			int insertBAT = pane.isInsertBAT();
			int insertSDT = pane.isInsertSDT();
			int insertNIT = pane.isInsertNIT();
			MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
			// getOutChannel is called with no null check, so the pane must hold channel info
			// whenever it holds a mux bean.
			int outChannel = muxOutChnProgramInfo.getOutChannel();
			producer = bean.getProducer();
			result = producer.sinkMuxOutInfos(outChannel, tsId, delCa, insertBAT, insertSDT, insertNIT);

			setResult(result);
		}

	}

	public void refreshAction() {
		// Both trees are cleared before the bean check, so they stay empty when there is no bean
		// to refresh from.
		pane.clearTsInTree();
		pane.clearTsOutTree();

		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshMuxInfo();
		}

	}

	/**
	 * Only "success" gives an information dialog, and the other four known codes give warnings.
	 * Null or any other code shows nothing.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Null Error"), languageSet
						.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Out TS ID Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Out TS ID Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("Out BitRate Error For 5000EC".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For 5000EC") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
		}
	}


	public void caItemChange() {
		TM1300MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null){
			this.logger.info("ca item change");
			CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
			// A delCa of 0 means false and any other value true. This flag tells the CA handler
			// how to treat the descriptors of the current output channel.
			int isCaItemSelected = pane.getDelCa();
			boolean isSelected = isCaItemSelected==0?false:true;
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			pane.updateFilterPid2UI();
		}

	}
}
