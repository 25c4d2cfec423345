/*
 * Applies one IPTV channel's output port settings, but only after checking that every program in
 * the pane's output list matches an input program with the same channel and original program
 * number. When the check passes, the enable flag, multicast IP, UDP port and target MAC go to the
 * multicast handler for the pane's selected channel. When it fails, a warning names the unmatched
 * program and its channel. getApplyFlag leaves the last examined program's names in two fields,
 * which applyAction reads right after it returns.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpOutPortHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IpOutPortHandle implements IpOutPortHandleIF{
	
	private Logger logger = Logger.getLogger(this.getClass());
	private  IpOutPortInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Service and channel name of the output program examined last by getApplyFlag; after a failed
	 * check they name the program that had no match.
	 */
	private String outServiceName = null;
	private String outChannelName = null;
	
	public IpOutPortHandle(IpOutPortInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyAction() {
		IpOutUni_MultiDisposeIF multicastHandleIF = pane.getMulticastHandleIF();
		int enable = pane.getEnable();
		String multicastIp = pane.getMulticastIp();
		String multicastUdpPort = pane.getMulticastUdpPort();
		String targetMac = pane.getTargetMac();
		
		// Pane values are read before this check, so they are gathered even when the check fails
		// and nothing is sent.
		boolean applyFlag = getApplyFlag();
		logger.info("applyFlag = " + applyFlag);
		if(applyFlag){
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			int channel = iptvChnInfo.getChannel();
			
			int result = multicastHandleIF.applyIptvChnInfo(channel, enable, multicastIp, multicastUdpPort, targetMac);
			setResult(result);
		}else if(outServiceName != null && outChannelName != null){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("In")
				+" " +  outChannelName +" " +languageSet.getLanProperty("In Channel Not Find")+" " + outServiceName
				+ " " + languageSet.getLanProperty("Program"),
				languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}	
	}
	
	private void setResult(int result){
		// Success only logs, and the pane stays open, unlike the DVB dialog.
		if(result == 0){
			logger.info("apply channel Infos successfully");
		}else if(1 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(2 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if(11 == result){
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	/*检查每个输出节目是否都能在输入节目中找到（通道号和原节目号都相同）*/
	private boolean getApplyFlag(){
		ChannelMapping chnMapping = pane.getChnMapping();
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		logger.info("inProgramInfos's size = " + inProgramInfos.size());
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
		PM4001ProgramListBean inProgramInfo;
		PM4001ProgramListBean outProgramInfo;
		int inChannel;
		int inOldPn;
		int outChannel;
		int outOldPn;
		boolean applyFlag = true;
		// Example: an output program on channel 2 with original number 5 passes only if some input
		// program has channel 2 and number 5. The inner loop stops at the first match, and the
		// outer loop stops at the first output program with none. An empty output list returns
		// true, while an empty input list makes any output program fail.
		for(int i = 0; i < outProgramInfos.size(); i++){
			applyFlag = false;
			// Elements of both vectors must be PM4001ProgramListBean, or these casts throw
			// ClassCastException.
			outProgramInfo = (PM4001ProgramListBean)outProgramInfos.get(i);		
			outChannel = outProgramInfo.getChannel();	
			outOldPn = outProgramInfo.getOld_programNumber();
			outServiceName = outProgramInfo.getService_name();	
			outChannelName = chnMapping.getChannelString(outChannel);
			for(int j = 0; j < inProgramInfos.size(); j++){
				inProgramInfo = (PM4001ProgramListBean)inProgramInfos.get(j);	
				inChannel = inProgramInfo.getChannel();
				inOldPn = inProgramInfo.getOld_programNumber();
				if(outChannel == inChannel && outOldPn == inOldPn){	
						applyFlag = true;
						break;
				}else{
					applyFlag = false;
				}
			}
			if(applyFlag == false)
				break;
		}
		return applyFlag;
	}
}
