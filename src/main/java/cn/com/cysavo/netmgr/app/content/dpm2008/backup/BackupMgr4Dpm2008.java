/*
 * Backs up and restores the five DPM2008 content sections through the XMLTools base class. addBean
 * registers the live system, RF output, decoder output, CI output and input beans. initSelection
 * registers the five section keys. copyData moves values from each saved bean into the matching
 * live bean, but only for sections that toCopy accepts. After RF output and decoder output are
 * restored, the producer's listeners for them are updated.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Dpm2008	extends		XMLTools
{
	/**
	 * These strings match the bean class names. They are the keys passed to toCopy, initSelection
	 * and saveBeans.get, so renaming one breaks that section's restore.
	 */
	public	static final String SYSTEM			=		"DPM2008SystemInfoBean";
	public	static final String RF_OUTPUT		=		"DPM2008RfOutputInfoBean";
	public  static final String DECODER_OUTPUT	=		"DPM2008DecoderOutputInfoBean";
	public  static final String CI_OUTPUT		=		"DPM2008CiOutputInfoBean";
	public  static final String INPUT			=		"DPM2008InputInfoBean";
	public BackupMgr4Dpm2008() 
	{
		
	}


	protected void addBean(AgentCntBeanProducerIF producer) 
	{
			
		// The producer must be a DPM2008ContentBeanProducer, or the cast throws
		// ClassCastException.
		DPM2008ContentBeanProducer p = (DPM2008ContentBeanProducer)producer;
			
		putBean( p.getSystemInfoBean() );
		putBean( p.getRfOutputInfoBean() );
		putBean( p.getDecoderOutputInfoBean() );
		putBean( p.getCiOutputInfoBean() );
		putBean( p.getInputInfoBean() );

	}
		
	

	protected void copyData(AgentCntBeanProducerIF producer) 
	{
		DPM2008ContentBeanProducer p = (DPM2008ContentBeanProducer)producer;
		
		// If a section is selected but saveBeans has no bean under its key, the copy method gets a
		// null source and throws NullPointerException on its first getter.
		if( toCopy(SYSTEM) )
			copySystem((DPM2008SystemInfoBean)saveBeans.get(SYSTEM), p.getSystemInfoBean());
		if( toCopy(RF_OUTPUT) ){
			copyRFOoutput((DPM2008RfOutputInfoBean)saveBeans.get(RF_OUTPUT), p.getRfOutputInfoBean());
			// The listener update runs after the setter, so it sees the restored modulation output
			// infos.
			p.updateModulationOutputListener();
		}
		if( toCopy(DECODER_OUTPUT) ){
			copyDecoderOutput( (DPM2008DecoderOutputInfoBean)saveBeans.get(DECODER_OUTPUT), p.getDecoderOutputInfoBean() );
			p.updateDecoderProgramListener();
		}
		if( toCopy(CI_OUTPUT) )
			copyCiOutput((DPM2008CiOutputInfoBean)saveBeans.get(CI_OUTPUT), p.getCiOutputInfoBean());
		if( toCopy(INPUT) )
			copyInput((DPM2008InputInfoBean)saveBeans.get(INPUT), p.getInputInfoBean());
	}


	
	/**
	 * The producer argument is not used; the same five keys are registered every time.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer ) 
	{
		initSelection(SYSTEM);
		initSelection(RF_OUTPUT);
		initSelection(DECODER_OUTPUT);
		initSelection( CI_OUTPUT );
		initSelection(INPUT);
	}
	
	/**
	 * Only these five network and naming properties are restored for the system section.
	 */
	private void copySystem(DPM2008SystemInfoBean source, DPM2008SystemInfoBean target){
		target.setUnitName( source.getUnitName() );
		target.setSubnetMask( source.getSubnetMask() );
		target.setTrapIp( source.getTrapIp() );
    	target.setDeviceIp( source.getDeviceIp() );
    	target.setGateway( source.getGateway() );
    	
	}
	private void copyRFOoutput( DPM2008RfOutputInfoBean source, DPM2008RfOutputInfoBean target){
		target.setModulationOutputInfos( source.getModulationOutputInfos() );
	}
	
	private void copyDecoderOutput(DPM2008DecoderOutputInfoBean source,	DPM2008DecoderOutputInfoBean target) {
		target.setDecoderProgramInfos( source.getDecoderProgramInfos() );
		target.setAudioOutInfos( source.getAudioOutInfos() );
		target.setBissInfos( source.getBissInfos() );
		target.setVideoOutInfos( source.getVideoOutInfos() );
		
	}


	private void copyCiOutput(DPM2008CiOutputInfoBean source, DPM2008CiOutputInfoBean target) {
		target.setCiOutputInfos( source.getCiOutputInfos() );
	}
	
	private void copyInput( DPM2008InputInfoBean source, DPM2008InputInfoBean target ){
		target.setTunerInputInfos( source.getTunerInputInfos() );
	}

	
}
