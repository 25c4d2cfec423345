/*
 * Saves and restores a TM3001 device's configuration through the XMLTools base. addBean hands the
 * producer's mux, modulation-output and system beans to putBean, and initSelection registers four
 * selectable sections. copyData then writes each selected section from the beans held in saveBeans
 * back into the producer's live beans. The three name strings serve as selection keys and as
 * saveBeans keys, while "LoadNit" is a selection key only. A mux restore also refreshes the
 * producer's mux-out references and redraws the SDT display.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001Parameter;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutInfo;

public class BackupMgr4Tm3001 extends XMLTools {
    
        /**
         * Each string is the key that toCopy checks and also the key copyData reads from
         * saveBeans, so both uses must keep the same value.
         */
        private String systemInfos = "TM3001SystemInfoBean";
        private String modulationOutputInfos =  "TM3001ModulationOutInfoBean";
        private String muxInfos = "TM3001MuxInfoBean";
        
   
    private static BackupMgr4Tm3001 instance;

    /**
     * Creates the single shared instance lazily on the first call and returns that same object on
     * every later call.
     */
    public static BackupMgr4Tm3001 getInstance() {
        if (instance == null) {
            instance = new BackupMgr4Tm3001();
        }
        return instance;
    }

    /**
     * producerIF must be a TM3001ContentBeanProducer; any other producer type fails the cast with
     * a ClassCastException.
     */
    protected void addBean(AgentCntBeanProducerIF producerIF) {
        TM3001ContentBeanProducer producer = 
            (TM3001ContentBeanProducer)producerIF;
        
        putBean(producer.getMuxInfoBean());
        putBean(producer.getModulationOutInfoBean());
        putBean(producer.getSystemInfoBean());
    }
    
    protected void initSelection(AgentCntBeanProducerIF producerIF) {
        initSelection(systemInfos);
        initSelection(modulationOutputInfos);
        initSelection(muxInfos);
        // LoadNit has no bean of its own; copyData takes the NIT table from the saved mux bean.
        initSelection("LoadNit");
    }
    
    protected void copyData(AgentCntBeanProducerIF producerIF) {
        TM3001ContentBeanProducer producer = 
            (TM3001ContentBeanProducer)producerIF;
        
        TM3001SystemInfoBean systemInfoTarget = producer.getSystemInfoBean();
        TM3001ModulationOutInfoBean modulationOutputInfoTarget = 
            producer.getModulationOutInfoBean();
        TM3001MuxInfoBean muxInfoTarget = producer.getMuxInfoBean();
         
        // Each section is checked on its own, so any mix of the four can be restored, and target
        // beans that are not selected keep their current values.
        if (toCopy(systemInfos)) {
            copySystemBean((TM3001SystemInfoBean)saveBeans.get(systemInfos), 
                    systemInfoTarget);
        }
        if (toCopy(modulationOutputInfos)) {
            copyOutputBean((TM3001ModulationOutInfoBean)saveBeans.get(modulationOutputInfos), 
                    modulationOutputInfoTarget);
        }
        
        if (toCopy(muxInfos)) {
            copyMuxInfoBean((TM3001MuxInfoBean)saveBeans.get(muxInfos), 
                    muxInfoTarget);
            
            // The mux-out infos reference is refreshed before the SDT one. The pane is then
            // redrawn from the first mux-out entry's output programs, so the copied mux-out list
            // must not be empty.
            producer.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_MUX_OUT_INFOS);
            producer.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_SDT);
            
            ((NewTM3001MuxInfoPane)muxInfoTarget.getUi()).displaySDTInfo(
                    ((MuxOutInfo)(muxInfoTarget.getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos());
        }
        // Reads the saved mux bean even when the mux section itself is not selected, and refreshes
        // only the NIT reference.
        if (toCopy("LoadNit")) {
            copyNITInfo((TM3001MuxInfoBean)saveBeans.get(muxInfos), 
                    muxInfoTarget);
            
            producer.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_NIT);
        }
        
    }
    
    private void copyMuxInfoBean(TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
        int inputTypeSource = source.getTunerInputInfo().getInputType();
        int inputTypeTarget = target.getTunerInputInfo().getInputType();
        
        // When the input types differ, the target keeps its own tuner settings and a dialog is
        // shown. The fields below are still copied, so the rest of the mux setup is restored
        // either way.
        if (inputTypeSource != inputTypeTarget ) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Tuner your load parameter error");
        } else {
            target.setTunerInputInfo(source.getTunerInputInfo());
        }
        target.setInputSource(source.getInputSource());
        target.setMultiplexer(source.getMultiplexer());
        target.setMxMainChannel(source.getMxMainChannel());
        target.setTsId(source.getTsId());
        target.setInProgramInfos(source.getInProgramInfos());
        target.setMuxOutInfos(source.getMuxOutInfos());
        target.setSdtActualTable(source.getSdtActualTable());

    }
    private void copyNITInfo(TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
        target.setNitActualTable(source.getNitActualTable()) ;   
    }
    private void copyOutputBean(TM3001ModulationOutInfoBean source, TM3001ModulationOutInfoBean target) {
        target.setModulationOutputInfos(source.getModulationOutputInfos());
    }
    private void copySystemBean(TM3001SystemInfoBean source, TM3001SystemInfoBean target) {
        target.setUnitName(source.getUnitName());
        target.setUnitNameBuffer(source.getUnitNameBuffer());

        target.setDeviceIp(source.getDeviceIp());
        target.setSubnetMask(source.getSubnetMask());
        target.setGateway(source.getGateway());
        target.setTrapIp(source.getTrapIp());
    }
     
    

}
