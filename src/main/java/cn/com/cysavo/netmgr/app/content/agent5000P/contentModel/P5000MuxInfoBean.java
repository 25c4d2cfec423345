/*
 * Extends the multiplexing data with a transcoding descriptor, per-input TS table headers and the
 * creating producer. The program choice, program editing and CA tag handlers are fetched from the
 * producer on each call instead of being held here.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TransEncodeInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.MuxInfoBean;

import java.util.Vector;

/**
 * 功能描述：5000P 复用信息数据封装
 */
public class P5000MuxInfoBean extends MuxInfoBean{
	/** Biss解扰使用 */
	private P5000ContentBeanProducer producer=null;
	/** 转码信息 */
	private TransEncodeInfo transEncodeInfo=null;

	public P5000MuxInfoBean(){}
	public P5000MuxInfoBean(P5000ContentBeanProducer producer){this.producer=producer;}
	
	public TransEncodeInfo getTransEncodeInfo() {return transEncodeInfo;}
	
	/**
	 * This is a plain assignment: unlike the PE3000 encode bean's setter, it raises no property
	 * change event.
	 */
	public void setTransEncodeInfo(TransEncodeInfo transEncodeInfo) {this.transEncodeInfo = transEncodeInfo;}
	/**
	 * With the no-argument constructor producer is null, and these three getters throw
	 * NullPointerException.
	 */
	public ProgramChooseInfoIF getProgramChooseInfoIF(){return producer.getProgramChooseInfoIF();}
	public ProgramDispose4EditIF getProgramDispose4EditIF(){return producer.getProgramDispose4EditIF();}
	public CaTagDisposeIF getCaTagDisposeIF(){return producer.getCaTagDisposeIF();}

	public P5000ContentBeanProducer getProducer(){return this.producer;}

	/* TS ID / ON ID header of each input, read with the input program lists */
	private Vector<TSTableheaderInfo> tsTableHeaderInfos = null;
	public Vector<TSTableheaderInfo> getTsTableHeaderInfos() {return tsTableHeaderInfos;}
	/**
	 * Stores the caller's Vector reference itself, so later changes the caller makes to it show
	 * through getTsTableHeaderInfos.
	 */
	public void setTsTableHeaderInfos(Vector<TSTableheaderInfo> tsTableHeaderInfos) {this.tsTableHeaderInfos = tsTableHeaderInfos;}
}
