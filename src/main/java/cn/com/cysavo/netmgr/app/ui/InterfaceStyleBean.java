/*
 * Holds a name and value pair plus four lists of further instances of the same type, so one object
 * can group skin entries while each entry carries its own name and value. The setters store the
 * given list reference as is, so the caller and this object share the same list.
 */
package cn.com.cysavo.netmgr.app.ui;

import java.util.List;

public class InterfaceStyleBean {
	
	private List<InterfaceStyleBean> substanceSkinList;
	private List<InterfaceStyleBean> windowsSkinList;
	private List<InterfaceStyleBean> jTattooSkinList;
	private List<InterfaceStyleBean> skinList;
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Returns the list held in jTattooSkinList, and setJ replaces it; getS and getW work the same
	 * way for substanceSkinList and windowsSkinList.
	 */
	public List<InterfaceStyleBean> getJ() {
		return jTattooSkinList;
	}

	public void setJ(List<InterfaceStyleBean> jTattooSkinList) {
		this.jTattooSkinList = jTattooSkinList;
	}

	public List<InterfaceStyleBean> getS() {
		return substanceSkinList;
	}

	public void setS(List<InterfaceStyleBean> substanceSkinList) {
		this.substanceSkinList = substanceSkinList;
	}

	public List<InterfaceStyleBean> getW() {
		return windowsSkinList;
	}

	public void setW(List<InterfaceStyleBean> windowsSkinList) {
		this.windowsSkinList = windowsSkinList;
	}

	public List<InterfaceStyleBean> getSkinList() {
		return skinList;
	}

	public void setSkinList(List<InterfaceStyleBean> skinList) {
		this.skinList = skinList;
	}

}
