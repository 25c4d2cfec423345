/*
 * Restores a saved 4100P configuration onto the producer's live content beans. getInstance hands
 * out one lazily created manager. The base class drives it through three overrides: addBean
 * registers the producer's four beans, initSelection sets default selections for the four bean
 * names, and copyData copies each selected saved bean into the matching live bean. The four name
 * constants are the keys shared by the toCopy checks, the instances lookups and the selections, so
 * a new bean needs a constant and an entry in all three methods.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.backup;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4100P extends AbstractManager implements BackupManagerIF {
	
	
	/**
	 * These names are the keys used by copyData, the instances lookups and initSelection alike, so
	 * each one must stay identical in every place.
	 */
	public static final String SYSTEM_BEAN = "P4100SystemInfoBean";
	public static final String OUTPUT_BEAN = "P4100OutputInfoBean";
	public static final String INPUT_BEAN = "P4100InputInfoBean";
	public static final String CI_OUTPUT_BEAN = "P4100CiOutputInfoBean";
	
	/**
	 * Null until the first getInstance call, then holds the one manager.
	 */
	private static BackupManagerIF instance = null;

	private BackupMgr4100P () {
	}
	
	/**
	 * Creates the manager on the first call and returns that same object on every later call; the
	 * private constructor makes this the only way to obtain one.
	 */
	public static BackupManagerIF getInstance() {
		if(instance == null)
			instance = new BackupMgr4100P();
		
		return instance;
	}
	
	protected void addBean(AgentCntBeanProducerIF producer) {
		// The cast assumes the producer is a P4100ContentBeanProducer; any other producer throws
		// ClassCastException here.
		P4100ContentBeanProducer contentProducer = (P4100ContentBeanProducer)producer;
		manager.addBean(contentProducer.getCiOutputInfoBean());
		manager.addBean(contentProducer.getInputInfoBean());
		manager.addBean(contentProducer.getOutputInfoBean());
		manager.addBean(contentProducer.getSystemInfoBean());	
	}
	
	protected void copyData(AgentCntBeanProducerIF producer) {
		P4100ContentBeanProducer contentProducer = (P4100ContentBeanProducer)producer;
		// A bean is copied only when toCopy reports it as selected, and the saved bean is fetched
		// from instances under the same name and cast to its concrete type.
		if(toCopy(SYSTEM_BEAN))
			copySystemBean((P4100SystemInfoBean)instances.get(SYSTEM_BEAN),contentProducer.getSystemInfoBean());
	
		if(toCopy(INPUT_BEAN))
			copyInputBean((P4100InputInfoBean)instances.get(INPUT_BEAN),contentProducer.getInputInfoBean());
		
		if(toCopy(OUTPUT_BEAN)) 
			copyOutputBean((P4100OutputInfoBean)instances.get(OUTPUT_BEAN),contentProducer.getOutputInfoBean());
		
		if(toCopy(CI_OUTPUT_BEAN))
			copyCiOutputBean((P4100CiOutputInfoBean)instances.get(CI_OUTPUT_BEAN),contentProducer.getCiOutputInfoBean());
	}
	
	private void copySystemBean(P4100SystemInfoBean source,P4100SystemInfoBean target) {
		// Unlike the other beans, the system bean is copied through reflection keyed by its name,
		// not through explicit setters.
		copyDataByReflection(source,target,SYSTEM_BEAN);	
	}
	private void copyInputBean(P4100InputInfoBean source,P4100InputInfoBean target) {
		// Tuning parameters are copied only when the saved and live input types are equal. A saved
		// type 1 against a live type 2 copies nothing, and a type with no branch, such as 4, also
		// copies nothing.
		if(target.getInputType()==source.getInputType()) {
			// Type 2 copies the three C parameters.
			if(source.getInputType()==2){//C
				target.setCConstellation(source.getCConstellation());
				target.setCFrequency(source.getCFrequency());
				target.setCSymbolRate(source.getCSymbolRate());
			}
			// Type 1 copies the six S parameters.
			if(source.getInputType()==1){//S
				target.setSLnbFrequency(source.getSLnbFrequency());
				target.setSSatFrequency(source.getSSatFrequency());
				target.setSSymbolRate(source.getSSymbolRate());
				target.setSLnbVoltage(source.getSLnbVoltage());
				target.setSLnb22KHz(source.getSLnb22KHz());
				target.setSDisEqc(source.getSDisEqc());
			}
			if(source.getInputType()==3){//T
				target.setTFrequency(source.getTFrequency());
				target.setTBandWidth(source.getTBandWidth());
			}
			// Type 5 copies all ten S2 parameters.
			if(source.getInputType()==5) {//S2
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
	private void copyOutputBean(P4100OutputInfoBean source,P4100OutputInfoBean target) {
		
		// A failing ASI source setter is only logged, and copying goes on with the package length
		// and the remaining fields.
		try{target.setAsiSource(source.getAsiSource());}catch(Exception e){System.out.println("unknow source");}
		target.setAsiPackageLength(source.getAsiPackageLength());
		
		target.setAsi2Source(source.getAsi2Source());
		target.setAsi2PackageLength(source.getAsi2PackageLength());
		// Decoder source and program share one try block. If setting the source throws, the
		// program info is skipped as well, and copying resumes at the video settings.
		try{target.setDecoderSource(source.getDecoderSource());
		target.setDecoderProgramInfo(source.getDecoderProgramInfo());}catch(Exception e){System.out.println("unknow source or program");}
		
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
	private void copyCiOutputBean(P4100CiOutputInfoBean source,P4100CiOutputInfoBean target) {
		target.setSlot1Pns(source.getSlot1Pns());
		target.setSlot2Pns(source.getSlot2Pns());
		// If setting the CI source throws, the method returns early. The slot PN lists set above
		// are kept, but the CI program infos are not copied.
		try{target.setCiSource(source.getCiSource());}catch(Exception e){
			System.out.println("unknow source");
			return;}
		target.setCiProgramInfos(source.getCiProgramInfos());
	}
	
	protected void initSelection(AgentCntBeanProducerIF producer) {
		//依据具体类型，设置默认的选择类型以及选择值
		initSelection(SYSTEM_BEAN);
		// All four beans get defaults whatever the producer is, since this override ignores its
		// argument.
		initSelection(OUTPUT_BEAN);
		initSelection(INPUT_BEAN);
		initSelection(CI_OUTPUT_BEAN);
	}	
	
	protected void setResourcePackage() {
		c = this.getClass();
	}
}
