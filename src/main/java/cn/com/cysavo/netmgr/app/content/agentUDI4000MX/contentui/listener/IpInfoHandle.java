/*
 * Turns the IP input settings shown in a UDI4000MXIpInfoPane into the values and packed byte
 * arrays that the bean's producer submits, then reports the outcome. applyAction reads the
 * address, multicast, protocol, smoothing and bit-rate fields and lets getPidFilter append ECM PID
 * entries from getEcmPidInfos to the pane's filter list. It then encodes the PID and
 * program-number mappings into six-byte records and calls sendIpInputInfo. setResult maps the
 * returned code to a dialog, and refreshAction asks the producer to reload the IP input data.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXIpInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXIpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class IpInfoHandle {

	private UDI4000MXIpInfoPane pane = null;
	private PropertySet languageSet = null;
	public IpInfoHandle(UDI4000MXIpInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public int applyAction(int type)
	{
		// Returned unchanged when the pane has no bean, and otherwise replaced by the producer's
		// code unless the ECM range is rejected.
		int result = -1;
		
		UDI4000MXIpInfoBean bean = pane.getIpInfoBean();
		
		if(bean != null)
		{
			// The address, port and bit-rate fields are passed to the producer as the pane's text.
			// setResult reports codes 21 and 22 as multicast UDP port and TS bit rate errors.
			String inStreamIp = pane.getInStreamIp();
			String inStreamNetMask = pane.getInStreamNetMask();
			String inStreamGateway = pane.getInStreamGateway();
			String inMulticastIp = pane.getInMulticastIp();
			String inMulticastUdpPort = pane.getInMulticastUdpPort();
			int inProtocol = pane.getInProtocol();
			int inOutputSmoothing = pane.getInOutputSmoothing();
			String inTsBitRate = pane.getInTsBitRate();
			String tsIdPreference = pane.getTsIdPreference();
			
			// getPidFilter appends ECM entries to this vector in place, so they are packed
			// together with the pane's own PID filters.
			Vector<AgentPIDInfoMapping> filterPidInfos = pane.getFilterPidInfos();
			Vector<AgentPNInfoMapping> pnInfos = pane.getSelectedPnInfos();
			// A value of -1 for either bound stops the submit. Both bounds at -2, or any
			// non-positive bound, add no ECM entries.
			int minEcmPid = pane.getEcmMinPid();
			int maxEcmPid = pane.getEcmMaxPid();
			byte[] pids = null;
			byte[] pns = null;
			int pidFilterResult = getPidFilter(filterPidInfos,minEcmPid,maxEcmPid);
			
			// After this warning nothing is submitted and -1 is returned.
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
						// Six bytes per mapping, low byte first: channel, input PID, output PID.
						// Example: an ECM entry for PID 300 on channel 2 becomes 02 00 2C 01 2C
						// 01.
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
				// A null program-number list is allowed and leaves pns null, while the PID list
				// has no such check.
				if(pnInfos != null)
				{
					int size = pnInfos.size();
					if(size != 0)
					{
						// Uses the same six-byte, low-byte-first layout, with service numbers in
						// place of PIDs.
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
			
			// The argument order must match sendIpInputInfo's parameters, and pids and pns may be
			// null here.
			result =  producer.sendIpInputInfo(inStreamIp, 
					inStreamNetMask, 
					inStreamGateway, 
					inMulticastIp, 
					inMulticastUdpPort, 
					inProtocol, 
					inOutputSmoothing, 
					inTsBitRate,
					pids,
					pns,
					tsIdPreference);
			
			if(type == 1)
			{
				setResult(result);
			}
		}
		
		
		return result;
	}
	
	/**
	 * Asks the producer to reload the IP input data when there is a bean, and returns 1 whether or
	 * not the pane has one.
	 */
	public int refreshAction()
	{
		UDI4000MXIpInfoBean bean = pane.getIpInfoBean();
		
		if(bean != null)
		{
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInputInfo();
		}
		
		return 1;
	}
	
	/**
	 * Returns -1 only when getEcmPidInfos does. Its -2 result counts as success, with nothing
	 * appended to filterPidInfos.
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
				
				// Fresh mapping objects with copied values are appended, not the ones built in
				// getEcmPidInfos.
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
	 * Clears the vector and adds identity mappings on channel 2, one for each PID from minEcmPid
	 * to maxEcmPid inclusive; for example, bounds 10 and 12 add 10, 11 and 12. Returns -1 if
	 * either bound is -1, -2 if both are -2, and 1 otherwise. A minimum above the maximum, or a
	 * non-positive bound, adds nothing.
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
				pidInfo.setChannel(2);
				pidInfo.setOld_pid(i);
				pidInfo.setNew_pid(i);
				
				ecmPidInfos.addElement(pidInfo);
			}
			
			return 1;
		}
		
		return 1;
		
	}
	
	/**
	 * Shows a dialog for codes 0, 3, 1, 2, 21 and 22. Any other code, including -1, is silent.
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
		else if(21 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Multicast UDP Port Error"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
		else if(22 == result)
		{
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("In TS Bit Rate Error"), 
					languageSet.getLanProperty("Warning"), 
					JOptionPane.WARNING_MESSAGE);
		}
		
	}
	
}
