/*
 * Submits the satellite tuner input settings. applyAction reads the LNB, frequency, symbol rate,
 * voltage, 22 kHz and TS ID preference fields. It packs the PID filter list and the selected
 * program number remappings into byte arrays of 6 bytes per entry, then sends everything in one
 * producer call that returns a status code. Before packing, getPidFilter expands the ECM PID range
 * from the pane into one pass-through entry per PID on channel 1 and appends those entries to the
 * filter list. An ECM bound of -1 stops the submit with a warning. With type 1, setResult shows
 * the returned code.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXTunerInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXTunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Vector;

public class TunerInputInfoHandle {

	private UDI4000MXTunerInputInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public TunerInputInfoHandle(UDI4000MXTunerInputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns -1 when there is no bean or the ECM range is refused, otherwise the producer's code.
	 */
	public int applyAction(int type) {
		int result = -1;
		
		UDI4000MXTunerInputInfoBean bean = pane.getTunerInputInfoBean();
		if(bean != null) {
			
			String sLnbFrequency = pane.getSLnbFrequency();
			String sSatelliteFrequency = pane.getSSatelliteFrequency();
			String sSymbolRate = pane.getSSymbolRate();
			int sLnbVoltage = pane.getSLnbVoltage();
			int sLnb22KHz = pane.getSLnb22KHz();
			String tsIdPreference = pane.getTsIdPreference();
			
			Vector<AgentPIDInfoMapping> filterPidInfos = pane.getFilterPidInfos();
			Vector<AgentPNInfoMapping> pnInfos = pane.getSelectedPnInfos();
			int minEcmPid = pane.getEcmMinPid();
			int maxEcmPid = pane.getEcmMaxPid();
			
			// Either array stays null when its list is empty, and is passed to the producer as null.
			byte[] pids = null;
			byte[] pns = null;
			// The ECM entries are appended to filterPidInfos itself, the same vector the pane
			// returned, before that vector is measured and packed below.
			int pidFilterResult = getPidFilter(filterPidInfos, minEcmPid, maxEcmPid);
			// On an invalid ECM range the warning is shown and nothing is submitted.
			if(pidFilterResult == -1) {
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						"ECM Start is not greater than ECM Stop",
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				// result is still -1 here, so the caller sees the same code as for a missing bean.
				return result;
			} else {
				int size = filterPidInfos.size();
				if(size != 0) {
					// 6 bytes per entry: channel, pid in, pid out, each as a little-endian 16-bit value
					pids = new byte[size*6];
					for(int i = 0; i < size; ++i) {
						AgentPIDInfoMapping pidInfo = filterPidInfos.get(i);
						int channel = pidInfo.getChannel();
						int pidIn = pidInfo.getOld_pid();
						int pidOut = pidInfo.getNew_pid();
						
						// Example: channel 1, pid in 0x1FFF and pid out 0x0100 give the bytes 01
						// 00 FF 1F 00 01. Masking with 0xff00 drops anything above 16 bits.
						pids[6*i] = (byte)(channel & 0xff);
						pids[6*i+1] = (byte)((channel & 0xff00) >> 8);
							
						pids[6*i+2] = (byte)(pidIn & 0xff);
						pids[6*i+3] = (byte)((pidIn & 0xff00) >> 8);
							
						pids[6*i+4] = (byte)(pidOut & 0xff);
						pids[6*i+5] = (byte)((pidOut & 0xff00) >> 8);
					}
				}
			}
			
			// The program list is checked for null, unlike the PID list; null or empty leaves pns
			// null.
			if(pnInfos != null) {
				int size = pnInfos.size();
				if(size != 0) {
					// 6 bytes per entry: channel, service id in, service id out, each as a little-endian 16-bit value
					pns = new byte[size*6];
					for(int i = 0; i < size; ++i) {
						AgentPNInfoMapping pnInfo = pnInfos.get(i);
						int channel = pnInfo.getChannel();
						int sidIn = pnInfo.getOld_pn();
						int sidOut = pnInfo.getNew_pn();
						
						pns[6*i] = (byte)(channel & 0xff);
						pns[6*i+1] = (byte)((channel & 0xff00) >> 8);
							
						pns[6*i+2] = (byte)(sidIn & 0xff);
						pns[6*i+3] = (byte)((sidIn & 0xff00) >> 8);
							
						pns[6*i+4] = (byte)(sidOut & 0xff);
						pns[6*i+5] = (byte)((sidOut & 0xff00) >> 8);
					}
				}
			}
			
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			result = producer.sendTunerSInputInfo(sLnbFrequency, sSatelliteFrequency,
					sSymbolRate, sLnbVoltage, sLnb22KHz,
					pids, pns, tsIdPreference);
			// This feedback appears only after a real submit, while the ECM warning above is shown
			// whatever the type.
			if(type == 1) setResult(result);
		}
		
		return result;
	}
	
	/**
	 * Always returns 1, whether or not a bean existed and a refresh was requested.
	 */
	public int refreshAction() {
		UDI4000MXTunerInputInfoBean bean = pane.getTunerInputInfoBean();
		if(bean != null) {
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			producer.refreshTunerInputInfo();
		}
		
		return 1;
	}
	
	/**
	 * Returns -1 only when getEcmPidInfos does. Codes -2 and 1 both fall through to the copy loop,
	 * and since -2 and non-positive bounds leave the ECM list empty, nothing is appended in those
	 * cases.
	 */
	private int getPidFilter(Vector<AgentPIDInfoMapping> filterPidInfos, int minEcmPid, int maxEcmPid) {
		Vector<AgentPIDInfoMapping> ecmPidInfos = new Vector<AgentPIDInfoMapping>();
		int ecmResult = getEcmPidInfos(ecmPidInfos, minEcmPid, maxEcmPid);
		
		if(ecmResult == -1) {
			return -1;
		} else {
			for(AgentPIDInfoMapping ecmPidInfo: ecmPidInfos) {
				int channel = ecmPidInfo.getChannel();
				int inPid = ecmPidInfo.getOld_pid();
				int outPid = ecmPidInfo.getNew_pid();
				
				// Each ECM entry is copied into a fresh mapping before it is added to the caller's
				// list.
				AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);
				
				filterPidInfos.addElement(pidInfo);
			}
		}
		
		return 1;
	}
	
	// Returns -1 if either bound is -1, -2 if both are -2, otherwise 1 (the range is filled only for positive bounds)
	private int getEcmPidInfos(Vector<AgentPIDInfoMapping> ecmPidInfos, 
			int minEcmPid, int maxEcmPid) {
		
		// The list is cleared first so that it holds only this call's range.
		ecmPidInfos.removeAllElements();

		if(minEcmPid == -1 || maxEcmPid == -1) {
			return -1;
		} else if(minEcmPid == -2 && maxEcmPid == -2) {
			return -2;
		} else if(minEcmPid <= 0 || maxEcmPid <= 0){
			return 1;
		} else {
			// The range is inclusive. Bounds 0x20 and 0x22 add three entries, PIDs 0x20, 0x21 and
			// 0x22, each mapped to itself on channel 1. If the minimum exceeds the maximum, the
			// loop adds none.
			for(int i = minEcmPid; i <= maxEcmPid; ++i) {
				AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(1);
				pidInfo.setOld_pid(i);
				pidInfo.setNew_pid(i);
				
				ecmPidInfos.addElement(pidInfo);
			}
	 
			return 1;
		}
	}
	
	/**
	 * Codes 0 to 3 use the same message keys as the output handler, and 11 to 15 report tuner
	 * field problems. Any other code, including -1, shows nothing.
	 */
	private void setResult(int result) {
		switch(result) {
			case 0 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully")
				);
				break;
			case 1 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 2 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 3 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Device Dead"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 11 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Out of range LNB Frequency"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 12 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Out of range Satellite Frequency"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 13 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Frequency Margin Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 14 :
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Out of range Symbol Rate"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
			case 15 :
				// This is the only tuner message given as fixed English text; the others go
				// through the language lookup.
				MyOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						"TS ID Preference's Input Range is 0 ~ 65535",
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE
				);
				break;
		}
		
	}
}
