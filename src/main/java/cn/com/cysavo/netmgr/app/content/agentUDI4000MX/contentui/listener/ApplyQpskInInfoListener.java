/*
 * Turns the QPSK input pane's settings into a submission when its Apply button fires.
 * actionPerformed reads the tuning values, PID mappings, selected program-number mappings and ECM
 * PID bounds from the pane into fields. getPidFilter, which first calls getEcmPidInfos, then
 * merges the PID mappings and a generated ECM range into pidFilters. Both mapping lists are packed
 * into 6-byte records and passed with the tuning values to the producer behind the pane's bean,
 * and the returned status string chooses the dialog shown. The fields are refilled on every click,
 * so getPidFilter relies on actionPerformed having set pidInfos, minEcmPid and maxEcmPid first.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXQPSKInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.EcmPidInfos;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXQPSKInPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyQpskInInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private AgentUDI4000MXQPSKInPane pane = null;

	// 用来设置PID
	private AgentPIDInfoMapping pidInfo = null;

	// 用来设置PSN
	private AgentPNInfoMapping pnInfo = null;

	// 设置ECM
	private EcmPidInfos 		ecmPidInfo = null;

	// 获取到PID
	private Vector<AgentPIDInfoMapping> pidInfos = null;

	// 获取到PSN
	private Vector<AgentPNInfoMapping>  pnInfos =  null;

	// ProgramFilter
	private Vector<ProgramFilterInfo> programFilterInfos = null;

	// ECM
	private Vector<EcmPidInfos> 		ecmPidInfos = new Vector<EcmPidInfos>();

	// PID、ECM
	private Vector<AgentPIDInfoMapping> pidFilters = new Vector<AgentPIDInfoMapping>();
	
	/**
	 * ECM PID bounds copied from the pane on each Apply. getEcmPidInfos treats -1 on either side
	 * and -2 on both sides as special cases, and expands positive bounds into one mapping per PID.
	 */
	private int minEcmPid;
	
	private int maxEcmPid;
	
	public ApplyQpskInInfoListener(AgentUDI4000MXQPSKInPane pane) {
		this.pane = pane;
	}

	/**
	 * Acts only on a JButton whose action command is "Apply"; any other source or command does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		if (object instanceof JButton) {
			if ("Apply".equals(e.getActionCommand())) {
				
				logger.info("Apply QpskIn Info");
				
				Integer s_lnbFrequency;
				Integer s_satFrequency;
				Integer s_symbolRate;
				Integer s_lnbVoltage;
				Integer s_lnb22KHz;
				Integer	tsIdPre;  
			
				// 获取下面的数据
				s_lnbFrequency = pane.getS_lnbFrequency();
				s_satFrequency = pane.getS_satFrequency();
				s_symbolRate = pane.getS_symbolRate();
				s_lnbVoltage = pane.getS_lnbVoltage();
				s_lnb22KHz = pane.getS_lnb22KHz();
				tsIdPre		 = pane.getTsPreference();
				
				pidInfos = pane.getPidInfos();
				pnInfos = pane.getSelectedPNInfos();
				programFilterInfos = pane.getProgramFilterInfos();
				
				// These must be read before getPidFilter runs, because getEcmPidInfos works from
				// these fields rather than asking the pane.
				minEcmPid = pane.getEcmMinPid();
				maxEcmPid = pane.getEcmMaxPid();

				// Each array stays null when its list has no entries, and is passed to the
				// producer as null in that case.
				byte pids[] = null;
				byte pns []	= null;

				//setPIDs
				int pidFilterResult = getPidFilter();
				// A -1 result comes only from getEcmPidInfos when either ECM bound is -1. In that
				// case a warning is shown and nothing is submitted.
				if(pidFilterResult == -1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "ECM Start is not greater than ECM Stop", "Warning",
							JOptionPane.WARNING_MESSAGE);
					return;
				}
				else{
					int size = pidFilters.size();
					if(size != 0){
						// Each mapping becomes 6 bytes: channel, input PID and output PID, each
						// written as its low byte followed by value/256. For example, channel 1,
						// input 8191 and output 256 give 1, 0, (byte)255, 31, 0, 1.
						pids = new byte[size*6];
						for(int i = 0;i < size;i++){
							pidInfo = pidFilters.get(i);
	
					 		int channel = pidInfo.getChannel();
			 				int pidIn   = pidInfo.getOld_pid();
			 				int pidOut  = pidInfo.getNew_pid();
	
			 				pids[6*i] 	 = (byte)(channel & 0xFF);
			 				pids[6*i+1] = (byte)(channel/256);
			 				pids[6*i+2] = (byte)(pidIn &0xFF);
			 				pids[6*i+3] = (byte)(pidIn/256);
			 				pids[6*i+4] = (byte)(pidOut & 0xFF);

						 	pids[6*i+5] = (byte)(pidOut/256);
						}
					}
				}

				// setPNs
				if(pnInfos!= null){
					// pns is built only when the pane returned a non-null, non-empty list. It uses
					// the same 6-byte layout as pids, with program numbers in place of PIDs.
					int size = pnInfos.size();
					logger.info("pnInfos's size = " + size);
	
					if (size != 0) {
						pns = new byte[size * 6];
						
						for(int i = 0;i < size;i++){
							pnInfo = pnInfos.get(i);
							int channel = pnInfo.getChannel();
			 				int sIdIn  	= pnInfo.getOld_pn();
			 				int sIdOut 	= pnInfo.getNew_pn();
			 				
			 				pns[6*i] 		= (byte)(channel & 0xFF);
			 				pns[6*i+1] 	= (byte)(channel/256);
			 				pns[6*i+2] 	= (byte)(sIdIn  & 0xFF);
			 				pns[6*i+3] 	= (byte)(sIdIn  /256);
			 				pns[6*i+4] 	= (byte)(sIdOut & 0xFF);
					 		pns[6*i+5] 	= (byte)(sIdOut /256);
						}
					}
				}

				AgentUDI4000MXQPSKInInfoBean bean = pane.getQpskInInfoBean();
	
				// With no bean, nothing is sent and no dialog appears.
				if (bean != null) {
					AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) bean
							.getProducer();
					String status = producer.sinkQpskInInfo(s_lnbFrequency,s_satFrequency,s_symbolRate,s_lnbVoltage,s_lnb22KHz,pids,pns,tsIdPre);
					
					// Each recognised status shows its own dialog; any other status returned by
					// the producer shows nothing.
					if("success".equals(status)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "You have submitted successfully");		
					}
					else if ("Number Format Error".equals(status)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "The Input Format is not correct", "Warning",
								JOptionPane.WARNING_MESSAGE);		
					}
					else if ("nullError".equals(status)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Input Field can't empty", "Warning",
								JOptionPane.WARNING_MESSAGE);		
					}
					else if ("frequencyMarginError".equals(status)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Sat Frequency And LNB Frequency's Input Margin Range is 950MHz~2150MHz", "Warning",
								JOptionPane.WARNING_MESSAGE);		
					}
					else if ("symbolRateError".equals(status)){
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "SymbolRate's Input Range is 0~45000KBaud", "Warning",
								JOptionPane.WARNING_MESSAGE);		
					}
				}				
			}
		}
	}
	
	// builds the ECM PID mappings from the min/max range; -1 if either bound is invalid
	private int getEcmPidInfos(){
		ecmPidInfos.removeAllElements();

		// Either bound at -1 stops the whole apply. Both bounds at -2 return -2, which
		// getPidFilter treats like success with no ECM entries.
		if(minEcmPid == -1 || maxEcmPid == -1){
			return -1;
		}
		else if( minEcmPid == -2 && maxEcmPid == -2){
			return -2;
		}
		else if (minEcmPid >0 && maxEcmPid > 0){
			// Walks an inclusive range with the channel fixed at 1 and each PID passed through
			// unchanged. For example, 100..102 yields three entries: 100, 101 and 102. A start
			// above the stop adds nothing.
			for(int i = minEcmPid ; i <= maxEcmPid ;i++){
				ecmPidInfo = new EcmPidInfos();
				ecmPidInfo.setChannel(1);
				ecmPidInfo.setInEcmPid(i);
				ecmPidInfo.setOutEcmPid(i);

				ecmPidInfos.addElement(ecmPidInfo);
			}
		}
		// Also reached when the bounds are neither special nor both positive (for instance a 0 or
		// a single -2), which leaves the list empty.
		return 1;
	}
	
	// collects the PID mappings and the ECM PID mappings into pidFilters
	private int getPidFilter(){
		// Cleared first so that a repeated Apply does not keep entries from an earlier click;
		// getEcmPidInfos clears ecmPidInfos the same way.
		pidFilters.removeAllElements();

		int ecmResult = getEcmPidInfos();
		if (ecmResult == -1){
			return -1;
		}

		if (pidInfos != null){
			// Copies each pane mapping into a new object rather than holding the pane's instances;
			// the shared pidInfo field serves only as scratch here.
			for (int i = 0; i < pidInfos.size();i++){
				pidInfo = pidInfos.get(i);

				int channel = pidInfo.getChannel();
				int inPid   = pidInfo.getOld_pid();
				int outPid  = pidInfo.getNew_pid();

				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);

				pidFilters.addElement(pidInfo);
			}
		}

		if(ecmPidInfos != null ){
			// ECM entries are appended after the ordinary PID mappings, so they occupy the tail of
			// the packed pids array.
			for(int i = 0; i < ecmPidInfos.size();i++){
				ecmPidInfo = ecmPidInfos.get(i);

				int channel = ecmPidInfo.getChannel();
				int inPid   = ecmPidInfo.getInEcmPid();
				int outPid  = ecmPidInfo.getOutEcmPid();

				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);

				pidFilters.addElement(pidInfo);
			}
		}

		return 1;

	}

}
