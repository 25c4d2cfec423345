/*
 * Carries a status report for one converter: its id, a numeric state and a text description, all
 * stored as plain values.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentModel;

public class V3000ConverterStatusInfo {

	/**
	 * Unlike V3000ConverterInfo, these fields keep Java's defaults of 0 and null, so an unset id
	 * reads 0 rather than -1.
	 */
	private int converterId;
	private int converterState;
	private String converterStateInfo;
	
	
	public int getConverterId() {
		return converterId;
	}
	
	public void setConverterId(int converterId) {
		this.converterId = converterId;
	}
	
	public int getConverterState() {
		return converterState;
	}
	
	public void setConverterState(int converterState) {
		this.converterState = converterState;
	}
	
	public String getConverterStateInfo() {
		return converterStateInfo;
	}
	
	public void setConverterStateInfo(String converterStateInfo) {
		this.converterStateInfo = converterStateInfo;
	}
	
	
}
