/*
 * Restores a saved TM3001 configuration into the beans of a live content producer, one section at
 * a time. addBean registers the producer's mux, modulation-output and system beans with the
 * XMLTools base through putBean. initSelection registers four section keys: the three declared
 * here and the inherited loadNITActualSectionInfos. copyData then takes each section that toCopy
 * approves from saveBeans and copies it into the producer's current beans. The mux section also
 * rebuilds mux-out references and redraws the SDT view, while the NIT section takes only the NIT
 * actual table from the saved mux bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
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
     * Section keys, spelled as the bean class names; the same string selects the bean in saveBeans
     * and asks toCopy whether that section is restored.
     */
    private String systemInfos = "TM3001SystemInfoBean";

    private String modulationOutputInfos = "TM3001ModulationOutInfoBean";

    private String muxInfos = "TM3001MuxInfoBean";

    /**
     * Created on the first getInstance call and shared by every later caller.
     */
    private static BackupMgr4Tm3001 instance = null;
    
    public static BackupMgr4Tm3001 getInstance() {
        if (instance == null) {
            instance = new BackupMgr4Tm3001();
        }
        return instance;
    }

    @Override
    protected void addBean (AgentCntBeanProducerIF producerIF) {
        TM3001ContentBeanProducer producer = (TM3001ContentBeanProducer)producerIF;
        // Registration order here is mux, output, system, which differs from the section order
        // used in initSelection and copyData.
        putBean(producer.getMuxInfoBean());
        putBean(producer.getModulationOutInfoBean());
        putBean(producer.getSystemInfoBean());
    }

    @Override
    protected void initSelection (AgentCntBeanProducerIF producerIF) {
        // The NIT key is registered as its own section, so the NIT table can be restored with or
        // without the rest of the mux settings.
        initSelection(systemInfos);
        initSelection(modulationOutputInfos);
        initSelection(muxInfos);
        initSelection(loadNITActualSectionInfos);
    }

    @Override
    protected void copyData (AgentCntBeanProducerIF producerIF) {
        TM3001ContentBeanProducer producer = (TM3001ContentBeanProducer)producerIF;
        // Targets are the producer's current beans; the saved values are written into them in
        // place rather than replacing the beans.
        TM3001SystemInfoBean systemInfoTarget  = producer.getSystemInfoBean();
        TM3001ModulationOutInfoBean modulationOutputInfoTarget = producer.getModulationOutInfoBean();
        TM3001MuxInfoBean muxInfoTarget = producer.getMuxInfoBean();
        if (toCopy(systemInfos)) {
            copySystemBean((TM3001SystemInfoBean)(saveBeans.get(systemInfos)), systemInfoTarget);
        }
        if (toCopy(modulationOutputInfos)) {
            copyOutputBean((TM3001ModulationOutInfoBean)saveBeans.get(modulationOutputInfos), modulationOutputInfoTarget);
        }
        if (toCopy(muxInfos)) {
            copyMuxInfoBean((TM3001MuxInfoBean)(saveBeans.get(muxInfos)), muxInfoTarget);
            // After the mux lists are replaced, the producer rebuilds its mux-out references with
            // arguments 3 and then 2. This happens before the pane redraws the SDT view from the
            // first mux-out entry, so that entry must exist.
            producer.updateMuxOutReference(3);
            producer.updateMuxOutReference(2);

            ((NewTM3001MuxInfoPane)(muxInfoTarget.getUi())).displaySDTInfo(((MuxOutInfo)muxInfoTarget.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
        }
        if (toCopy(loadNITActualSectionInfos)) {
            // The NIT table is read from the saved mux bean, because it is stored there. It is
            // restored whether or not the mux section itself was selected, and is followed by a
            // reference update with argument 1.
            copyNITInfo((TM3001MuxInfoBean)(saveBeans.get(muxInfos)), muxInfoTarget);
            producer.updateMuxOutReference(1);
        }

    }

    /**
     * Tuner settings are copied only when the saved and live tuner input types are equal. On a
     * mismatch a dialog is shown, but every other mux field below is still copied.
     */
    private void copyMuxInfoBean (TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
        int inputTypeSource = source.getTunerInputInfo().getInputType();
        int inputTypeTarget = target.getTunerInputInfo().getInputType();
        if (!(inputTypeSource == inputTypeTarget)) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
        } else  {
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
    
    private void copyNITInfo (TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
        target.setNitActualTable(source.getNitActualTable());
    }

    private void copyOutputBean (TM3001ModulationOutInfoBean source, TM3001ModulationOutInfoBean target) {
        target.setModulationOutputInfos(source.getModulationOutputInfos());
    }


    /**
     * Copies the unit name, its buffer and the network addressing fields; nothing else in the
     * system bean is touched.
     */
    private void copySystemBean (TM3001SystemInfoBean source, TM3001SystemInfoBean target) {
        target.setUnitName(source.getUnitName());
        target.setUnitNameBuffer(source.getUnitNameBuffer());
        target.setDeviceIp(source.getDeviceIp());
        target.setSubnetMask(source.getSubnetMask());
        target.setGateway(source.getGateway());
        target.setTrapIp(source.getTrapIp());
    }
}
