/*
 * Builds and restores a backup of a TM1300 device's settings through the inherited AbstractManager
 * workflow. initSelection registers the selection keys, addBean hands the producer's beans to the
 * inherited manager, and copyData writes the chosen values from the stored beans in instances back
 * into the producer's live beans. The system and output beans apply to every device type, while
 * the mux bean and the "LoadNit" key are added only for device type DEVICE_TYPE_1300TM_1801. The
 * string constants serve both as selection keys and as lookup keys into instances.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.backup;

import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300Parameter;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Tm1300 extends AbstractManager implements BackupManagerIF {
    public static String SYSTEM_BEAN = "TM1300SystemInfoBean";
    public static String OUTPUT_BEAN = "TM1300ModulationOutInfoBean";
    public static String MUXINFO_BEAN = "TM1300MuxInfoBean";

    private static BackupManagerIF instance = null;

    private BackupMgr4Tm1300() {
    }

    public static BackupManagerIF getInstance() {
        if (instance == null) {
            return new BackupMgr4Tm1300();
        }
        return instance;
    }

    /**
     * Only the unit name and the four IP settings are copied; any other fields of target keep
     * their current values.
     */
    private void copySystemBean(TM1300SystemInfoBean source,
            TM1300SystemInfoBean target) {
        target.setUnitName(source.getUnitName());
        target.setDeviceIp(source.getDeviceIp());
        target.setSubnetMask(source.getSubnetMask());
        target.setGateway(source.getGateway());
        target.setTrapIp(source.getTrapIp());
    }

    /**
     * The target gets the object returned by the source getter; no per-element copy is made here.
     */
    private void copyOutputBean(TM1300ModulationOutInfoBean source,
            TM1300ModulationOutInfoBean target) {
        target.setModulationOutputInfos(source.getModulationOutputInfos());
    }

    /**
     * Every mux field is copied except the actual NIT, which copyData handles under its own
     * "LoadNit" key.
     */
    private void copyMuxInfoBean(TM1300MuxInfoBean source,
            TM1300MuxInfoBean target) {
        target.setDeviceType(source.getDeviceType());
        target.setTunerType(source.getTunerType());
        target.setTunerCInputInfo(source.getTunerCInputInfo());
        target.setTunerS2SamsungInputInfo(source.getTunerS2SamsungInputInfo());
        target.setTunerSInputInfo(source.getTunerSInputInfo());
        target.setTunerTInputInfo(source.getTunerTInputInfo());
        target.setTsId(source.getTsId());
        target.setInputSource(source.getInputSource());
        target.setMultiplexer(source.getMultiplexer());
        target.setMuxOutInfos(source.getMuxOutInfos());
        target.setInProgramInfos(source.getInProgramInfos());
    }

    @Override
    protected void addBean(AgentCntBeanProducerIF producer) {
        TM1300ContentBeanProducer p = (TM1300ContentBeanProducer) producer;
        manager.addBean(p.getSystemInfoBean());
        manager.addBean(p.getModulationOutputInfoBean());
        // Only device type 1801 registers a mux bean; other types contribute just the system and
        // output beans.
        switch (p.getDeviceType()) {
        case TM1300Parameter.DEVICE_TYPE_1300TM_1801:
            manager.addBean(p.getMuxInfoBean());
            break;

        default:
            break;
        }

    }

    @Override
    protected void copyData(AgentCntBeanProducerIF producer) {
        TM1300ContentBeanProducer p = (TM1300ContentBeanProducer) producer;
        TM1300ModulationOutInfoBean outputTarget = p
                .getModulationOutputInfoBean();
        TM1300SystemInfoBean systemTarget = p
                .getSystemInfoBean();
        TM1300MuxInfoBean muxInfoTarget = p
                .getMuxInfoBean();
        if (toCopy(SYSTEM_BEAN)) {
            copySystemBean((TM1300SystemInfoBean) this.instances
                    .get(SYSTEM_BEAN), systemTarget);
        }
        if (toCopy(OUTPUT_BEAN)) {
            copyOutputBean((TM1300ModulationOutInfoBean) this.instances
                    .get(OUTPUT_BEAN), outputTarget);
        }
        // Reads the NIT from the stored mux bean, so an entry under MUXINFO_BEAN must be present
        // even when that key itself is not selected. The NIT is then encoded into the SI output of
        // channel OUT_CHANNEL_IS_1 as well as set on the live mux bean.
        if (toCopy("LoadNit")) {
            muxInfoTarget
                    .setNitActual(((TM1300MuxInfoBean) this.instances
                            .get(MUXINFO_BEAN)).getNitActual());
            p.getSiOut(TM1300Parameter.OUT_CHANNEL_IS_1).setNita(
                    p.encoderNitActual(muxInfoTarget.getNitActual()));
        }
        // Runs after the NIT step, and copyMuxInfoBean leaves the NIT untouched, so a NIT loaded
        // above stays in place. updateReference is called only after the mux fields have been
        // replaced.
        if (toCopy(MUXINFO_BEAN)) {
            copyMuxInfoBean((TM1300MuxInfoBean) this.instances.get(MUXINFO_BEAN),
                    muxInfoTarget);
            p.updateReference();
        }
    }

    @Override
    protected void initSelection(AgentCntBeanProducerIF producer) {
        TM1300ContentBeanProducer p = (TM1300ContentBeanProducer) producer;
        this.initSelection(SYSTEM_BEAN);
        this.initSelection(OUTPUT_BEAN);
        // The two mux-related keys are registered only for device type 1801, matching the extra
        // bean added in addBean.
        switch (p.getDeviceType()) {
        case TM1300Parameter.DEVICE_TYPE_1300TM_1801:
            this.initSelection(MUXINFO_BEAN);
            this.initSelection("LoadNit");
            break;

        default:
            break;
        }
    }

    @Override
    protected void setResourcePackage() {
        c = this.getClass();
    }

}
