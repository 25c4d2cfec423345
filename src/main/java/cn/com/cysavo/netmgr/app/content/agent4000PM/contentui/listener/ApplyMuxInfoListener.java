/*
 * Handles the multiplexer pane's apply button: it reads the function state, TS ID, output bit rate
 * and both program lists from the pane, then sends the first three through the producer interface
 * of the pane's bean. With state 1 (mux on), getMuxFlag must first find, for every output program,
 * an input program with the same channel and old program number. If one is missing, nothing is
 * sent and a warning names that program. The producer's result code becomes a dialog in setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 
 * 4000PM Multiplexer Apply Button Listener
 */
public class ApplyMuxInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private ChannelMapping channelMapping = null;
	/**
	 * Replaced from the pane on each apply before getMuxFlag reads them; elements must be
	 * PM4000ProgramListBean, or the casts there throw ClassCastException.
	 */
	private Vector<ProgramListBean> inProgramInfos;
	private Vector<ProgramListBean> outProgramInfos;
	/**
	 * Set by getMuxFlag to the last output program it examined, which on failure is the first
	 * unmatched one; the warning in actionPerformed reads them.
	 */
	private String outServiceName;
	private String outChannelName;

	public ApplyMuxInfoListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("apply 4000PM Mux Info");
		String result = null;
		PM4000MuxInfoBean bean = pane.getMuxInfoBean();
		if( bean != null ){
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int functionState = pane.getMuxFunctionStatus();
			int tsId = pane.getMuxTsId();
			int outBitRate = pane.getMuxOutBitRate();
			inProgramInfos = pane.getInProgramInfos();
			outProgramInfos = pane.getOutProgramInfos();
			
			if( functionState == 1 ){// open mux mode
				boolean muxFlag = getMuxFlag();
				logger.info("muxFlag = "+ muxFlag);
				if( muxFlag ){
					result = producerIF.sinkMuxInfo(functionState, tsId, outBitRate);
				}else{
					// Without a match no sink call is made, so result stays null and setResult
					// shows nothing; this warning is the only feedback.
					if( outChannelName != null && outServiceName != null ){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In") 
								+ " " + outChannelName + " " + languageSet.getLanProperty("In Channel Not Find") 
								+ " " + outServiceName + " " + languageSet.getLanProperty("Program"), 
								languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					}
				}
			}else {// close mux mode
				result = producerIF.sinkMuxInfo(functionState, tsId, outBitRate);
			}
			
			setResult(result);
		}
	}

	private boolean getMuxFlag() {
		channelMapping = pane.getChannelMapping();
		logger.info("inProgramInfos's size = "+ inProgramInfos.size());
		logger.info("outProgramInfos's size = "+ outProgramInfos.size());
		
		// Starts true so an empty output list passes; any output program checked against an empty
		// input list yields false.
		boolean muxFlag = true;
		for( int i=0; i<outProgramInfos.size(); i++ ){// \u9488\u5bf9\u6bcf\u4e00\u4e2a\u8f93\u51fa\u7684\u8282\u76ee
			muxFlag = false;
			PM4000ProgramListBean outProgramInfo = (PM4000ProgramListBean) outProgramInfos.get(i);
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = channelMapping.getChannelString(outChannel);
			// Example: output (channel 2, old number 7) against inputs (1, 7) then (2, 7): the
			// first differs in channel, the second matches both, so the flag is true and the next
			// output program is checked.
			for( int j=0; j<inProgramInfos.size(); j++ ){
				PM4000ProgramListBean pInProgramInfo = (PM4000ProgramListBean) inProgramInfos.get(j);
				int inChannel = pInProgramInfo.getChannel();
				int inOldPn = pInProgramInfo.getOld_programNumber();
				if( outChannel == inChannel && outOldPn == inOldPn ){
					muxFlag = true;
					break;
				}else {
					muxFlag = false;
					continue;
				}
			}
			// Stops at the first unmatched output program so the names set above still describe
			// it.
			if( !muxFlag ) break;
		}
		return muxFlag;
	}

	private void setResult(String result) {
		// Null or unlisted codes show no dialog.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multiplexer Successfully"));
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("TS ID Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("OutBitRate Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error For Mux Of 4000P"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
