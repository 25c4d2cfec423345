/*
 * Saves and restores this device's content beans through the inherited AbstractManager flow, using
 * the one object returned by getInstance. addBean hands the producer's mux, modulation-output and
 * system beans to manager, and initSelection registers the three bean names. copyData then copies
 * each selected saved bean, found by name in instances, into the producer's live bean, and finally
 * calls updateReference.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.backup;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BackupMgr41302TM extends AbstractManager implements BackupManagerIF
{
    /**
     * Keys shared by copyData and initSelection; each string equals the simple name of the bean
     * class it stands for.
     */
    public final static String SYSTEM_INFO_BEAN = "TM1302SystemInfoBean";
    public final static String OUTPUT_INFO_BEAN = "TM1302ModulationOutputInfoBean";
    public final static String MUX_INFO_BEAN = "TM1302MuxInfoBean";

    private static BackupManagerIF instance;
    private PropertySet languageSet = PropertySet.getInstance();

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BackupManagerIF getInstance()
	{
		if (instance == null)
		{
			instance = new BackupMgr41302TM();
		}
		return instance;
    }

	protected void addBean(AgentCntBeanProducerIF producer)
	{
		// The producer must be a TM1302ContentBeanProducer; any other implementation fails this
		// cast with a ClassCastException.
		TM1302ContentBeanProducer p = (TM1302ContentBeanProducer) producer;
		manager.addBean(p.getMuxOutputInfoBean());
		manager.addBean(p.getModulationOutputInfoBean());
		manager.addBean(p.getSystemInfoBean());
	}

	protected void copyData(AgentCntBeanProducerIF producer)
	{
		TM1302ContentBeanProducer p = (TM1302ContentBeanProducer) producer;
		// A bean is copied only when toCopy accepts its name, and the saved instance is fetched
		// under that same name and cast to the matching bean type.
		if(toCopy(SYSTEM_INFO_BEAN))
		copySystemBean((TM1302SystemInfoBean)instances.get(SYSTEM_INFO_BEAN)
				,p.getSystemInfoBean());
		if(toCopy(OUTPUT_INFO_BEAN))
		copyOutputBean((TM1302ModulationOutputInfoBean)instances.get(OUTPUT_INFO_BEAN)
				,p.getModulationOutputInfoBean());
		if(toCopy(MUX_INFO_BEAN))
		copyMuxInfoBean((TM1302MuxInfoBean)instances.get(MUX_INFO_BEAN)
				,p.getMuxOutputInfoBean());
		// Runs after the copies, whether or not any bean was selected.
		p.updateReference();
		
		
	}

	private void copySystemBean(TM1302SystemInfoBean source, TM1302SystemInfoBean target)
	{
		copyDataByReflection(source, target, SYSTEM_INFO_BEAN);
	}

	private void copyOutputBean(TM1302ModulationOutputInfoBean source, TM1302ModulationOutputInfoBean target)
	{
		// The output bean takes the source's list reference as a whole; no element is copied here.
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	private void copyMuxInfoBean(TM1302MuxInfoBean source, TM1302MuxInfoBean target)
	{
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setMxMainChannel(source.getMxMainChannel());
		// Tuner input info is restored only when the saved and live input types are equal;
		// otherwise a warning dialog is shown and the target keeps its own tuner info, while the
		// later fields are still copied. For example, a saved type 1 restored onto a live type 2
		// gives the warning.
		int sourceInputType=source.getTunerInputInfo().getInputType();
		int targetInputType=target.getTunerInputInfo().getInputType();
		if(sourceInputType==targetInputType)
		target.setTunerInputInfo(source.getTunerInputInfo());
		else
		{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame
					,languageSet.getLanProperty("TunerInfo Error")
					,languageSet.getSysProperty("Warning")
					,JOptionPane.WARNING_MESSAGE);
		}
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());
		target.setAudioPid(source.getAudioPid());
	}

	/**
	 * The producer argument is not used; selection is set up per bean name.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer)
	{
		initSelection(SYSTEM_INFO_BEAN);
		initSelection(OUTPUT_INFO_BEAN);
		initSelection(MUX_INFO_BEAN);
	}

	protected void setResourcePackage()
	{
		c = this.getClass();
	}
}
