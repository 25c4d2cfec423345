/*
 * Holds one output's table header values: the transport stream id, original network id and the
 * PAT, SDT and CAT version numbers. These use Integer, so null means unset, and reading one into
 * an int while it is null throws a NullPointerException. The table insert switches are plain ints
 * instead and start at -1.
 */
package com.obrinia.tsdump.program;

public class MuxOutTableHeaderInfo {
	private Integer outChannel = null;
	private Integer tsId = null;
	private Integer originalNetworkId = null;
    private Integer patVersionNumber = null;
    private Integer sdtVersionNumber = null;
    private Integer catVersionNumber = null;
    /* 插入NIT、SDT、BAT、EIT表的开关：1插入，0不插入，-1未设置 */
    private int insertNIT = -1;
    private int insertSDT = -1;
    private int insertBAT = -1;
    private int insertEIT = -1;
	public MuxOutTableHeaderInfo(){}
	
	/**
	 * Only the channel is set here; every other header value stays null and each switch stays -1.
	 */
	public MuxOutTableHeaderInfo(Integer outChannel){
		this.outChannel = outChannel;
	}
	
	public Integer getOriginalNetworkId() {
		return originalNetworkId;
	}
	public void setOriginalNetworkId(Integer originalNetworkId) {
		this.originalNetworkId = originalNetworkId;
	}
	public void setOutChannel(Integer outChannel) {
		this.outChannel = outChannel;
	}
	public Integer getOutChannel() {
		return outChannel;
	}
	public Integer getTsId() {
		return tsId;
	}
	public void setTsId(Integer tsId) {
		this.tsId = tsId;
	}

    public Integer getCatVersionNumber() {
        return catVersionNumber;
    }

    public void setCatVersionNumber(Integer catVersionNumber) {
        this.catVersionNumber = catVersionNumber;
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

    public int getInsertNIT() {
        return insertNIT;
    }

    public void setInsertNIT(int insertNIT) {
        this.insertNIT = insertNIT;
    }

    public int getInsertSDT() {
        return insertSDT;
    }

    public void setInsertSDT(int insertSDT) {
        this.insertSDT = insertSDT;
    }

    public int getInsertBAT() {
        return insertBAT;
    }

    public void setInsertBAT(int insertBAT) {
        this.insertBAT = insertBAT;
    }

    public int getInsertEIT() {
        return insertEIT;
    }

    public void setInsertEIT(int insertEIT) {
        this.insertEIT = insertEIT;
    }
}
