/*
 * Submits a multiplex configuration when the mux button fires, and reacts to changes of the CA
 * option, both through the producer and CA handler held by the pane's mux info bean. Device types
 * 1112 to 1114 first confirm that every output program still has a source in the input list, then
 * send packet size, TS id and the program mux. Device type 1811 instead sends one output channel's
 * TS id, CA flag and table insertion flags. Nothing happens when the pane has no bean, and other
 * device types are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Agent3000TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class MuxProgramListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private TM3000MuxInfoPane pane = null;
	private TM3000ProgramListBean programListInfo = null;
	private PropertySet languageSet = null;
	private Agent3000TMChannelPNMapping tmChannelPnMapping = null;
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	private String outServiceName;
	private String outChannelName;
	public MuxProgramListener(TM3000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// The input and output program vectors are fetched once here and read by getMuxFlag on
		// each later action.
		inProgramInfos = pane.getInProgramInfos();
		outProgramInfos = pane.getOutProgramInfos();
		tmChannelPnMapping = Agent3000TMChannelPNMapping.getInstance();
	}
	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("start Mux");
		int deviceType = pane.getDeviceType();
		TM3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			TM3000ContentBeanProducerIF producerIF = 
				bean.getProducerIF();
			if (deviceType != -1) {
				switch (deviceType) {
				case 1112:
				case 1113:
				case 1114:
					boolean muxFlag = getMuxFlag();
					logger.info("muxFlag = " + muxFlag);
					
					if (muxFlag) {
						//设置输出包大小和ts id
						producerIF.sinkPrimaryInfo(pane.getPacketSize(),pane.getTsId());
						//networkId固定为1
						String networkId = "1";
						// The mux call reports success as 1. After a three-second pause on the
						// calling thread, only that value brings a success dialog, and other
						// values end silently.
						int i = producerIF.muxPrograms(networkId);
							try {
								Thread.sleep(3 * 1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						if (i == 1) {
							JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
						} 
					} else {
						// getMuxFlag leaves these names at the output program it could not match,
						// so the warning names that program's channel and service.
						if (outChannelName != null && outServiceName != null) {
							JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In") + " " + outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " " + languageSet.getLanProperty("Program"),
									languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
						}						
					}
					
					break;
				case 1811:
					String tsId = pane.getTsId();
					int delCa = pane.getDelCa();
					int insertBAT = pane.isInsertBAT();
					int insertSDT = pane.isInsertSDT();
					int insertNIT = pane.isInsertNIT();
					MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
					int outChannel = muxOutChnProgramInfo.getOutChannel();
					// This path reports success through the string token success rather than an
					// int.
					String s = 	producerIF.sinkMuxOutInfos(outChannel,tsId,delCa,insertBAT,insertSDT,insertNIT);
					if ("success".equals(s)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
					}
					break;
				}
			}	
		
		}
	
	}
	/**
	 * Returns true when each output program has an input program with the same channel and old
	 * program number, and stops at the first output program without one; with no output programs
	 * the result stays true. The inner loop keeps the flag false until a match breaks out, so an
	 * empty input list fails the first output program.
	 */
	private boolean getMuxFlag() {
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		boolean showSdtFlag = true;
		for (int i=0; i<outProgramInfos.size(); i++) {
			showSdtFlag = false;
			programListInfo = (TM3000ProgramListBean)outProgramInfos.get(i);
			int outChannel = programListInfo.getChannel();
			int outOldPn = programListInfo.getOld_programNumber();
			outServiceName = programListInfo.getService_name();
			outChannelName = tmChannelPnMapping.getChannelName(outChannel);
			for (int j=0; j<inProgramInfos.size(); j++) {
				programListInfo = (TM3000ProgramListBean)inProgramInfos.get(j);
				int inChannel = programListInfo.getChannel();
				int inOldPn = programListInfo.getOld_programNumber();
				if (inChannel == outChannel && inOldPn == outOldPn) {
					showSdtFlag = true;
					break;
				} else {
					showSdtFlag = false;
				}
			}
			if (!showSdtFlag) {
				return showSdtFlag;
			}			
		}
		return showSdtFlag;
	}
	public void caItemChange() {
		TM3000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			logger.info("ca item change");
			CaTagDisposeIF caTagDispose = 
				bean.getCaTagDisposeIF();
			MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();		
			boolean isSelected;
			int isCaItemSelected = pane.getDelCa();
			// A delCa of 0 means the CA item is unselected and any other value means selected; the
			// UI's filter PIDs are refreshed after the handler has applied the change.
			if (isCaItemSelected == 0) {
				isSelected = false;
			} else {
				isSelected = true;
			}
			caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
			pane.updateFilterPid2UI();
		}
	}	
}
