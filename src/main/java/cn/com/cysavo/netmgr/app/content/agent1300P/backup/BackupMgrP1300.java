/*
 * Copies settings from saved P1300 content beans onto the beans of a live
 * P1300ContentBeanProducer, through one shared instance built on XMLTools. addBean hands the
 * producer's six beans to putBean, and initSelection marks which bean keys are selectable.
 * copyData copies each bean whose key passes toCopy from saveBeans into the producer's matching
 * bean. The IP and tuner copies first check that source and target hardware types agree. Every
 * producer passed in must be a P1300ContentBeanProducer, or the casts throw ClassCastException.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BackupMgrP1300 extends XMLTools
{
    /**
     * Keys naming each bean; copyData uses the same key for toCopy, for the saveBeans lookup and,
     * for the CI and decoder beans, for addListener.
     */
    public static final String SYSTEM_INFO_BEAN = "P1300SystemInfoBean";
    public static final String OUTPUT_INFO_BEAN = "P1300OutputInfoBean";
    public static final String IP_INFO_BEAN = "P1300IpInfoBean";
    public static final String INPUT_INFO_BEAN = "P1300InputInfoBean";
    public static final String CI_OUT_INFO_BEAN = "P1300CiOutputInfoBean";
    public static final String DECODER_INFO_BEAN = "P1300DecoderOutInfoBean";

    private static BackupMgrP1300 instance = null;
    
    private BackupMgrP1300(){}

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static BackupMgrP1300 getInstance()
    {
        if (instance == null)
        {
            instance = new BackupMgrP1300();
        }
        return instance;
    }

    /**
     * Registers all six beans of the producer through putBean, in the order system, CI output,
     * input, IP, output, decoder.
     */
    protected void addBean(AgentCntBeanProducerIF producer)
    {
        P1300ContentBeanProducer p = (P1300ContentBeanProducer) producer;
        putBean(p.getSystemInfoBean());
        putBean(p.getCiOutputInfoBean());
        putBean(p.getInputInfoBean());
        putBean(p.getIpInfoBean());
        putBean(p.getOutputInfoBean());
        putBean(p.getDecoderOutInfoBean());
    }
    
	/**
	 * Language lookup for the tuner mismatch warning; copyData replaces it with a fresh
	 * PropertySet on each call, so copyInputInfoBean relies on copyData having run first.
	 */
	private PropertySet languageSet = null;

    protected void copyData(AgentCntBeanProducerIF producer)
    {
    	languageSet = new PropertySet();
        P1300ContentBeanProducer p = (P1300ContentBeanProducer) producer;
        if (toCopy(SYSTEM_INFO_BEAN))
        {
            copySystemBean((P1300SystemInfoBean) saveBeans.get(SYSTEM_INFO_BEAN),p.getSystemInfoBean());
        }
        if (toCopy(OUTPUT_INFO_BEAN))
        {
            copyOutputBean((P1300OutputInfoBean) saveBeans.get(OUTPUT_INFO_BEAN),p.getOutputInfoBean());
        }
        if (toCopy(IP_INFO_BEAN))
        {
            
            copyIpInfoBean((P1300IpInfoBean) saveBeans.get(IP_INFO_BEAN),p.getIpInfoBean());
            // Once the IP bean has been copied, the producer's updateReference runs before any
            // later bean is handled.
            p.updateReference();
        }
        if (toCopy(CI_OUT_INFO_BEAN))
        {
            copyCiOutputInfoBean((P1300CiOutputInfoBean) saveBeans.get(CI_OUT_INFO_BEAN),p.getCiOutputInfoBean());
            // The copied CI bean is registered with the producer under its key; the decoder bean
            // below is registered the same way.
            p.addListener(CI_OUT_INFO_BEAN, p.getCiOutputInfoBean());
        }
        if (toCopy(INPUT_INFO_BEAN))
        {
            copyInputInfoBean((P1300InputInfoBean) saveBeans.get(INPUT_INFO_BEAN),p.getInputInfoBean());
        }
        if (toCopy(DECODER_INFO_BEAN))
        {
            copyDocoderInfoBean((P1300DecoderOutInfoBean) saveBeans.get(DECODER_INFO_BEAN),p.getDecoderOutInfoBean());
            p.addListener(DECODER_INFO_BEAN, p.getDecoderOutInfoBean());
        }
    }

    private void copyDocoderInfoBean(P1300DecoderOutInfoBean source, P1300DecoderOutInfoBean target)
    {
    		 try {
    			 target.setVideoOutInfos(source.getVideoOutInfos());
    		     target.setDecoderProgramInfos(source.getDecoderProgramInfos());
    		     // If the saved audio list is empty, get(0) throws and the catch only prints it:
    		     // the video and program lists are already set, but the BISS and audio lists are
    		     // not copied.
    		     AudioOutputInfo info = source.getAudioOutInfos().get(0);
    		     target.setBissInfos(source.getBissInfos());
    		     // An entry with channel 1 found at index 0 is moved to index 1 in the source list
    		     // itself, so the saved bean is reordered too; a one-element list is left as it is.
    		     if(info.getChannel() == 1 && source.getAudioOutInfos().size() > 1){
    			     source.getAudioOutInfos().remove(info);
    			     source.getAudioOutInfos().add(1,info);
    		     }
    		     target.setAudioOutInfos(source.getAudioOutInfos());
    		 } catch (Exception e) {
    	            e.printStackTrace();
    	     }
    }
    private void copySystemBean(P1300SystemInfoBean source, P1300SystemInfoBean target)
    {
        target.setUnitName(source.getUnitName());
        target.setGateway(source.getGateway());
        target.setDeviceIp(source.getDeviceIp());
        target.setSubnetMask(source.getSubnetMask());
        target.setTrapIp(source.getTrapIp());
    }
    
    private void copyOutputBean(P1300OutputInfoBean source, P1300OutputInfoBean target)
    {
         try {
        	// An exception from either setter is printed and swallowed, so the SDI list may be set
        	// while the ASI list is not.
        	target.setSdiOutInfos(source.getSdiOutInfos());
        	target.setAsiOutInfos(source.getAsiOutInfos());
         } catch (Exception e) {
            e.printStackTrace();
         }
    }
    
    private void copyIpInfoBean(P1300IpInfoBean source, P1300IpInfoBean target)
    {
        // Nothing is copied unless both beans report the same board type; type 1 carries the IP
        // output list, type 2 the IP input info, and any other shared type copies nothing.
        int boardType = target.getExternalBoardType();
        if (source.getExternalBoardType() == boardType){
        	if(boardType == 1){
        		target.setIpOutInfos(source.getIpOutInfos());		
        	}
        	if(boardType == 2){
        		target.setIpInInfo(source.getIpInInfo());		
        	}
        }
    }
    
    /**
     * Types 2 and 10002 count as matching each other; any other pair matches only when equal. For
     * example, (10002, 2) gives true and (3, 2) gives false.
     */
    public boolean boolean_tunerType(int sourcetype,int targettype){
    	boolean result = false;
    	if(sourcetype==2 && (targettype==10002 || targettype==2) ){
    		return true;
    	}
    	if(sourcetype==10002 && (targettype==10002 || targettype==2) ){
    		return true;
    	}
    	if(sourcetype == targettype){
    		return true;
    	}
    	return result;
    }
    
    private void copyInputInfoBean(P1300InputInfoBean source, P1300InputInfoBean target)
    {
        try 
        {
			// Only the first tuner entry of each list is compared; an empty list throws, which the
			// catch prints, leaving the target unchanged.
			int source_tunerType = source.getTunerInputInfos().get(0).getInputType();
			
			int target_tunerType = target.getTunerInputInfos().get(0).getInputType();
			boolean type = boolean_tunerType(source_tunerType, target_tunerType);
			// On a match the whole tuner list is taken from the source; otherwise the target keeps
			// its own list and the user sees a warning.
			if(type)
				target.setTunerInputInfos(source.getTunerInputInfos());
			else
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("TunerInfo Error"), languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void copyCiOutputInfoBean(P1300CiOutputInfoBean source, P1300CiOutputInfoBean target)
    {
        try {
            target.setCiOutputInfos(source.getCiOutputInfos());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
 
    /**
     * Every key except IP is always selected; the IP key is selected only when the live producer's
     * board type is 1.
     */
    protected void initSelection(AgentCntBeanProducerIF producer)
    {
        initSelection(INPUT_INFO_BEAN);
        initSelection(CI_OUT_INFO_BEAN);
        initSelection(OUTPUT_INFO_BEAN);
        initSelection(DECODER_INFO_BEAN);
        initSelection(SYSTEM_INFO_BEAN);
        P1300ContentBeanProducer p = (P1300ContentBeanProducer) producer;
        if( p.getIpInfoBean().getExternalBoardType() == 1 )
        	initSelection(IP_INFO_BEAN);
    }
}
