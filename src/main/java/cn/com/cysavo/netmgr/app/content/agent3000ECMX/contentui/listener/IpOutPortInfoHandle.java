/*
 * Applies one IP output channel's multicast settings from the pane and reports the outcome in
 * warning dialogs. applyAction reads the filter mode, multicast IP, UDP port and target MAC. In
 * mode 2 it first runs getApplyFlag, and only when that check passes does it hand the values to
 * the pane's OkIpOutMulticastInfoIF. The status string that comes back goes to setResult.
 * switchItemChange keeps the pane's buttons in step with the chosen mode.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.IpOutPortInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.IpOutPortInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IpOutPortInfoHandle implements IpOutPortInfoHandleIF
{
	private Logger logger = Logger.getLogger(getClass());

	private IpOutPortInfoPane pane = null;
	
	private PropertySet languageSet = null;
	
	/**
	 * getApplyFlag sets these to the last program it checked, which is the unmatched one when the
	 * check fails. applyAction reads them for the warning text, and both keep their values between
	 * calls.
	 */
	private String outServiceName;
	
	private String outChannelName;
	
	public IpOutPortInfoHandle(IpOutPortInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void applyAction()
	{
		logger.info("apply 3000ECMX ipOut iptvChannelInfo");
		OkIpOutMulticastInfoIF okMulticastInfoIF = pane.getOkMulticastInfoIF();
		int filterSwitch = pane.getFilterSwitch();
		String multicastIp = pane.getMulticastIp();
		String multicastUp = pane.getMulticastUp();
		String targetMac = pane.getTargetMac();
		boolean applyFlag = false;
		// Modes 0 and 1 always apply; only mode 2 requires every out program to be matched first.
		if(filterSwitch == 2)
		{
			applyFlag = getApplyFlag();
		}
		else
		{
			applyFlag = true;
		}
		logger.info("apply flag = "+applyFlag);
		if(applyFlag)
		{
			IptvChannelInfo iptvChnInfo = pane.getIptvChnInfo();
			// The channel number is used as the index into the IpOutIptvInfo channel list, so list
			// positions must equal channel numbers.
			int channel = iptvChnInfo.getChannel();
			String s = okMulticastInfoIF.applyIptvChnInfo(channel, filterSwitch, multicastIp, multicastUp, targetMac);
			setResult(s, filterSwitch);
		}
		else
		{
			// If the program bean or channel mapping gave a null name, the refusal is silent.
			if(outServiceName!=null&&outChannelName!=null)
			{
				JOptionPane.showMessageDialog(pane, 
						languageSet.getLanProperty("In")+" "+outChannelName+" "+
						languageSet.getLanProperty("In Channel Not Find")+
						" "+outServiceName+" "+
						languageSet.getLanProperty("Program"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}
	
	public void switchItemChange()
	{
		int filterSwitch = pane.getFilterSwitch();
		// Modes 0 and 1 share button state 0 and mode 2 uses state 1; any other value leaves the
		// buttons unchanged.
		switch(filterSwitch)
		{
		case 0:
		case 1:
			pane.changeButtonState(0);
			break;
		case 2:
			pane.changeButtonState(1);
			break;
		}
	}
	
	/**
	 * Success refreshes the pane for the applied mode, the three known error codes show localized
	 * warnings, and any other string is ignored.
	 */
	private void setResult(String s, int filterSwitch)
	{
		if(s.equals("success"))
		{
			logger.info("apply chn infos successfully");
			pane.updateUIBy(filterSwitch);
		}
		else if(s.equals("nullError"))
		{
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if(s.equals("Number Format Error"))
		{
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
		else if(s.equals("Udp Port Error"))
		{
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

	// every out program must have an in program with the same new program number
	private boolean getApplyFlag()
	{
		Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
		Vector<ProgramListBean> outProgramInfos = pane.getOutProgramInfos();
		ChannelMapping chnMapping = pane.getChnMapping();
		//outService new programNumber
		ECMX3000ProgramListBean outProgramInfo = null;
		ECMX3000ProgramListBean inProgramInfo = null;
		int outOldPn;
		int inOldPn;
		// An empty out list skips the loop and returns true. For each out program, the inner scan
		// sets the flag on the first in program with an equal new program number. If nothing
		// matches, including when the in list is empty, the method returns false at once. Example:
		// out numbers 1 and 3 against in numbers 1 and 2 match 1, then fail on 3, so
		// outServiceName names program 3.
		boolean applyFlag = true;
		for(int i=0;i<outProgramInfos.size();i++)
		{
			applyFlag = false;
			outProgramInfo = (ECMX3000ProgramListBean)(outProgramInfos.get(i));
			outOldPn = outProgramInfo.getNew_programNumber();
			outServiceName = outProgramInfo.getService_name();
			outChannelName = chnMapping.getChannelString(2);
			for(int j=0;j<inProgramInfos.size();j++)
			{
				inProgramInfo = (ECMX3000ProgramListBean)(inProgramInfos.get(j));
				inOldPn = inProgramInfo.getNew_programNumber();
				if(outOldPn==inOldPn)
				{
					applyFlag = true;
					break;
				}
				applyFlag = false;
			}
			if(!applyFlag)
			{
				return applyFlag;
			}
		}
		return applyFlag;
	}
}
