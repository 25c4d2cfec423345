/*
 * Starts multiplexing on the pane's current output channel when an action fires. getMuxFlag first
 * checks that each carried-over output program still has a matching input program. If the check
 * passes, the output settings are collected from the pane, the CA-removal choice is stored on the
 * bean, the producer's startMux is called, and its status string is shown as a dialog. If it
 * fails, a warning names the channel and service that getMuxFlag left in fields, so getMuxFlag has
 * to run before the warning reads them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.Agent3000MXChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyMuxInfoListener implements ActionListener {

	public ApplyMuxInfoListener(MX3000MuxInfoPane pane) {
		this.pane=pane;
		languageSet=PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent event) {
		logger.info("Start Multiplexer");
        MX3000MuxInfoBean bean = pane.getMuxInfoBean();
        // With no mux bean the click does nothing and shows no dialog.
        if (bean != null) {
            MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
            int outChannel = muxOutChnProgramInfo.getOutChannel();
            MX3000ContentBeanProducer producerIF = bean.getProducer();
            
            // The input/output check runs before any settings are read, so a failed check never
            // reaches startMux.
            boolean muxFlag=getMuxFlag();
            logger.info("muxFlag = " + muxFlag);
            if (muxFlag) {
                String tsId = pane.getTsId();
                int packageLength = pane.getPackageLength();              
				String outBitRate = pane.getOutBitRate();
				boolean isInsertSDT = pane.isInsertSDT();
				boolean isInsertNIT = pane.isInsertNIT();
				boolean isRemoveCa=pane.isCaEraseSelected();
				// The checkbox state becomes 1 or 0 and is stored on the bean before startMux is
				// called.
				int delCa = isRemoveCa?1:0;
				bean.setDelCa(delCa);
				String result = producerIF.startMux(outChannel, tsId, packageLength, outBitRate,isInsertSDT,isInsertNIT);
				setResult(result);			
            } else {
                // Both names come from the output program where getMuxFlag stopped. The warning is
                // skipped if either is null, e.g. when that program has no service name.
                if (outChannelName != null && outServiceName != null) {
                    JOptionPane.showMessageDialog(
                            AgentsMgrUIFrame2.mainFrame,
                            languageSet.getLanProperty("In") + " " + outChannelName + " "
                                    + languageSet.getLanProperty("In Channel Not Find") + " " + outServiceName + " "
                                    + languageSet.getLanProperty("Program"), languageSet.getLanProperty("Warning"),
                            JOptionPane.WARNING_MESSAGE);
                }
            }
        }
	}
	
	/**
	 * Maps the producer's status string to a dialog. "success" shows an information message, and
	 * five known error codes each show a localized warning. A null result or any other string
	 * shows nothing.
	 */
	private void setResult(String result) {
		if (result != null) {
			if ("success".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Multiplexer Successfully"));
			} else if ("device dead".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Device Dead"), languageSet
								.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if ("nullError".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if ("Number Format Error".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if ("Out TS ID Error".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Out TS ID Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} 
			else if ("bitRateError".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Out BitRate Error For 3000MX"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}

	}
	
	/**
	 * Returns true when there are no output programs, or when every non-new output program has a
	 * matching input program. New programs are skipped.
	 */
	private boolean getMuxFlag(){
        // Starting at true means an empty output list passes the check.
        boolean muxFlag=true;
        Vector<ProgramListBean> inProgramInfos=pane.getInProgramInfos();
        Vector<ProgramListBean> outProgramInfos=pane.getOutProgramInfos();
        Agent3000MXChannelPNMapping mxChannelPnMapping =pane.getChannelMapping();
        logger.info("mxInProgramInfos's size = " + inProgramInfos.size());
        logger.info("mxOutProgramInfos's size = " + outProgramInfos.size());
        for(int outIndex  = 0; outIndex < outProgramInfos.size(); outIndex ++) {
            // Reset for each output program, so only the current program decides whether the
            // search continues. With an empty input list, a non-new output program leaves this
            // false and the search stops.
            muxFlag=false;
            ProgramListBean mxOutProgramInfo = outProgramInfos.get(outIndex);
            boolean isNewProgram=mxOutProgramInfo.getIs_new_program();
            if(isNewProgram) {
                muxFlag=true;
                continue;
            }
            int outChannel = mxOutProgramInfo.getChannel();
            int outOldPn = mxOutProgramInfo.getOld_programNumber();
            // Stored in fields before the search, so when the loop breaks they identify the
            // unmatched program for the warning in actionPerformed.
            outServiceName = mxOutProgramInfo.getService_name();
            outChannelName =mxChannelPnMapping.getChannelName(outChannel);
            for (int inIndex  = 0; inIndex < inProgramInfos.size(); inIndex ++) {
                ProgramListBean mxInProgramInfo = inProgramInfos.get(inIndex);
                int inChannel = mxInProgramInfo.getChannel();
                int inOldPn = mxInProgramInfo.getOld_programNumber();
                // A match needs both the same channel and the same old program number. For
                // example, an output on channel 1 with old number 101 matches an input on channel
                // 1 with number 101, but not one on channel 2 with number 101.
                if(outChannel == inChannel
                        &&outOldPn == inOldPn){
                    muxFlag=true;
                    break;
                }else{
                    muxFlag=false;
                }
            }
            // The first non-new output program without a match ends the check with false.
            if(!muxFlag){
                break;
            }
        }
        return muxFlag;
	}

	private Logger 										logger 				= Logger.getLogger(getClass());
	private MX3000MuxInfoPane 							pane 				= null;
	private PropertySet 								languageSet 		= null;
	/**
	 * Written by getMuxFlag and read by actionPerformed; the values persist across clicks until
	 * the next check overwrites them.
	 */
	private String 										outServiceName;
    private String 										outChannelName;
}
