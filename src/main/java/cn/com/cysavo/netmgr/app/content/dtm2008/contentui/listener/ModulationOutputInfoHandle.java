/*
 * Turns the modulation output settings entered in the pane into device commands for each listed
 * output channel, and reports the outcome in dialogs. applyAction walks the bean's channel list.
 * For each channel, sendModulationOutputInfo reads that channel's sub-pane, picks the QAM or COFDM
 * path by the chosen mode and passes the values to the bean's producer, which returns a status
 * code. The first nonzero code stops the walk, and setResult turns that code and a label from
 * getChannelMappingStr into a localized message. refreshAction asks the producer to reload the
 * settings.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.ModulationOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.ModulationOutputParameterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Iterator;
import java.util.Vector;

public class ModulationOutputInfoHandle
{
	private DTM2008ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ModulationOutputInfoHandle(DTM2008ModulationOutInfoPane pane)
	{
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns -1 when the pane has no bean or the channel list is empty, 0 when every channel was
	 * accepted, and otherwise the first nonzero code from the producer. An error dialog appears
	 * whatever type is, but the success dialog appears only when type is 1.
	 */
	public int applyAction(int type)
	{
		DTM2008ModulationOutInfoBean modulationOutInfoBean = this.pane.getModulationOutInfoBean();
		int deviceType = this.getDeviceType();
		int result = -1;
		int channel = 0;
		String str = "";
		StringBuilder sb = new StringBuilder();
		if (modulationOutInfoBean != null)
		{			
			DTM2008ContentBeanProducer producer = modulationOutInfoBean.getProducer();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			Iterator iterator = modulationOutputInfos.iterator();
			while(iterator.hasNext())
			{
				ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo)iterator.next();
				channel = modulationOutputInfo.getChannel();
				// The loop breaks at the first failing channel, so channel still holds that
				// channel for the label in the error message.
				result = sendModulationOutputInfo(producer,channel);
				if (result != 0) 
				{
					break;
				}
			}
			// This branch is also taken for an empty list, because result is still -1, and
			// setResult shows nothing for -1.
			if(result != 0)
			{
				str = getChannelMappingStr(channel);
				sb.append(languageSet.getLanProperty("Channel"));
				sb.append(str);
				sb.trimToSize();
				setResult(sb.toString(),result);
			}
			else if(type == 1)
			{
				// On success the label channel is set by device type: 1 for 6521 and 6522, 3 for
				// 6531. Other types keep the last channel sent. For code 0 setResult ignores the
				// label and shows only the success message.
				switch(deviceType)
				{
					case 6521:
					case 6522:
						channel = 1;
						break;
					case 6531:
						channel = 3;
						break;
				}
				str = getChannelMappingStr(channel);
				sb.delete(0,sb.length());
				sb.append(languageSet.getLanProperty("Channel"));
				sb.append(str);
				sb.trimToSize();
				setResult(sb.toString(),result);
			}
			sb.delete(0,sb.length());
			sb = null;
		}
		return result;
	}
	
	public void refreshAction()
	{
		DTM2008ModulationOutInfoBean modulationOutInfoBean = this.pane.getModulationOutInfoBean();
		if(modulationOutInfoBean != null)
		{
			DTM2008ContentBeanProducer producer = modulationOutInfoBean.getProducer();
			producer.refreshModulationOutputInfo();
		}		
	}
	
	private int sendModulationOutputInfo(DTM2008ContentBeanProducer producer,int channel)
	{
		int result = 0;
		ModulationOutputInfoPane modulationOutputInfoPane = this.pane.getModulationOutputInfoPaneBy(channel);
		int modulationMode = modulationOutputInfoPane.getModulationOutputMode();
		// Mode 0 sends QAM settings and mode 1 sends COFDM settings. Any other mode sends nothing
		// and returns 0, so applyAction counts that channel as accepted.
		switch(modulationMode)
		{
			case 0:
				result = sendQamOutputInfo(producer,modulationOutputInfoPane,channel);
				break;
			case 1:
				result = sendCofdmOutputInfo(producer,modulationOutputInfoPane,channel);
				break;
		}
		return result;
	}
	
	/**
	 * qam output info
	 */
	private int sendQamOutputInfo(DTM2008ContentBeanProducer producer,ModulationOutputInfoPane modulationOutputInfoPane,int channel)
	{					
		// Frequency, symbol rate and attenuation are read as text and passed on unparsed; the
		// producer's status code is returned unchanged.
		ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane.getModulationOutputParameterInfoPane();
		int source = modulationOutputParameterInfoPane.getCModulationOutputSource();
		String rfFrequency = modulationOutputParameterInfoPane.getCRfFrequency();
		String symbolRate = modulationOutputParameterInfoPane.getCSymbolRate();
		String rfAttenuation = modulationOutputParameterInfoPane.getCRfAttenuation();
		int constellation = modulationOutputParameterInfoPane.getCConstellation();
		int iqInversion = modulationOutputParameterInfoPane.getCIqInversion();
		int modulation = modulationOutputParameterInfoPane.getCModulation();
		
		int result = producer.sendQamOutputInfo(channel,source,constellation,symbolRate,rfFrequency,rfAttenuation,iqInversion,modulation);
		
		return result;
	}
	
	/**
	 * COFDM output info
	 */
	private int sendCofdmOutputInfo(DTM2008ContentBeanProducer producer,ModulationOutputInfoPane modulationOutputInfoPane,int channel)
	{
		ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane.getModulationOutputParameterInfoPane();
		String rfFrequency = modulationOutputParameterInfoPane.getTRfFrequency();
		String rfAttenuation = modulationOutputParameterInfoPane.getTRfAttenuation();
		int qammode = modulationOutputParameterInfoPane.getTQamOrder();
		// Each COFDM selection is sent with the pane's item count for that list in bits 8 and up
		// and the selected value in the low bits. For example, a count of 3 and a value of 1 give
		// (3 << 8) | 1 = 769. The two parts stay separate only while the value is below 256.
		qammode = (modulationOutputParameterInfoPane.getQamOrderItemCount()<<8) | qammode;
		int bandwidths = modulationOutputParameterInfoPane.getTBandWidths();
		bandwidths = (modulationOutputParameterInfoPane.getBandwidthItemCount()<<8) | bandwidths;
		int fec = modulationOutputParameterInfoPane.getTFec();
		fec = (modulationOutputParameterInfoPane.getFecItemCount()<<8) | fec;
		int guardInterval = modulationOutputParameterInfoPane.getTGuardInterval();
		guardInterval = (modulationOutputParameterInfoPane.getGuardIntervalItemCount()<<8) | guardInterval;
		int modulation = modulationOutputParameterInfoPane.getTModulation();
		modulation = (modulationOutputParameterInfoPane.getModulationItemCount()<<8) | modulation;
		int spec = modulationOutputParameterInfoPane.getTSpec();
		spec = (modulationOutputParameterInfoPane.getSpecItemCount()<<8) | spec;
		return producer.sendCofdmOutputInfo(channel,rfFrequency,rfAttenuation,qammode,bandwidths,fec,guardInterval,modulation,spec);
	}
	
	/**
	 * Channels 0 to 3 map to the labels A to D with spaces around them; any other channel gives an
	 * empty label.
	 */
	private String getChannelMappingStr(int channel)
	{
		String str = "";
		switch(channel)
		{
			case 0:
				str = " A: ";
				break;
			case 1:
				str = " B: ";
				break;
			case 2:
				str = " C: ";
				break;
			case 3:
				str = " D: ";
				break;
		}
		return str;
	}
	
	/**
	 * Shows one dialog per known code: 0 for success, 1 and 2 for null and number format errors,
	 * 31 to 33 and 41 to 42 for range errors. Any other code, including -1, shows nothing.
	 */
	private void setResult(String channel,int result)
	{
		int deviceType = this.getDeviceType();
		StringBuilder sb = new StringBuilder();
		switch(result)
		{
			case 0:
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
				break;
			case 1:
				//Null Error
				sb.append(channel);
				sb.append(languageSet.getLanProperty("Null Error"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 2:
				//Number format Error
				sb.append(channel);
				sb.append(languageSet.getLanProperty("Number Format Error"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 31:
				// For code 31 the channel label is added only on device type 6521; other types
				// show the message without it.
				switch(deviceType)
				{
					case	6521:
						sb.append(channel);
				}
				sb.append(languageSet.getLanProperty("QAM Output Symbol Rate Error 4 2008DTM"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 32:
				//RF Frequency Error And channel
				sb.append(channel);
				// The message key depends on device type, so for types other than 6521 and 6531
				// the dialog holds only the channel label.
				switch(deviceType)
				{
					case	6521:
						sb.append(languageSet.getLanProperty("QAM Output RF Frequency Error 4 2008DTM"));
						break;
					case	6531:
						sb.append(languageSet.getLanProperty("QAM Output RF Frequency Error 4 2008QTM"));
						break;
				}
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 33:
				sb.append(channel);
				sb.append(languageSet.getLanProperty("QAM Output RF Atten Error 4 2008DTM"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 41:
				sb.append(channel);
				sb.append(languageSet.getLanProperty("QAM Output RF Frequency Error 4 2008DCM"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;
			case 42:
				sb.append(channel);
				sb.append(languageSet.getLanProperty("COFDM Output RF Atten Error 4 2008DCM"));
				sb.trimToSize();
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,sb.toString(),languageSet.getLanProperty("Warning"),2);
				break;				
		}
		sb.delete(0,sb.length());
		sb = null;
	}
	
	/**
	 * Read from the pane on every call; nothing is cached in this handler.
	 */
	private int getDeviceType()
	{
		return this.pane.getDeviceType();
	}
}
