/*
 * Saves and restores a DTM2008 device configuration through the XMLTools base. addBean hands the
 * producer's beans to putBean for saving, and initSelection registers the section keys that can be
 * chosen. copyData writes each chosen saved section back into the live producer's beans and then
 * notifies the UI. The CI output section exists only for device types 6521 and 6522. The two NIT
 * keys have no bean of their own and take their tables from the saved mux bean. A single shared
 * manager is handed out by getInstance.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;


public class BackupMgr4Dtm2008 extends XMLTools {

    /**
     * input info.
     */
    private String inputInfos = "DTM2008InputInfoBean";

    /**
     * ci info.
     */
    private String ciInfos = "DTM2008CiOutputInfoBean";

    /**
     * mux info.
     */
    private String muxInfos = "DTM2008MuxInfoBean";

    /**
     * nit1 info.
     */
    private String nit1ActualInfos = "LoadNit1";

    /**
     * nit2 info.
     */
    private String nit2ActualInfos = "LoadNit2";

    /**
     * modulation output info.
     */
    private String modulationOutputInfos = "DTM2008ModulationOutInfoBean";

    /**
     * system info.
     */
    private String systemInfo = "DTM2008SystemInfoBean";

    /**
     * Private, so getInstance is the only way to create the manager.
     */
    private BackupMgr4Dtm2008() {
        super();
    }

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static BackupMgr4Dtm2008 instance;

    /**
     * Returns the shared manager, created on the first call.
     */
    public static BackupMgr4Dtm2008 getInstance() {
        if (instance == null) {
            return instance = new BackupMgr4Dtm2008();
        } else {
            return instance;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addBean(AgentCntBeanProducerIF producerIF) {
        // producerIF must be a DTM2008ContentBeanProducer, or the cast throws ClassCastException.
        DTM2008ContentBeanProducer producer = (DTM2008ContentBeanProducer) producerIF;
        int deviceType = producer.getDeviceType();
        // inputInfoBean.
        putBean(producer.getInputInfoBean());
        // ciOutputInfoBean, only for device types with CI output
        switch (deviceType) {
        // Only these two types store a CI output bean; for other types the saved set has no CI
        // entry.
        case 6521:
        case 6522:
            putBean(producer.getCiOutputInfoBean());
            break;
        default:
            break;
        }
        // muxInfoBean.
        putBean(producer.getMuxInfoBean());
        // modulationOutputInfoBean.
        putBean(producer.getModulationOutInfoBean());
        // systemInfoBean
        putBean(producer.getSystemInfoBean());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void initSelection(AgentCntBeanProducerIF producerIF) {
        // For 6521 and 6522 the CI, mux and both NIT sections are offered. Other types offer only
        // input, modulation output and system info, even though addBean also stores their mux
        // bean.
        int deviceType = producerIF.getDeviceType();
        // inputInfoBean
        initSelection(this.inputInfos);
        // ciOutputInfoBean
        switch (deviceType) {
        case 6521:
        case 6522:
            initSelection(this.ciInfos);
            // muxInfoBean
            initSelection(this.muxInfos);
            // nit1.
            initSelection(this.nit1ActualInfos);
            // nit2.
            initSelection(this.nit2ActualInfos);
            break;
        default:
            break;
        }
        // modulationOutputInfoBean
        initSelection(this.modulationOutputInfos);
        // systemInfoBean
        initSelection(this.systemInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void copyData(AgentCntBeanProducerIF producerIF) {
        DTM2008ContentBeanProducer producer = (DTM2008ContentBeanProducer) producerIF;
        int deviceType = producer.getDeviceType();

        // Targets are fetched before any copy. ciTarget stays null for types without CI output.
        DTM2008InputInfoBean inputTarget = producer.getInputInfoBean();
        DTM2008CiOutputInfoBean ciTarget = null;
        switch (deviceType) {
        case 6521:
        case 6522:
            ciTarget = producer.getCiOutputInfoBean();
            break;
        default:
            break;
        }
        DTM2008MuxInfoBean muxTarget = producer.getMuxInfoBean();
        DTM2008ModulationOutInfoBean modulationTarget = producer.getModulationOutInfoBean();
        DTM2008SystemInfoBean system = producer.getSystemInfoBean();
        //copy input info
        if (toCopy(this.inputInfos))
            copyInput((DTM2008InputInfoBean) this.saveBeans.get(this.inputInfos), inputTarget);
        //copy ci out 
        if (toCopy(this.ciInfos)) {
            // The type check again keeps copyCiOutput from running with a null ciTarget, so a
            // chosen CI section does nothing on other types.
            switch (deviceType) {
            case 6521:
            case 6522:
                copyCiOutput((DTM2008CiOutputInfoBean) this.saveBeans.get(this.ciInfos), ciTarget);
                break;
            default:
                break;
            }
        }
        //copy mux
        if (toCopy(this.muxInfos)) {
            copyMux((DTM2008MuxInfoBean) this.saveBeans.get(this.muxInfos), muxTarget);
            // updateReference runs only when the mux section was copied, right after its three
            // lists are replaced.
            producer.updateReference();
        }
        //copy nit1
        if (toCopy(this.nit1ActualInfos)) {
            // Reads from the saved mux bean under the muxInfos key. Both the saved and the live
            // mux bean need at least one mux output, or get(0) throws.
            copyNIT1((DTM2008MuxInfoBean) this.saveBeans.get(this.muxInfos), muxTarget);
            // If the mux section was also copied, muxTarget's outputs were already replaced above,
            // so this step works on the replaced list.
            producer.updateNITInfo2SiOut(muxTarget.getMuxOutInfos().get(0).getNitActualTable(), 0x457);
        }
        //copy nit2
        if (toCopy(this.nit2ActualInfos)) {
            // Like the NIT1 step, but it uses the second mux output, so both lists need at least
            // two entries.
            copyNIT2((DTM2008MuxInfoBean) this.saveBeans.get(this.muxInfos), muxTarget);
            producer.updateNITInfo2SiOut(muxTarget.getMuxOutInfos().get(1).getNitActualTable(), 0x8ae);
        }

        if (toCopy(this.modulationOutputInfos)) {
            copyModulationOutput((DTM2008ModulationOutInfoBean) this.saveBeans.get(this.modulationOutputInfos),
                    modulationTarget);
        }
        if (toCopy(this.systemInfo)) {
            copySystem((DTM2008SystemInfoBean) this.saveBeans.get(this.systemInfo), system);
        }

        // Called on every copyData, even when no section was chosen.
        producer.updateUIListener();
    }

    /**
     * Copies the tuner input infos.
     */
    private void copyInput(DTM2008InputInfoBean source, DTM2008InputInfoBean target) {
        target.setTunerInputInfos(source.getTunerInputInfos());
    }

    /**
     * Copies the CI output infos.
     */
    private void copyCiOutput(DTM2008CiOutputInfoBean source, DTM2008CiOutputInfoBean target) {
        target.setCiOutputInfos(source.getCiOutputInfos());
    }

    /**
     * Copies the TS table headers, input programs and mux outputs.
     */
    private void copyMux(DTM2008MuxInfoBean source, DTM2008MuxInfoBean target) {
        target.setTsTableHeaderInfos(source.getTsTableHeaderInfos());
        target.setInProgramInfos(source.getInProgramInfos());
        target.setMuxOutInfos(source.getMuxOutInfos());
    }

    /**
     * Copies the NIT actual table of the first mux output.
     */
    private void copyNIT1(DTM2008MuxInfoBean source, DTM2008MuxInfoBean target) {
        // get(0) on an empty list on either side throws IndexOutOfBoundsException.
        target.getMuxOutInfos().get(0).
                setNitActualTable(source.getMuxOutInfos().get(0).getNitActualTable());
    }

    /**
     * Copies the NIT actual table of the second mux output.
     */
    private void copyNIT2(DTM2008MuxInfoBean source, DTM2008MuxInfoBean target) {
        target.getMuxOutInfos().get(1).
                setNitActualTable(source.getMuxOutInfos().get(1).getNitActualTable());
    }

    /**
     * Copies the modulation output infos.
     */
    private void copyModulationOutput(DTM2008ModulationOutInfoBean source, DTM2008ModulationOutInfoBean target) {
        target.setModulationOutputInfos(source.getModulationOutputInfos());
    }

    /**
     * Copies the unit name and network settings.
     */
    private void copySystem(DTM2008SystemInfoBean source, DTM2008SystemInfoBean target) {
        // Only the bean's five fields are set; nothing is sent to the device here.
        target.setUnitName(source.getUnitName());
        target.setSubnetMask(source.getSubnetMask());
        target.setTrapIp(source.getTrapIp());
        target.setDeviceIp(source.getDeviceIp());
        target.setGateway(source.getGateway());
    }
}
