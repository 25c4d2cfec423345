/*
 * Restores saved TM3000Plus settings into a live producer's beans as the device-specific part of
 * XMLTools. addBean hands the producer's output, mux and system beans to putBean. initSelection
 * marks which saved parts may be loaded, offering NIT only when the saved mux work mode is 1.
 * copyData then writes each part that toCopy reports as chosen from saveBeans into the producer's
 * current beans through their setters, and refreshes the producer's references after mux-related
 * copies.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BackupMgr4TM3000Plus extends XMLTools {

	/**
	 * These names serve both as keys for looking up saved beans in saveBeans and as the selection
	 * names checked by toCopy and set by initSelection.
	 */
	public String SYSTEM_BEAN = "TM3000PlusSystemInfoBean";
	public String OUTPUT_BEAN = "TM3000PlusModulationOutInfoBean";
	public String MUXINFO_BEAN = "TM3000PlusMuxInfoBean";

	private static BackupMgr4TM3000Plus instance;

	private BackupMgr4TM3000Plus() {
	}

	public static BackupMgr4TM3000Plus getInstance() {
		if (instance == null) {
			return new BackupMgr4TM3000Plus();
		}
		return instance;
	}

	/**
	 * Device type is always taken over. Tuner info is considered only for target input types 3, 4,
	 * 5 and 6, and DS3 info only for type 2. Work mode is skipped when the saved device type is
	 * 1201. Input source, multiplexer, mux outputs and input programs are always copied.
	 */
	private void copyMuxInfoBean(final TM3000PlusMuxInfoBean src,
			final TM3000PlusMuxInfoBean det) {
		// tuner parameters are only taken over when both tuner input types match;
		// otherwise a warning is shown.
		final int srcDeviviceType = src.getDeviceType();
		final int detInputType = det.getInputType();
		det.setDeviceType(srcDeviviceType);
		if (detInputType == 3
				|| detInputType == 5
				|| detInputType == 6
				|| detInputType == 4) {

			if (!(det.getTunerInputInfo().getInputType() == src
					.getTunerInputInfo().getInputType())) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"Tuner your load parameter error");
			} else {
				det.setTunerInputInfo(src.getTunerInputInfo());
			}
		}
		if (detInputType == 2) {
			det.setDs3InputInfo(src.getDs3InputInfo());
		}
		if (srcDeviviceType != 1201) {
			det.setWorkMode(src.getWorkMode());
		}
		det.setInputSource(src.getInputSource());
		det.setMultiplexer(src.getMultiplexer());
		det.setMuxOutInfos(src.getMuxOutInfos());
		det.setInProgramInfos(src.getInProgramInfos());
	}

	/**
	 * only copy NIT data.
	 */
	private void copyNitData(final TM3000PlusMuxInfoBean src,
			final TM3000PlusMuxInfoBean det) {
		det.setNitActualTable(src.getNitActualTable());
	}

	/**
	 * only copy BAT data.
	 */
	private void copyBatData(final TM3000PlusMuxInfoBean src,
			final TM3000PlusMuxInfoBean det) {
		det.setBatActualTable(src.getBatActualTable());
	}

	private void copyOutputBean(final TM3000PlusModulationOutInfoBean src,
			final TM3000PlusModulationOutInfoBean det) {
		det.setModulationOutputInfos(src.getModulationOutputInfos());
	}

	private void copySystemBean(final TM3000PlusSystemInfoBean src,
			final TM3000PlusSystemInfoBean det) {
		det.setUnitName(src.getUnitName());
		det.setDeviceIp(src.getDeviceIp());
		det.setSubnetMask(src.getSubnetMask());
		det.setGateway(src.getGateway());
		det.setTrapIp(src.getTrapIp());
		// For a saved device type of 1201, only unit name, IP, mask, gateway and the first trap IP
		// are restored; the other trap addresses, the trap flag and the device bean keep their
		// current values.
		if (src.getDeviceType() != 1201) {
			det.setTrapIp2(src.getTrapIp2());
			det.setTrapIp3(src.getTrapIp3());
			det.setSumTrapIp(src.getSumTrapIp());
			det.setFlagtrapIp(src.isFlagtrapIp());
			det.setDeviceBean(src.getDeviceBean());
		}
	}

	@Override
	protected void addBean(final AgentCntBeanProducerIF producer) {
		final TM3000PlusContentBeanProducer tempProducer = (TM3000PlusContentBeanProducer) producer;
		putBean(tempProducer.getModulationOutInfoBean());
		putBean(tempProducer.getMuxInfoBean());
		putBean(tempProducer.getSystemInfoBean());

	}

	/**
	 * Order matters here. NIT data is copied and updateSiDataReference is called before the full
	 * mux copy, which also brings over BAT data and finishes with updateReference. Parts that are
	 * not selected leave the target beans untouched.
	 */
	@Override
	protected void copyData(final AgentCntBeanProducerIF agentProducer) {
		final TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer) agentProducer;
		final TM3000PlusMuxInfoBean muxInfoTarget = producer.getMuxInfoBean();
		final TM3000PlusModulationOutInfoBean outputTarget = producer
				.getModulationOutInfoBean();
		final TM3000PlusSystemInfoBean systemTarget = producer
				.getSystemInfoBean();
		if (toCopy(SYSTEM_BEAN)) {
			copySystemBean(
					(TM3000PlusSystemInfoBean) saveBeans.get(SYSTEM_BEAN),
					systemTarget);
		}
		if (toCopy(OUTPUT_BEAN)) {
			copyOutputBean(
					(TM3000PlusModulationOutInfoBean) saveBeans.get(OUTPUT_BEAN),
					outputTarget);
		}
		// LoadNit only selects NIT copying; its data still comes from the bean stored under
		// MUXINFO_BEAN.
		if (toCopy("LoadNit")) {
			copyNitData((TM3000PlusMuxInfoBean) saveBeans.get(MUXINFO_BEAN),
					muxInfoTarget);
			producer.updateSiDataReference();
		}
		if (toCopy(MUXINFO_BEAN)) {
			copyMuxInfoBean((TM3000PlusMuxInfoBean) saveBeans.get(MUXINFO_BEAN),
					muxInfoTarget);
			copyBatData((TM3000PlusMuxInfoBean) saveBeans.get(MUXINFO_BEAN),
					muxInfoTarget);
			producer.updateReference();
		}
	}

	/**
	 * Reads the saved mux bean first, so saveBeans must already hold one under MUXINFO_BEAN, or
	 * getWorkMode fails on null. For example, a saved work mode of 1 offers four choices, and any
	 * other value offers three.
	 */
	protected void initSelection(final AgentCntBeanProducerIF producer) {
		final TM3000PlusMuxInfoBean mb = (TM3000PlusMuxInfoBean) saveBeans
				.get(MUXINFO_BEAN);
		final int workMode = mb.getWorkMode();
		initSelection(SYSTEM_BEAN);
		initSelection(OUTPUT_BEAN);
		initSelection(MUXINFO_BEAN);
		if (workMode == 1) {
			initSelection("LoadNit");
		}
	}
}
