/*
 * Copies saved settings held in saveBeans onto the live content beans of a
 * TM300020ContentBeanProducer, through the hooks XMLTools calls. The input, modulation output and
 * system beans are registered, the saved sections that may be selected are decided, and each
 * chosen section is copied onto the current bean. A section is copied only where the saved and
 * live beans agree on input type or first output mode, so a restore leaves those modes as they
 * are. The single instance is shared through getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.content.TM300020Parameter;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Tm20 extends XMLTools{
	/**
	 * Keys used to look up each saved bean in saveBeans and to name a section to initSelection and
	 * toCopy. Each text equals the matching bean's class name.
	 */
	private String inputInfo = "TM300020InputInfoBean";
	private String modulationOutputInfo = "TM300020ModulationOutputInfoBean";
	private String systemInfo = "TM300020SystemInfoBean";
	
	/**
	 * Set by the constructor, so the object built by the first getInstance call is returned from
	 * then on.
	 */
	private static BackupMgr4Tm20 instance = null;
	
	private BackupMgr4Tm20() {
		instance = this;
	}
	
	public static BackupMgr4Tm20 getInstance(){
		if(instance == null)	return new BackupMgr4Tm20();
		return instance;
	}
	
	@Override
	protected void addBean(AgentCntBeanProducerIF producerIF) {
		// The cast requires a TM300020ContentBeanProducer; any other producer throws
		// ClassCastException.
		TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)producerIF; 
		putBean(producer.getInputInfoBean());
		putBean(producer.getModulationOutputInfoBean());
		putBean(producer.getSystemInfoBean());
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producerIF) {
		TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)producerIF; 
		// Input Info
		TM300020InputInfoBean curInputInfoBean = producer.getInputInfoBean();
		int curInputType = curInputInfoBean.getInputType();

		TM300020InputInfoBean fileInputInfoBean = (TM300020InputInfoBean)saveBeans.get(inputInfo);
		int fileInputType = fileInputInfoBean.getInputType();
		
		// The saved input section is offered only when both beans are tuner inputs. ASI, unknown
		// types or a type mismatch leave it out, while the other two sections are passed to
		// initSelection in every case.
		if(curInputType == fileInputType)
			switch (curInputType) {
			case TM300020Parameter.INPUT_TYPE_IS_ASI:
				break;
			case TM300020Parameter.INPUT_TYPE_IS_TUNER:
				initSelection(inputInfo);
				break;
			default:
				break;
			}
		initSelection(modulationOutputInfo);
		initSelection(systemInfo);
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF producerIF) {
		TM300020ContentBeanProducer producer = (TM300020ContentBeanProducer)producerIF; 
		// Input Info
		TM300020InputInfoBean curInputInfoBean = producer.getInputInfoBean();
		// Modulation Output Infos
		TM300020ModulationOutputInfoBean curModulationOutputInfoBean = producer.getModulationOutputInfoBean();
		// System Info
		TM300020SystemInfoBean curSystemInfoBean = producer.getSystemInfoBean();
		// toCopy gates each section on its own, so one section can be restored without the others.
		if(toCopy(inputInfo))
			copyInputBean((TM300020InputInfoBean)saveBeans.get(inputInfo), curInputInfoBean);
		if(toCopy(modulationOutputInfo))
			copyModulationOutputBean((TM300020ModulationOutputInfoBean)saveBeans.get(modulationOutputInfo), curModulationOutputInfoBean);
		if(toCopy(systemInfo))
			copySystemBean((TM300020SystemInfoBean)saveBeans.get(systemInfo), curSystemInfoBean);
	}
	
	/**
	 * Only tuner settings are copied, and only when both types are tuner; an ASI input has nothing
	 * copied here.
	 */
	private void copyInputBean(TM300020InputInfoBean source, TM300020InputInfoBean target){
		int srcInputType = source.getInputType();
		int tarInputType = target.getInputType();
		if(srcInputType == tarInputType)
			if(tarInputType == TM300020Parameter.INPUT_TYPE_IS_TUNER)
				target.setTunerInputInfo(source.getTunerInputInfo());
		
	}
	
	private void copyModulationOutputBean(TM300020ModulationOutputInfoBean source, TM300020ModulationOutputInfoBean target){
		// The packet length is copied whatever the output mode.
		target.setPackageLength(source.getPackageLength());
		// Only element 0 decides the match; an empty vector makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		ModulationOutputInfo srcModulationOutputInfo = 
			source.getModulationOutputInfos().elementAt(0);
		int srcOutputMode = srcModulationOutputInfo.getOutputMode();
		ModulationOutputInfo tarModulationOutputInfo = 
			target.getModulationOutputInfos().elementAt(0);
		int tarOutputMode = tarModulationOutputInfo.getOutputMode();
		// On a match the whole vector is replaced. For example, saved mode 0 against live mode 0
		// takes the saved list, while against live mode 1 the live list stays.
		if(srcOutputMode == tarOutputMode)
			target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	private void copySystemBean(TM300020SystemInfoBean source, TM300020SystemInfoBean target){
		// The unit name and network addresses are copied with no mode check.
		target.setUnitName(source.getUnitName());
		target.setUnitNameBuffer(source.getUnitNameBuffer());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}

}
