/*
 * Turns the ASI input settings shown in a UDI4000MXAsiInputInfoPane into the values and packed
 * byte arrays that the bean's producer submits, then reports the outcome. applyAction reads the
 * pane and lets getPidFilter append ECM PID entries, built by getEcmPidInfos, to the pane's filter
 * list. It then packs the PID and program-number mappings into six-byte records and calls
 * sendAsiInputInfo, and setResult maps the returned code to a dialog. refreshAction only asks the
 * producer to reload, and the pane given to the constructor is the handler's only source of input.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXAsiInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXAsiInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AsiInputInfoHandle {

	private UDI4000MXAsiInputInfoPane pane = null;
	private PropertySet languageSet = null;
	public AsiInputInfoHandle(UDI4000MXAsiInputInfoPane pane)
	{
		this.pane = pane;
		// Shared language table that supplies the dialog titles and most of the messages, looked
		// up by key.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when the pane has no bean or the ECM range is invalid, otherwise the producer's
	 * code; only type 1 shows a
	 * dialog for that code.
	 */
	public int applyAction(int type)
	{
		int result = -1;
		
		UDI4000MXAsiInputInfoBean bean = pane.getAsiInputInfoBean();
		
		if(bean != null)
		{
			String tsIdPreference =  pane.getTsIdPreference();
			// getPidFilter appends ECM entries to this vector in place, so the packed PID list
			// below includes them.
			Vector<AgentPIDInfoMapping> filterPidInfos = pane.getFilterPidInfos();
			Vector<AgentPNInfoMapping> pnInfos = pane.getSelectedPnInfos();
			// An ECM bound of -1 on either side makes getEcmPidInfos fail. Both bounds at -2 add
			// nothing. Two positive bounds add one entry for each PID in the closed range.
			int minEcmPid = pane.getEcmMinPid();
			int maxEcmPid = pane.getEcmMaxPid();
			// Both arrays stay null when there is nothing to send, so the producer receives null
			// rather than an empty array.
			byte[] pids = null;
			byte[] pns = null;
			int pidFilterResult = getPidFilter(filterPidInfos,minEcmPid,maxEcmPid);
			
			// After this warning nothing is submitted.
			if(pidFilterResult == -1)
			{
				String warn = "ECM Start is not greater than ECM Stop";
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						warn, 
						languageSet.getLanProperty("Warning"), 
						JOptionPane.WARNING_MESSAGE);
				return result;
			}
			
			else
			{
				
				//pid
				{
					
					int size = filterPidInfos.size();
					
					if(size != 0)
					{
						// Each mapping takes six bytes: channel, input PID and output PID, each
						// stored as two bytes with the low byte first, and any bits above 16 are
						// dropped. Example: channel 0 with PID 256 mapped to 4097 gives 00 00 00
						// 01 01 10.
						pids = new byte[size*6];
						for(int i = 0; i < size; i++)
						{
							AgentPIDInfoMapping pidInfo = filterPidInfos.get(i);
							int channel = pidInfo.getChannel();
							int pidIn = pidInfo.getOld_pid();
							int pidOut = pidInfo.getNew_pid();
							pids[6*i] = (byte)(channel & 0xFF);
							pids[6*i+1] = (byte)((channel & 0xFF00) >> 8);
							pids[6*i+2] = (byte)(pidIn & 0xFF);
							pids[6*i+3] = (byte)((pidIn & 0xFF00) >> 8);
							pids[6*i+4] = (byte)(pidOut & 0xFF);
							pids[6*i+5] = (byte)((pidOut & 0xFF00) >> 8);
						}
					}
				}
			}
				
			//pn
			{
				// A null program-number list is accepted and leaves pns null, while the PID list
				// above has no such check.
				if(pnInfos != null)
				{
					int size = pnInfos.size();
					if(size != 0)
					{
						// Uses the same six-byte, low-byte-first layout as the PID records, with
						// service numbers in place of PIDs.
						pns = new byte[size*6];
						for(int i = 0; i< size; i++)
						{
							AgentPNInfoMapping pnInfo = pnInfos.get(i);
							int channel = pnInfo.getChannel();
							int sidIn = pnInfo.getOld_pn();
							int sidOut = pnInfo.getNew_pn();
							
							pns[6*i] = (byte)(channel & 0xFF);
							pns[6*i+1] = (byte)((channel & 0xFF00) >> 8);
							pns[6*i+2] = (byte)(sidIn & 0xFF);
							pns[6*i+3] = (byte)((sidIn & 0xFF00) >> 8);
							pns[6*i+4] = (byte)(sidOut & 0xFF);
							pns[6*i+5] = (byte)((sidOut & 0xFF00) >> 8);
						}
					}
				}
			}
			
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			
			// tsIdPreference is passed as the pane's text, and setResult reports code 15 from the
			// producer as an out-of-range TS ID.
			result =  producer.sendAsiInputInfo(pids, pns, tsIdPreference);
			
			// Any other type submits without a dialog and leaves reporting to the caller through
			// the return value.
			if(type == 1)
			{
				setResult(result);
			}
		}
		
		
		return result;
	}
	
	/**
	 * Asks the producer to reload the ASI input data when the pane has a bean, and returns 1
	 * whether or not a bean was present.
	 */
	public int refreshAction()
	{
		UDI4000MXAsiInputInfoBean bean = pane.getAsiInputInfoBean();
		
		if(bean != null)
		{
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			producer.refreshAsiInputInfo();
		}
		
		return 1;
	}
	
	/**
	 * Builds the ECM entries in a fresh vector, then appends copies of them to filterPidInfos.
	 * Returns -1 only when getEcmPidInfos returns -1, and 1 otherwise, including the -2 case, in
	 * which nothing is appended.
	 */
	private int getPidFilter(Vector<AgentPIDInfoMapping> filterPidInfos,int minEcmPid,int maxEcmPid)
	{
		Vector<AgentPIDInfoMapping> ecmPidInfos = new Vector<AgentPIDInfoMapping>();
		int ecmResult = getEcmPidInfos(ecmPidInfos, minEcmPid, maxEcmPid);
		
		if(ecmResult == -1)
		{
			return -1;
		}
		
		else 
		{
			Iterator<AgentPIDInfoMapping> it = ecmPidInfos.iterator();
			AgentPIDInfoMapping pidInfo;
			
			while(it.hasNext())
			{
				pidInfo = it.next();
				int channel = pidInfo.getChannel();
				int inPid = pidInfo.getOld_pid();
				int outPid = pidInfo.getNew_pid();
				
				// Adds a new mapping carrying the same three values rather than the object held in
				// ecmPidInfos.
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);
				
				filterPidInfos.addElement(pidInfo);
			}
			
			return 1;
		}
	}

	
	/**
	 * Clears ecmPidInfos and fills it with identity mappings on channel 0, one for each PID from
	 * minEcmPid to maxEcmPid inclusive; for example, bounds 100 and 102 add 100, 101 and 102.
	 * Returns -1 if either bound is -1, -2 if both are -2, and 1 otherwise. A zero or other
	 * non-positive bound, or a minimum above the maximum, adds nothing.
	 */
	private int getEcmPidInfos(Vector<AgentPIDInfoMapping> ecmPidInfos,int minEcmPid,int maxEcmPid)
	{
		AgentPIDInfoMapping pidInfo;
		ecmPidInfos.removeAllElements();
		
		if(minEcmPid == -1 || maxEcmPid == -1)
		{
			return -1;
		}
		
		if(minEcmPid == -2 && maxEcmPid == -2)
		{
			return -2;
		}
		
		if(minEcmPid > 0 && maxEcmPid > 0)
		{
			for(int i = minEcmPid; i <= maxEcmPid; i++)
			{
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(0);
				pidInfo.setOld_pid(i);
				pidInfo.setNew_pid(i);
				
				ecmPidInfos.addElement(pidInfo);
			}
			
			return 1;
		}
		
		return 1;
		
	}
	
	/**
	 * Shows a dialog for code 0 (success) and for codes 3, 1, 2 and 15 (warnings). Any other code,
	 * including -1, shows nothing.
	 */
	private void setResult(int result)
	{
		if(result == 0)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		}
		
		else if(3 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Device Dead"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
		
		else if(1 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
		
		else if(2 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
		else if(15 == result)
		{
			// This range text is fixed English and is not looked up in the language table.
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					"TS ID Preference's Input Range is 0 ~ 65535", 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
