/*
 * Holds the transport-stream settings of one mux output channel. These are the TS and network
 * identifiers, the PAT, SDT, CAT and NIT version numbers, packet size, output bitrate, and the NIT
 * cable entries. It is a plain holder with no checks or derived values.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;

import java.util.Vector;

/**
 * MUX channel ts information
 * */
public class MuxOutChnTsInfo {
	
	/**
	 * The Integer fields let an unset value be told apart from zero. Every field, including
	 * outChannel when the no-argument constructor is used, stays null until its setter runs.
	 * Unboxing a null into int throws NullPointerException.
	 */
	private Integer outChannel           = null;
	private Integer tsId                 = null;
	private Integer patVersionNumber     = null;
	private Integer originalNetworkId    = null;
	private Integer sdtVersionNumber     = null;
	private Integer catVersionNumber     = null;
	private Integer nitVersionNumber     = null;
	private Integer networkId            = null;
	private Integer packageSize          = null;
	private Integer outBitRate           = null;
	/**
	 * getNitCableInfos returns this same Vector, so edits made through it change this object.
	 */
	private Vector<NitCableInfo>         nitCableInfos = null;
	
	public MuxOutChnTsInfo(){
		
	}
	/**
	 * The int argument is autoboxed into outChannel. All other fields remain null.
	 */
	public MuxOutChnTsInfo(int outChannel){
		this.outChannel = outChannel;
	}
	
	/*****************Getting and Setting methods********************************/
	public Integer getCatVersionNumber() {
		return catVersionNumber;
	}
	public void setCatVersionNumber(Integer catVersionNumber) {
		this.catVersionNumber = catVersionNumber;
	}
	public Integer getNetworkId() {
		return networkId;
	}
	public void setNetworkId(Integer networkId) {
		this.networkId = networkId;
	}
	public Vector<NitCableInfo> getNitCableInfos() {
		return nitCableInfos;
	}
	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		this.nitCableInfos = nitCableInfos;
	}
	public Integer getNitVersionNumber() {
		return nitVersionNumber;
	}
	public void setNitVersionNumber(Integer nitVersionNumber) {
		this.nitVersionNumber = nitVersionNumber;
	}
	public Integer getOriginalNetworkId() {
		return originalNetworkId;
	}
	public void setOriginalNetworkId(Integer originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}
	public Integer getOutBitRate() {
		return outBitRate;
	}
	public void setOutBitRate(Integer outBitRate) {
		this.outBitRate = outBitRate;
	}
	public Integer getOutChannel() {
		return outChannel;
	}
	public void setOutChannel(Integer outChannel) {
		this.outChannel = outChannel;
	}
	public Integer getPackageSize() {
		return packageSize;
	}
	public void setPackageSize(Integer packageSize) {
		this.packageSize = packageSize;
	}
	public Integer getPatVersionNumber() {
		return patVersionNumber;
	}
	public void setPatVersionNumber(Integer patVersionNumber) {
		this.patVersionNumber = patVersionNumber;
	}

	public Integer getSdtVersionNumber() {
		return sdtVersionNumber;
	}
	public void setSdtVersionNumber(Integer sdtVersionNumber) {
		this.sdtVersionNumber = sdtVersionNumber;
	}
	public Integer getTsId() {
		return tsId;
	}
	public void setTsId(Integer tsId) {
		this.tsId = tsId;
	}

}
