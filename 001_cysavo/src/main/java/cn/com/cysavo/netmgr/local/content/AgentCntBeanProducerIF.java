package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;

public interface AgentCntBeanProducerIF {
	public int sendIntegerToAgent(int data,String attributeType);
	public int getIntParameterBy(String attributeType);
	public byte[] getByteArrayParameterBy(String attributeType);
	public int sendByteArrayToAgent(byte[] data,String attributeType);
	public void factorySetting();
	public void remoteReboot();

	public AgentDelegate getAgent();
	public String editMac(char[] orignalMac);
	public void updateReference();
	
	public long getAutoQueryPeriod();
	public void setAutoQueryPeriod(long inPeriod);
	public void startAutoQuery();
	public void startAutoQuery1();
	
	public void stopAutoQuery();
	public void stopAutoQuery1();
	
	public AgentChannelModel getChannelModel();
	public int getDeviceType();
}
