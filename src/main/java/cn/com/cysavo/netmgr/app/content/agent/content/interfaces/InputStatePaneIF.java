/*
 * Total and valid bit rate are each kept two ways: as a double chart series that can be added to
 * or cleared, and as a String with a getter and setter.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

/**输入状态界面内容的接口*/
public interface InputStatePaneIF {

	public void addOrUpdateTotalBitRate(double value);
	
	public void addOrUpdateValidBitRate(double value);
	
	public void clearTotalBitRateChart();
	
	public void clearValidBitRateChart();
	
	public void setTotalBitRate(String totalBitRate);
	
	public String getTotalBitRate();
	
	public void setValidBitRate(String validBitRate);
	
	public String getValidBitRate();
}
