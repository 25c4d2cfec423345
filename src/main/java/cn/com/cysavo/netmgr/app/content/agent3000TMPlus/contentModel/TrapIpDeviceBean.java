package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import java.util.List;

/**
 * This holds the trap IP list as given; the list is stored and returned without copying, and is
 * null until it is set.
 */
public class TrapIpDeviceBean {
	private List<String> trapIpList;
	/**
	 * @return the trapIpList
	 */
	public List<String> getTrapIpList() {
		return trapIpList;
	}
	
	/**
	 * @param trapIpList the trapIpList to set
	 */
	public void setTrapIpList(List<String> trapIpList) {
		this.trapIpList = trapIpList;
	}

}
