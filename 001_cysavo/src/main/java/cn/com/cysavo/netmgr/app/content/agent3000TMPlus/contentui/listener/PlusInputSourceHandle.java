/*
 * Applies the input-source choice from either a MuxPanel or a MappingPanel to the device through
 * the bean's producer, showing a success dialog when the producer returns 0. Each constructor sets
 * only one panel, so each method works only with its matching constructor. Unlike the similar
 * methods in MuxInfo4PlusHandle, these also push the new source back into the UI.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MappingPanel;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.MuxPanel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class PlusInputSourceHandle 
{
	private PropertySet languageSet = null;
	
	private MuxPanel pane=null;
	private MappingPanel mapane = null;
	
	
	public PlusInputSourceHandle(MappingPanel mapane)
	{
		this.mapane=mapane;
		languageSet = PropertySet.getInstance();
	}
	
	public PlusInputSourceHandle(MuxPanel pane)
	{
		this.pane=pane;
		languageSet = PropertySet.getInstance();
	}

	public int applyInputSource(int type)
	{
		TM3000PlusMuxInfoBean bean = pane.getMuxInfoBean();
		int tron=-1;
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType=pane.getDeviceType();
			int inputsource=pane.getInputSource();
			int inputmux=pane.getMultiplexer();
			if( deviceType == 1211 )
			{
				tron=producer.sinkHas_MainChannel_InputSourceInfo( inputsource, inputmux );
			}
			// The panel is switched to the chosen source whatever the device type, even when
			// nothing was sent and the result stays -1.
			pane.changesource(inputsource);
			
			if(type!=1)
			{
				if(tron!=-1)
				{
					if(tron==0)
					{
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return tron;
	}
	/**
	 * For device 1211 the PID filter table is told the new source straight away; for device 1201
	 * the table is left unchanged. Other device types return -1 with no dialog.
	 */
	public int applyInputSourceMapping(int type)
	{
		TM3000PlusMuxInfoBean bean = mapane.getMuxInfoBean();
		int tron=-1;
		if (bean != null)
		{
			TM3000PlusContentBeanProducer producer = bean.getProducer();
			int deviceType=mapane.getDeviceType();
			int inputsource=mapane.getInputSource();
			if( deviceType == 1211 )
			{
				tron=producer.sinkHas_MainChannel_InputSourceInfo( inputsource );
				mapane.getPlusPidFilterTablePane().setInputsource(inputsource);
			}
			else if(deviceType==1201)
			{
				int inputmux=mapane.getMultiplexer();
				int inputMainchannel=mapane.getMXMainChannel();
				tron=producer.sinkHas_MainChannel_InputSourceInfo( inputsource, inputmux, inputMainchannel);
			}
			
			if(type!=1)
			{
				if(tron!=-1)
				{
					if(tron==0)
					{
						MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"), languageSet.getLanProperty("Message"), JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		}
		return tron;
	}
}
