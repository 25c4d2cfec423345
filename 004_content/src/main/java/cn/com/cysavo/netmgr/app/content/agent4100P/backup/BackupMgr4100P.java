/*
 * Copies saved 4100P device settings from beans held in the inherited saveBeans map onto the live
 * beans of a producer, and registers which beans take part. addBean puts the producer's four beans
 * into the saved set and initSelection registers the four bean keys. copyData then checks each key
 * with toCopy, casts the stored bean and calls a helper that pushes fields from source to target
 * through setters. The inherited XMLTools decides when these hooks run, and copyData finds beans
 * only by the constant strings below.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * Save and load logic for the 4100P agent: stores the system, input, output and CI output beans.
 *
 */

public class BackupMgr4100P extends XMLTools {
	//here we need to add the class name into the following constants.
	public static final String SYSTEM_BEAN = "P4100SystemInfoBean";
	public static final String OUTPUT_BEAN = "P4100OutputInfoBean";
	public static final String INPUT_BEAN = "P4100InputInfoBean";
	public static final String CI_OUTPUT_BEAN = "P4100CiOutputInfoBean";
	/**
	 * Shared single instance, created by the first getInstance call and reused afterwards.
	 */
	private static BackupMgr4100P instance = null;
	
	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private BackupMgr4100P() {
	
	}

	public static BackupMgr4100P getInstance() {
		if (instance == null) {
			instance = new BackupMgr4100P();
		}
		return instance;
	}

	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		// The cast requires a P4100ContentBeanProducer; any other producer type throws
		// ClassCastException here.
		P4100ContentBeanProducer p = (P4100ContentBeanProducer)producer;
		//here we need to put each saveable bean into saveBeans.
		putBean(p.getCiOutputInfoBean());
		putBean(p.getInputInfoBean());
		putBean(p.getOutputInfoBean());
		putBean(p.getSystemInfoBean());
	}
	
	@Override
	protected void copyData(AgentCntBeanProducerIF producer) {
		P4100ContentBeanProducer p = (P4100ContentBeanProducer)producer;
		
		//here we need to call toCopy with the save bean's class name.
		if (toCopy(SYSTEM_BEAN)) {
			// The cast assumes the bean stored under SYSTEM_BEAN is a P4100SystemInfoBean; the
			// other three branches rely on the same rule for their own keys.
			copySystemBean((P4100SystemInfoBean)saveBeans.get(SYSTEM_BEAN), p.getSystemInfoBean());
		}
		if (toCopy(INPUT_BEAN)) {
			copyInputBean((P4100InputInfoBean)saveBeans.get(INPUT_BEAN), p.getInputInfoBean());
		}
		if (toCopy(OUTPUT_BEAN)) {
			copyOutputBean((P4100OutputInfoBean)saveBeans.get(OUTPUT_BEAN), p.getOutputInfoBean());
		}
		if(toCopy(CI_OUTPUT_BEAN)) {
			copyCiOutputBean((P4100CiOutputInfoBean)saveBeans.get(CI_OUTPUT_BEAN), p.getCiOutputInfoBean());
		}
	}

	/**
	 * Copies the five network identity values by plain setter calls, with no checks.
	 */
	private void copySystemBean(P4100SystemInfoBean source,
			P4100SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
		target.setDeviceIp(source.getDeviceIp());
	}
	
	// Input type codes: 1 = satellite (S), 2 = cable (C), 3 = terrestrial (T), 5 = S2
	private void copyInputBean(P4100InputInfoBean source,
			P4100InputInfoBean target) {
		// Fields are copied only when both beans have the same input type; for example, a saved
		// type 1 bean and a target of type 2 leave the target unchanged.
		if (target.getInputType() == source.getInputType()) {
			
			// Each type block copies only its own field group, so fields of the other input types
			// on the target keep their current values.
			if (source.getInputType() == 2) {
				target.setCConstellation(source.getCConstellation());
				target.setCFrequency(source.getCFrequency());
				target.setCSymbolRate(source.getCSymbolRate());
			}
			
			if (source.getInputType() == 1) {
				target.setSLnbFrequency(source.getSLnbFrequency());
				target.setSSatFrequency(source.getSSatFrequency());
				target.setSSymbolRate(source.getSSymbolRate());
				target.setSLnbVoltage(source.getSLnbVoltage());
				target.setSLnb22KHz(source.getSLnb22KHz());
				target.setSDisEqc(source.getSDisEqc());
			}
			
			if (source.getInputType() == 3) {
				target.setTFrequency(source.getTFrequency());
				target.setTBandWidth(source.getTBandWidth());
			}
			
			// Type 5 copies the widest group, ten fields, adding demodulator mode, operation mode,
			// pilot and roll-off factor to the satellite-style values.
			if (source.getInputType() == 5) {
				target.setS2LnbFrequency(source.getS2LnbFrequency());
				target.setS2SatFrequency(source.getS2SatFrequency());
				target.setS2SymbolRate(source.getS2SymbolRate());
				target.setS2LnbVoltage(source.getS2LnbVoltage());
				target.setS2Lnb22KHz(source.getS2Lnb22KHz());
				target.setS2DemodulatorMode(source.getS2DemodulatorMode());
				target.setS2OperationMode(source.getS2OperationMode());
				target.setS2Pilot(source.getS2Pilot());
				target.setS2RollOffFactor(source.getS2RollOffFactor());
				target.setS2DisEqc(source.getS2DisEqc());
			}
			
		}
	}
	
	private void copyOutputBean(P4100OutputInfoBean source,
			P4100OutputInfoBean target) {
		// If setting the ASI source throws, a message is printed and the copy carries on with the
		// remaining fields.
		try {
			target.setAsiSource(source.getAsiSource());
		} catch (Exception e) {
			System.out.println("unknow source");
		}
		target.setAsiPackageLength(source.getAsiPackageLength());
		target.setAsi2Source(source.getAsi2Source());
		target.setAsi2PackageLength(source.getAsi2PackageLength());
		// Source and program info share one try block, so if setDecoderSource throws, the decoder
		// program info is not copied either.
		try {
			target.setDecoderSource(source.getDecoderSource());
			target.setDecoderProgramInfo(source.getDecoderProgramInfo());
		} catch (Exception e) {
			System.out.println("unknow source or program");
		}
		// The remaining output fields are copied with no exception handling, so an exception here
		// stops the copy part way.
		target.setVideoStandard(source.getVideoStandard());
		target.setScreen(source.getScreen());
		target.setDvbSubtitleLang(source.getDvbSubtitleLang());
		target.setEbuSubtitleLang(source.getEbuSubtitleLang());
		target.setSubtitlePriority(source.getSubtitlePriority());
		target.setVideoFailMode(source.getVideoFailMode());
		target.setCloseCaption(source.getCloseCaption());
		target.setVideoOutAlarmEn(source.getVideoOutAlarmEn());
		target.setAudioLevel(source.getAudioLevel());
		target.setAudioMode(source.getAudioMode());
		target.setAudioLang(source.getAudioLang());
		target.setAudioOutAlarmEn(source.getAudioOutAlarmEn());
		target.setBissMode(source.getBissMode());
	}
	
	private void copyCiOutputBean(P4100CiOutputInfoBean source,
			P4100CiOutputInfoBean target) {
		// The slot lists are set before the CI source, so they are already changed even if the
		// source step below fails.
		target.setSlot1Pns(source.getSlot1Pns());
		target.setSlot2Pns(source.getSlot2Pns());
		try {
			target.setCiSource(source.getCiSource());
		} catch (Exception e) {
			System.out.println("unknow source");		
			// Returning here skips copying the CI program infos whenever setting the CI source
			// throws.
			return;
		}
		target.setCiProgramInfos(source.getCiProgramInfos());
	}
	
	/**
	 * Registers all four bean keys with the inherited single-argument initSelection.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {
		//here we need to call initSelection with the name of the bean to be saved
		initSelection(SYSTEM_BEAN);
		initSelection(OUTPUT_BEAN);
		initSelection(INPUT_BEAN);
		initSelection(CI_OUTPUT_BEAN);
	}
	
	
}
