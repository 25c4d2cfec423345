/*
 * Applies and refreshes IP board settings for an EC5000 IP info pane, and opens the multicast
 * dialog for its output channel. Each action starts from the bean the pane currently holds. The
 * bean's producer does the device work, and its external board type decides whether the pane's
 * output fields or its input fields are read. A submit returns an integer code, which applyAction
 * can turn into a localized message dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000IpInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class IpMoreInfoHandle
{
	/**
	 * Supplies the bean and also the field values that the send helpers submit; it is set once in
	 * the constructor.
	 */
	private EC5000IpInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public IpMoreInfoHandle(EC5000IpInfoPane pane)
	{
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Returns -1 when the pane has no bean or the board type is neither 1 nor 2; otherwise it
	 * returns the producer's code. A type of 1 suppresses the dialog so the caller can act on the
	 * code itself. Any other type shows the dialog, so a code of 0 shows the success message.
	 */
	public int applyAction(int type)
	{
		int result = -1;
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		if(bean != null)
		{
			EC5000ContentBeanProducer producer = bean.getProducer();
			int externalBoardType = bean.getExternalBoardType();
			// 1: IP output board, 2: IP input board
			if(externalBoardType == 1)
			{
				result = sendIpOutInfo(producer);
			}else if(externalBoardType == 2)
			{
				result = sendIpInInfo(producer);
			}
		}
		
		if(type != 1)
		    setResult(result);
		return result;
	}
	/**
	 * Only an outChannelSetting of 1 offers the Filter choice, and it uses channel 2. Setting 2
	 * uses channel 1, and 0 or any other value uses channel 0. The channel, board type and work
	 * mode together give the source label shown in the dialog.
	 */
	public void setMulticastAction()
	{
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		int outChannelSetting = bean.getOutChannelSetting();
		int channel;
		String[] items;
		if(outChannelSetting ==0){
			channel=0;
			items = new String[] { "Off", "All Pass" };
		}else if(outChannelSetting ==1){
			channel=2;
			items = new String[] { "Off", "All Pass" ,"Filter" };
		}else if(outChannelSetting ==2){
			channel=1;
			items = new String[] { "Off", "All Pass" };
		}else{
			channel=0;
			items = new String[] { "Off", "All Pass"};
		}
		
		String source = EC5000ChannelMapping.getInstance().getChannelString(channel,bean.getExternalBoardType(),bean.getWorkMode());
		MulticastInfoPane p = new MulticastInfoPane(AgentsMgrUIFrame2.mainFrame, "ec",source , items);
		p.setIpOutUni_MultiDisposeIF(bean.getIpOutUni_MultiDisposeIF());
		p.setIptvInProgramInfos(bean.getIpOutInfo().getOutIpInProgramInfos());
		p.setIpOutIptvInfo(bean.getIpOutInfo().getIptvInfo());
		
		p.clearIpOutPortInfoUi();
		p.setVisible();
	}
	

	/**
	 * Reads the output-side fields from the pane in the order sinkIpOutInfo takes them; the time
	 * to live is passed on as the raw entered string, not as a number.
	 */
	private int sendIpOutInfo(EC5000ContentBeanProducer producer)
	{
		String streamIp = pane.getOutStreamIp();
		String streamNetMask = pane.getOutStreamNetmask();
		String streamGateWay = pane.getOutStreamGateway();
		int protocol = pane.getOutProtocol();
		int tppu = pane.getOutTppu();
		String ttl = pane.getOutTimeToLive();
		int tos = pane.getOutTos();
		String gatewayMac = pane.getOutGatewayMac();
		return producer.sinkIpOutInfo(streamIp, streamNetMask, streamGateWay, protocol, tppu, ttl, tos, gatewayMac);
	}
	
	/**
	 * Collects the input-side fields; the multicast address, UDP port, netmask, gateway and TS bit
	 * rate are passed on as the entered strings.
	 */
	private int sendIpInInfo(EC5000ContentBeanProducer producer)
	{
		String multicastIp = pane.getInMulticastIp();
		String multicastUp = pane.getInMulticastUp();
		String streamIp = pane.getInStreamIp();
		int protocol = pane.getInProtocol();
		String streamNetmask = pane.getInStreamNetmask();
		int outputSmoothing = pane.getInOutputSmoothing();
		String streamGateway = pane.getInStreamGateway();
		String tsBitRate = pane.getInTsBitRate();
		return producer.sinkIpInInfo(multicastIp, multicastUp, streamIp, protocol, streamNetmask, outputSmoothing, streamGateway, tsBitRate);
	}
	/**
	 * Does nothing when the pane has no bean; otherwise it asks the producer to reload the IP info
	 * for this bean's board type.
	 */
	public void refreshAction()
	{
		EC5000IpInfoBean bean = pane.getIpInfoBean();
		if(bean != null)
		{
			int externalBoardType = bean.getExternalBoardType();
			EC5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshIpInfo(externalBoardType);
		}
	}
    /**
     * Codes 0 to 3, 60, 61 and 70 each map to one localized message. Code 0 shows a plain dialog,
     * and the others use the Warning title with message type 2. Any other code, including -1,
     * shows nothing.
     */
    private void setResult(int result)
	{
		if(result == 0)
	    {
	    	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}else if(3 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"), languageSet.getLanProperty("Warning"), 2);
		}else if(1 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(2 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(60 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(61 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In TS BitRate Error"), languageSet.getLanProperty("Warning"), 2);
		}else if(70 == result)
		{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("In Time To Live Error"), languageSet.getLanProperty("Warning"), 2);
		}
	}

	

}
