/*
 * Gathers the ASI input settings from its pane when Apply is pressed, packs them into two byte
 * arrays, and sends them with the transport stream ID preference to the bean's producer. PID
 * mappings come from the pane's list plus one pass-through entry per PID in the ECM range, which
 * getPidFilter builds with the help of getEcmPidInfos. Program-number mappings come from the
 * pane's selected list. The working vectors are fields reused across clicks and cleared at the
 * start of each build, and an ECM bound of -1 stops the submit with a warning.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXAsiInInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.EcmPidInfos;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXASIInPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class ApplyAsiInInfoListener implements ActionListener {
	private Logger logger = Logger.getLogger(getClass());
	private AgentUDI4000MXASIInPane pane = null;
	
	private AgentPIDInfoMapping pidInfo = null;
	private AgentPNInfoMapping pnInfo = null;
	private EcmPidInfos ecmPidInfo = null;
	private Vector<AgentPIDInfoMapping> pidInfos  = null;
	private Vector<AgentPNInfoMapping> pnInfos = null;
	private Vector<ProgramFilterInfo> programFilterInfos = null;
	private Vector<EcmPidInfos> ecmPidInfos = new Vector<EcmPidInfos>();
	private Vector<AgentPIDInfoMapping> pidFilters = new Vector<AgentPIDInfoMapping>();
	private int minEcmPid,maxEcmPid;
		
	public ApplyAsiInInfoListener(AgentUDI4000MXASIInPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if(o instanceof JButton) {
			if("Apply".equals(arg0.getActionCommand())) {
				logger.info("apply AsiIn Info");
				
				pidInfos = pane.getPidInfos();
				pnInfos = pane.getSelectedPNInfos();
				programFilterInfos = pane.getProgramFilterInfos();
				
				minEcmPid = pane.getEcmMinPid();
				maxEcmPid = pane.getEcmMaxPid();
				Integer tsIdPre = pane.getTsPreference();
				byte[] pids = null;
				byte[] pns = null;
				// A result of -1 means an ECM bound was -1; a warning is shown and nothing is
				// submitted.
				int pidFilterResult = getPidFilter();
				if(pidFilterResult == -1) {
					JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							"ECM Start is not greater than ECM Stop", "Warning",JOptionPane.WARNING_MESSAGE);
					return;
				}else {
					// Each mapping becomes six bytes: channel, input PID and output PID, each
					// written as a low byte followed by a high byte. For example, channel 1, input
					// PID 258 and output PID 300 give 1,0, 2,1, 44,1. Only values from 0 to 65535
					// keep all their bits, and pids stays null when there is no mapping.
					int size = pidFilters.size();
					if(size != 0) {
						pids = new byte[size * 6];
						for(int i=0; i<size; i++) {
							pidInfo = pidFilters.get(i);
							int channel = pidInfo.getChannel();
							int pidIn = pidInfo.getOld_pid();
							int pidOut = pidInfo.getNew_pid();

							pids[6*i] = (byte) (channel & 0x00ff);
							pids[6*i + 1] = (byte) (channel / 256);
							pids[6*i + 2] = (byte) (pidIn & 0x00ff);
							pids[6*i + 3] = (byte) (pidIn / 256);
							pids[6*i + 4] = (byte) (pidOut & 0x00ff);
							pids[6*i + 5] = (byte) (pidOut / 256);
						}
					}
				}

				// Program-number mappings use the same six-byte layout; pns stays null when the
				// selection is null or empty.
				if(pnInfos != null) {
					int size = pnInfos.size();
					logger.info("pnInfos's size = " + size);
					if(size != 0) {
						pns = new byte[size * 6];
						for(int i=0; i<size; i++) {
							pnInfo = pnInfos.get(i);
							int channel = pnInfo.getChannel();
							int sIdIn = pnInfo.getOld_pn();
							int sIdOut = pnInfo.getNew_pn();

							pns[6*i] = (byte) (channel & 0x00ff);
							pns[6*i + 1] = (byte) (channel / 256);
							pns[6*i + 2] = (byte) (sIdIn & 0x00ff);
							pns[6*i + 3] = (byte) (sIdIn / 256);
							pns[6*i + 4] = (byte) (sIdOut & 0x00ff);
							pns[6*i + 5] = (byte) (sIdOut / 256);
						}
					}
				}
				// Only a "success" reply is reported; any other reply, or a null bean, ends the
				// click with no message.
				AgentUDI4000MXAsiInInfoBean bean = pane.getAsiInInfoBean();
				if(bean != null) {
					AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)bean.getProducer();
					String s = producer.sinkAsiInInfo(pids, pns, tsIdPre);
					if("success".equals(s)) {
						JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "You have submitted successfully");
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds ecmPidInfos from the pane's ECM bounds. It returns -1 when either bound is -1, -2
	 * when both are -2, and 1 otherwise. Entries are added only when both bounds are positive, one
	 * per PID from min to max inclusive, each mapping the PID to itself. For example, bounds 32
	 * and 34 give three entries (32, 33 and 34), while a min above the max gives none.
	 */
	private int getEcmPidInfos() {
		ecmPidInfos.removeAllElements();
		if(minEcmPid == -1 || maxEcmPid == -1) {
			return -1;
		}else if(minEcmPid == -2 && maxEcmPid == -2) {
			return -2;
		}else if(minEcmPid > 0 && maxEcmPid > 0){
			for(int i = minEcmPid; i <= maxEcmPid; i++) {
				ecmPidInfo = new EcmPidInfos();
				//在AsiIn的PIDFilter中不存在channel这个概念，所以将channel设置为0
				ecmPidInfo.setChannel(0);
				ecmPidInfo.setInEcmPid(i);
				ecmPidInfo.setOutEcmPid(i);
				ecmPidInfos.addElement(ecmPidInfo);
			}
			return 1;
		}else {
			return 1;
		}
	}
	
	@SuppressWarnings("unused")
	private int getPidFilter() {
		int inPid = -1;
		int outPid = -1;
		int channel = -1;
		
		pidFilters.removeAllElements();
		
		int ecmResult = getEcmPidInfos();
		if(ecmResult == -1) {
			return -1;
		}else {
			if(pidInfos != null) {
				for(int i=0; i<pidInfos.size(); i++) {
					pidInfo = pidInfos.get(i);
					channel = pidInfo.getChannel();
					inPid = pidInfo.getOld_pid();
					outPid = pidInfo.getNew_pid();
					pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(channel);
					pidInfo.setOld_pid(inPid);
					pidInfo.setNew_pid(outPid);
					pidFilters.addElement(pidInfo);
				}
			}
			
			if(ecmPidInfos != null) {
				for(int i=0; i<ecmPidInfos.size(); i++) {
					ecmPidInfo = ecmPidInfos.get(i);
					channel = ecmPidInfo.getChannel();
					inPid = ecmPidInfo.getInEcmPid();
					outPid = ecmPidInfo.getOutEcmPid();
					pidInfo = new AgentPIDInfoMapping();
					pidInfo.setChannel(channel);
					pidInfo.setOld_pid(inPid);
					pidInfo.setNew_pid(outPid);
					pidFilters.addElement(pidInfo);
				}
			}
		}
		return 1;
	}
}
