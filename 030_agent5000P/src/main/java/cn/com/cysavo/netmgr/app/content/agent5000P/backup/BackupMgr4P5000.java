/*
 * Restores saved configuration for a P5000 device by copying loaded beans, section by section,
 * into the live beans held by a P5000ContentBeanProducer. addBean registers the sections and two
 * CI card name options with the inherited manager, and initSelection sets up the matching
 * checkboxes. copyData then copies each section for which toCopy reports true, taking the loaded
 * bean from the inherited instances map. The mux section and its LoadNit option take part only
 * when the producer's mux bean reports function selection 1. Several per-section copies catch
 * exceptions and only print the stack trace, so copyData continues with the next section.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.backup;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.NameShowed;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import java.util.Vector;

public class BackupMgr4P5000 extends AbstractManager implements BackupManagerIF{
	
	//加载内容的实体Bean标识符
	public static final String SYSTEM_INFO_BEAN = "P5000SystemInfoBean";
	/**
	 * The same identifiers are passed to toCopy, instances.get and initSelection, so each one
	 * pairs a checkbox with a loaded bean.
	 */
	public static final String OUTPUT_INFO_BEAN = "P5000OutputInfoBean";
	public static final String MUX_INFO_BEAN = "P5000MuxInfoBean";
	public static final String IP_INFO_BEAN = "P5000IpInfoBean";
	public static final String INPUT_INFO_BEAN = "P5000InputInfoBean";
	public static final String CI_OUT_INFO_BEAN = "P5000CiOutputInfoBean";
	public static final String BISS_INFO_BEAN = "P5000BissInfoBean";
	public static final String DECODER_INFO_BEAN = "P5000DecoderInfoBean";
	
	private BackupMgr4P5000(){}   //防止new
	private static BackupManagerIF instance;
	
	/**
	 * Creates the single instance on the first call and returns that same object afterwards; the
	 * private constructor stops other code from making another.
	 */
	public static BackupManagerIF getInstance(){
		if(instance == null)
			instance = new BackupMgr4P5000();
		return instance;
	}
	
	/**
	 * 将加载保存的实体Bean加载到Manager中去
	 */
	protected void addBean(AgentCntBeanProducerIF producer) {
		// The producer is cast without a check, so any other AgentCntBeanProducerIF implementation
		// throws ClassCastException here.
		P5000ContentBeanProducer p5000Producer = (P5000ContentBeanProducer)producer;
		manager.addBean(p5000Producer.getSystemInfoBean());
		manager.addBean(p5000Producer.getCiOutputInfoBean());
		manager.addBean(p5000Producer.getInputInfoBean());
		manager.addBean(p5000Producer.getIpInfoBean());
		manager.addBean(p5000Producer.getOutputInfoBean());
		manager.addBean(p5000Producer.getBissInfoBean());
		manager.addBean(p5000Producer.getDecoderInfoBean());
		// These two strings are option keys, not beans; copyCiOutputInfoBean reads them back from
		// option as NameShowed entries to decide whether loaded CI card names replace the current
		// ones.
		manager.addBean("CiCardName1");
		manager.addBean("CiCardName2");
		// The mux bean is registered only in this mode, which matches initSelection: it adds the
		// mux and LoadNit checkboxes only when function selection is 1.
		if(p5000Producer.getMuxInfoBean().getFunctionSelection() == 1)
			manager.addBean(p5000Producer.getMuxInfoBean());
	}
	
	/**
	 * 拷贝内容
	 */
	protected void copyData(AgentCntBeanProducerIF producer) {
		P5000ContentBeanProducer p5000Producer = (P5000ContentBeanProducer)producer;
		// Each section is copied only when toCopy reports true for its identifier, with the loaded
		// bean as source and the producer's live bean as target.
		if(this.toCopy(SYSTEM_INFO_BEAN))
			this.copySystemBean((P5000SystemInfoBean)instances.get(SYSTEM_INFO_BEAN),p5000Producer.getSystemInfoBean());
		if(this.toCopy(OUTPUT_INFO_BEAN))
			this.copyOutputBean((P5000OutputInfoBean)instances.get(OUTPUT_INFO_BEAN),p5000Producer.getOutputInfoBean());
		if(this.toCopy(MUX_INFO_BEAN)){
			this.copyMuxInfoBean((P5000MuxInfoBean)instances.get(MUX_INFO_BEAN),p5000Producer.getMuxInfoBean());
			p5000Producer.updateReference();
			if(this.toCopy("LoadNit")){
				// The loaded NIT value is first stored on the live mux bean, and the next line
				// encodes it from that bean, so these two steps must stay in this order.
				p5000Producer.getMuxInfoBean().setNitActual((((P5000MuxInfoBean)instances.get(MUX_INFO_BEAN)).getNitActual()));
				p5000Producer.getSiOut(1111).setNita(p5000Producer.encoderNitActual(p5000Producer.getMuxInfoBean().getNitActual()));
			}
		}
		if(this.toCopy(IP_INFO_BEAN)){
			this.copyIpInfoBean((P5000IpInfoBean)instances.get(IP_INFO_BEAN),p5000Producer.getIpInfoBean());
			p5000Producer.updateReference();
		}
		if(this.toCopy(CI_OUT_INFO_BEAN)){
			this.copyCiOutputInfoBean((P5000CiOutputInfoBean)instances.get(CI_OUT_INFO_BEAN),p5000Producer.getCiOutputInfoBean());
			p5000Producer.updateListener();
		}
		if(this.toCopy(INPUT_INFO_BEAN))
			this.copyInputInfoBean((P5000InputInfoBean)instances.get(INPUT_INFO_BEAN),p5000Producer.getInputInfoBean());
		if(this.toCopy(BISS_INFO_BEAN))
			this.copyBissInfoBean((P5000BissInfoBean)instances.get(BISS_INFO_BEAN),p5000Producer.getBissInfoBean());
		if(this.toCopy(DECODER_INFO_BEAN))
			this.copyDocoderInfoBean((P5000DecoderInfoBean)instances.get(DECODER_INFO_BEAN),p5000Producer.getDecoderInfoBean());
	}
	
	private void copyBissInfoBean(P5000BissInfoBean source, P5000BissInfoBean target) {
		try{
			target.setBissInfos(source.getBissInfos());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void copyDocoderInfoBean(P5000DecoderInfoBean source, P5000DecoderInfoBean target) {
		try{
			// Video and decoder settings are applied before the audio step, so if the audio
			// handling throws, these two stay applied while audio keeps its current value.
			target.setVideoOutInfos(source.getVideoOutInfos());
			target.setDecoderInfos(source.getDecoderInfos());
			//调整音频索引
			AudioOutputInfo audioInfo = (AudioOutputInfo)source.getAudioOutInfos().get(0);
			// When the first loaded audio entry is on channel 1, it is moved to index 1. For
			// example, [A(channel 1), B] becomes [B] after the removal and then [B, A]. This
			// reorders the loaded source list itself, and with only one entry the add at index 1
			// throws and is caught.
			if(audioInfo.getChannel() == 1){
				source.getAudioOutInfos().remove(audioInfo);
				source.getAudioOutInfos().add(1, audioInfo);
			}
			target.setAudioOutInfos(source.getAudioOutInfos());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void copySystemBean(P5000SystemInfoBean source,
			P5000SystemInfoBean target) {
		copyDataByReflection(source,target,SYSTEM_INFO_BEAN);
	}
	
	/**
	 * 目前加载的输出配置只能加载sdi,asi两路输出
	 */
	private void copyOutputBean(P5000OutputInfoBean source,
			P5000OutputInfoBean target) {
		try{
			target.setSdiOutInfos(source.getSdiOutInfos());
			// The source ASI entries are placed into the target's own vector at the index given
			// by their channel, replacing any entry already there, so channel must lie between 0 and
			// the vector's current size; a larger channel throws and the catch skips the rest of the ASI copy.
			Vector<ASIOutInfo> msVector = target.getAsiOutInfos();
			// Only the first two loaded ASI entries are read. If the loaded vector has fewer than
			// two entries, get(1) throws after the first entry has already been placed into the
			// target's vector.
			ASIOutInfo outInfo = (ASIOutInfo) source.getAsiOutInfos().get(0);
			if (outInfo != null)
				putAsiOutInfo(msVector, outInfo);
			outInfo = (ASIOutInfo) source.getAsiOutInfos().get(1);
			if (outInfo != null)
				putAsiOutInfo(msVector, outInfo);						
			target.setAsiOutInfos(msVector);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void putAsiOutInfo(Vector<ASIOutInfo> msVector, ASIOutInfo outInfo) {
		// Example: with a target vector of size 2, channel 1 overwrites index 1, while channel 2
		// appends at the end.
		if (outInfo.getChannel() < msVector.size())
			msVector.set(outInfo.getChannel(), outInfo);
		else
			msVector.add(outInfo.getChannel(), outInfo);
	}
	
	private void copyMuxInfoBean(P5000MuxInfoBean source,
			P5000MuxInfoBean target) {
		try{
			target.setMuxOutInfos(source.getMuxOutInfos());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void copyIpInfoBean(P5000IpInfoBean source,
			P5000IpInfoBean target) {
		// Settings are copied only when the external board types match: type 1 carries IP output
		// settings and type 2 carries IP input settings. Any other type, or a mismatch, leaves the
		// target unchanged. There is no catch here, so a failure propagates to copyData.
		int targetBoardType = target.getExternalBoardType();
		if(source.getExternalBoardType() == targetBoardType){
			if(targetBoardType == 1)
				target.setIpOutInfo(source.getIpOutInfo());
			if(targetBoardType == 2)
				target.setIpInInfo(source.getIpInInfo());
		}
	}
	
	private void copyInputInfoBean(P5000InputInfoBean source,
			P5000InputInfoBean target) {
		try{
			target.setTunerInputInfos(source.getTunerInputInfos());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void copyCiOutputInfoBean(P5000CiOutputInfoBean source,
			P5000CiOutputInfoBean target) {
		//未勾选CI卡名时保留当前的CI卡名
		String targetSlot1Name = ((CiOutputInfo)target.getCiOutputInfos().get(0)).getSlot1Name();   //只解析最上面的配置
		String targetSlot2Name = ((CiOutputInfo)target.getCiOutputInfos().get(0)).getSlot2Name();
		// A current name is kept by writing it into the loaded source entry before the list
		// replacement below. A null, empty or "No Module" name is not kept, so the loaded name is
		// used. These lookups sit outside the try, so a missing option or CI entry propagates.
		if(!((NameShowed)option.get("CiCardName1")).isShow())
			if(targetSlot1Name != null && !"".equals(targetSlot1Name) && !"No Module".equals(targetSlot1Name))
				((CiOutputInfo)source.getCiOutputInfos().get(0)).setSlot1Name(targetSlot1Name);
		if(!((NameShowed)option.get("CiCardName2")).isShow())
			if(targetSlot2Name != null && !"".equals(targetSlot2Name) && !"No Module".equals(targetSlot2Name))
				((CiOutputInfo)source.getCiOutputInfos().get(0)).setSlot2Name(targetSlot2Name);
		try{
			target.setCiOutputInfos(source.getCiOutputInfos());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化复选框
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// Sets up checkboxes for the identifiers that copyData tests, plus the two CI card name
		// options read in copyCiOutputInfoBean. Mux and LoadNit follow the same function selection
		// rule as addBean.
		this.initSelection(SYSTEM_INFO_BEAN);
		this.initSelection(OUTPUT_INFO_BEAN);
		this.initSelection(IP_INFO_BEAN);
		this.initSelection(INPUT_INFO_BEAN);
		this.initSelection(CI_OUT_INFO_BEAN);
		this.initSelection(BISS_INFO_BEAN);
		this.initSelection(DECODER_INFO_BEAN);
		this.initSelection("CiCardName1");    //设置CI卡名的option
		this.initSelection("CiCardName2");
		P5000ContentBeanProducer p5000Producer = (P5000ContentBeanProducer)producer;
		if(p5000Producer.getMuxInfoBean().getFunctionSelection() == 1){
			this.initSelection(MUX_INFO_BEAN);
			this.initSelection("LoadNit");
		}
	}

	/**
	 * Stores the runtime class of the singleton, which is BackupMgr4P5000 here, in the inherited
	 * field.
	 */
	protected void setResourcePackage() {
			c = this.getClass();
	}

}
