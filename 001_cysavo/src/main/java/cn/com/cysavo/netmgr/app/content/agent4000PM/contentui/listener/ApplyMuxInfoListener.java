/*
 * Applies the multiplexer settings from the mux pane to the device when its action fires.
 * actionPerformed reads the function state, transport stream id and output bit rate from the pane,
 * along with its input and output program lists, and sends the three numbers through the producer
 * of the pane's bean. When the state is 1, getMuxFlag must first find every output program among
 * the inputs; if it fails, a warning names the unmatched program and nothing is sent. setResult
 * turns the returned status code into a message dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

public class ApplyMuxInfoListener implements ActionListener {
	private PM4000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	/**
	 * getMuxFlag sets these two fields to the service name and channel name of the output program
	 * it last checked. After a failed check they name the first output program with no matching
	 * input, and actionPerformed reads them for its warning.
	 */
	private String outServiceName;
	private String outChannelName;
	
	public ApplyMuxInfoListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent event) {
		int status = -1;
		PM4000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducerIF();
			int functionState = pane.getMuxFunctionStatus();
			int tsId = pane.getMuxTsId();
			int outBitRate = pane.getMuxOutBitRate();
			inProgramInfos = pane.getInProgramInfos();
			outProgramInfos = pane.getOutProgramInfos();
			// Only state 1 needs the match check; any other state is sent at once. If the check
			// fails, status stays -1, so setResult shows no second dialog.
			if(functionState == 1) {
				boolean muxFlag = getMuxFlag();
				if(muxFlag) {
					status = producerIF.sinkMuxInfo(functionState, tsId, outBitRate);
				} else if(outChannelName != null && outServiceName != null) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In") + " " + outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") 
							+ " " + outServiceName + " " + languageSet.getLanProperty("Program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
				}
			} else {
				status = producerIF.sinkMuxInfo(functionState, tsId, outBitRate);
			}
			setResult(status);
		}
	}
	
	/**
	 * Returns true only if each output program has an input with the same channel and old program
	 * number. An empty output list returns true. A non-empty output list with an empty input list
	 * returns false, because muxFlag is cleared before an inner loop that then never runs.
	 * Example: outputs (channel 1, pn 5) and (channel 2, pn 7) against inputs holding only (1, 5):
	 * the first matches, the second leaves false, and the loop stops there.
	 */
	private boolean getMuxFlag() {
		boolean muxFlag = true;
		for(int outIndex=0; outIndex<outProgramInfos.size(); outIndex++) {
			muxFlag = false;
			// Elements must be PM4000ProgramListBean; any other ProgramListBean in the list throws
			// ClassCastException here.
			PM4000ProgramListBean outProgramInfo = (PM4000ProgramListBean)outProgramInfos.get(outIndex);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = ChannelMapping.getChannelString(outChannel);
			for(int inIndex=0; inIndex<inProgramInfos.size(); inIndex++) {
				PM4000ProgramListBean pInProgramInfo = (PM4000ProgramListBean)inProgramInfos.get(inIndex);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if(outChannel==inChannel && outOldPn==inOldPn) {
					muxFlag =  true;
					break;
				} else {
					muxFlag = false;
				}
			}
			if(!muxFlag) {
				break;
			}
		}
		return muxFlag;
	}
	
	/**
	 * Only codes 0, 1, 2, 22 and 23 produce a dialog; any other code, including the -1 left when
	 * nothing was sent, is silent.
	 */
	private void setResult(int status) {
		if(status == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multiplexer Successfully"));
		} else if(1 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);  
		} else if(2 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		} else if(23 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		} else if(22 == status) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		}
	}
}
