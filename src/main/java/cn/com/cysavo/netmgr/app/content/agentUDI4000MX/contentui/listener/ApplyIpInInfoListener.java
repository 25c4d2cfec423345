/*
 * When an Apply button fires, the listener gathers the IP input settings, the pane's PID mappings,
 * the selected program-number mappings and the ECM PID range. It packs the mappings into six-byte
 * little-endian records and submits everything through the producer's sinkIpInInfo. getPidFilter
 * builds the PID list from the pane's mappings followed by one entry per ECM PID, which
 * getEcmPidInfos supplies. Both helpers read fields that actionPerformed fills just before calling
 * them. The working vectors are fields reused across clicks and cleared at the start of each
 * build.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXIpInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.EcmPidInfos;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXIPInPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyIpInInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());
	private AgentUDI4000MXIPInPane pane = null;
	private AgentPIDInfoMapping pidInfo = null;
	private AgentPNInfoMapping pnInfo = null;
	private EcmPidInfos ecmPidInfo = null;
	/**
	 * pidInfos and pnInfos are replaced from the pane on each Apply before getPidFilter and the
	 * packing loops read them.
	 */
	private Vector<AgentPIDInfoMapping> pidInfos = null;
	private Vector<AgentPNInfoMapping> pnInfos = null;
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	/**
	 * Working lists owned by this listener; they are emptied and refilled on each submit rather
	 * than reallocated.
	 */
	private Vector<EcmPidInfos> ecmPidInfos = new Vector<EcmPidInfos>();
	private Vector<AgentPIDInfoMapping> pidFilters = new Vector<AgentPIDInfoMapping>();
	/**
	 * ECM range bounds as the pane reports them; the values -1 and -2 are sentinels that
	 * getEcmPidInfos handles separately.
	 */
	private int minEcmPid,maxEcmPid;
	public ApplyIpInInfoListener(AgentUDI4000MXIPInPane pane) {
		this.pane = pane;

	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source instanceof JButton && "Apply".equals(e.getActionCommand())) {
			logger.info("Apply IpIn Info");
			String in_streamIP = pane.getIn_streamIP();
			String in_streamNetmask = pane.getIn_streamNetmask();
			String in_streamGateway = pane.getIn_streamGateway();
			String in_multicastIP = pane.getIn_multicastIP();
			Integer in_multicastUDPPort = pane.getIn_multicastUDPPort();
			Integer in_protocol = pane.getIn_protocol();
			Integer tsIdPre = pane.getTSPreference();
			pidInfos = pane.getPidInfos();
			pnInfos = pane.getSelectedPNInfos();
			programFilterInfos = pane.getProgramFilterInfos();
			// The ECM bounds must be stored before getPidFilter runs, because it reads them
			// through getEcmPidInfos.
			minEcmPid = pane.getEcmMinPid();
			maxEcmPid = pane.getEcmMaxPid();
			// Each array stays null when there are no entries, so the producer then receives null
			// rather than an empty array.
			byte[] pids = null, pns = null;
			int pidFilterResult = this.getPidFilter();
			// -1 means an ECM bound was flagged by the pane; a warning is shown
			// and nothing is submitted.
			if(pidFilterResult == -1){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "ECM Start is not greater than ECM Stop", "Warning", JOptionPane.WARNING_MESSAGE);  
				return;
			}else{
				// pidFilters holds the pane's PID mappings first and the ECM entries after them,
				// so the bytes follow that order.
				int size = pidFilters.size();
				if (size != 0) {
					// each entry: channel, in pid, out pid as low byte then high byte
					pids = new byte[size * 6];
					for (int i = 0; i < size; i++) {
						pidInfo = pidFilters.get(i);
						int channel = pidInfo.getChannel();
						int pidIn = pidInfo.getOld_pid();
						int pidOut = pidInfo.getNew_pid();
						pids[i * 6] = (byte) (channel & 0xFF);
						pids[i * 6 + 1] = (byte) (channel / 256);
						pids[i * 6 + 2] = (byte) (pidIn & 0xFF);
						pids[i * 6 + 3] = (byte) (pidIn / 256);
						pids[i * 6 + 4] = (byte) (pidOut & 0xFF);
						pids[i * 6 + 5] = (byte) (pidOut / 256);
					}
		
				}
			}
 
			// If the pane returns null for the selected programs, pns stays null.
			if(pnInfos != null){
				int size = pnInfos.size();
				logger.info("pnInfos's size = " + size);
				if (size != 0) {
					// Same six-byte layout as the PID array: channel, old program number, new
					// program number, each low byte then high byte; for example, 300 becomes 44
					// then 1.
					pns = new byte[size * 6];
					for (int i = 0; i < size; i++) {
						pnInfo = pnInfos.get(i);
						int channel = pnInfo.getChannel();
						int sIdIn = pnInfo.getOld_pn();
						int sIdOut = pnInfo.getNew_pn();
						pns[i * 6] = (byte) (channel & 0xFF);
						pns[i * 6 + 1] = (byte) (channel / 256);
						pns[i * 6 + 2] = (byte) (sIdIn & 0xFF);
						pns[i * 6 + 3] = (byte) (sIdIn / 256);
						pns[i * 6 + 4] = (byte) (sIdOut & 0xFF);
						pns[i * 6 + 5] = (byte) (sIdOut / 256);
					}
				}
			}
			AgentUDI4000MXIpInInfoBean bean = pane.getIpInInfoBean();
			// Without a bean the click ends silently after the packing above.
			if (bean != null) {
				AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) bean.getProducer();
				String result = producer.sinkIpInInfo(in_streamIP, in_streamNetmask, in_streamGateway, in_multicastIP,
						in_multicastUDPPort, in_protocol, pids, pns, tsIdPre);
				// Result strings are compared exactly; an unmatched value shows no dialog.
				if ("success".equals(result)) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "You have submitted successfully");
				} else if ("Number Format Error".equals(result)) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "The Input Format is not correct", "Warning", JOptionPane.WARNING_MESSAGE);
				} else if ("nullError".equals(result)) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Input Field can't empty", "Warning", JOptionPane.WARNING_MESSAGE);
				} else if ("In_multicast UDP Port Error".equals(result)) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Multicast UDP Port's Input Range is 1~65535", "Warning", JOptionPane.WARNING_MESSAGE);
				}
			}
		}
	}

	/**
	 * Rebuilds ecmPidInfos from the stored bounds. It returns -1 if either bound is -1, and -2 if
	 * both are -2 (the list is left empty); otherwise it returns 1. Entries are added only when
	 * both bounds are positive: one per PID from min to max inclusive, on channel 2, each mapped
	 * to itself. For example, bounds 100 and 102 give PIDs 100, 101 and 102. If min exceeds max,
	 * the loop adds nothing and 1 is still returned.
	 */
	private int getEcmPidInfos() {
		ecmPidInfos.removeAllElements();
		if(minEcmPid == -1 || maxEcmPid == -1){
			return -1;
		}else if(minEcmPid == -2 && maxEcmPid == -2){
			return -2;
		}else{
			if(minEcmPid > 0 && maxEcmPid > 0){
				for(int i=minEcmPid;i<=maxEcmPid;i++){
					ecmPidInfo = new EcmPidInfos();
					ecmPidInfo.setChannel(2);
					ecmPidInfo.setInEcmPid(i);
					ecmPidInfo.setOutEcmPid(i);
					ecmPidInfos.addElement(ecmPidInfo);
				}
			}		
		}
		return 1;
	}

	/**
	 * Clears pidFilters, then returns -1 at once if getEcmPidInfos does. Otherwise it copies each
	 * pane mapping into a new AgentPIDInfoMapping with the same channel and PIDs, appends the ECM
	 * entries and returns 1. A -2 result carries on with an empty ECM list.
	 */
	private int getPidFilter() {
		pidFilters.removeAllElements();			
		int ecmResult = this.getEcmPidInfos();
		if(ecmResult == -1){
			return -1;
		}
	
		if (pidInfos != null) {
			for (int i = 0; i < pidInfos.size(); i++) {
				pidInfo = pidInfos.get(i);
				int channel = pidInfo.getChannel();
				int inPid = pidInfo.getOld_pid();
				int outPid = pidInfo.getNew_pid();
				// A new object with copied values is added, so pidFilters never holds the pane's
				// own mapping instances.
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);		
				pidFilters.addElement(pidInfo);
			}
		}	
		if (ecmPidInfos != null) {
			for (int i = 0; i < ecmPidInfos.size(); i++) {
				ecmPidInfo = ecmPidInfos.get(i);
				int channel = ecmPidInfo.getChannel();
				int inPid = ecmPidInfo.getInEcmPid();
				int outPid = ecmPidInfo.getOutEcmPid();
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
