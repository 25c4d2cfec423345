/*
 * Copies a saved TM3001 backup into the live device beans. addBean registers the producer's mux,
 * modulation-output and system beans with the shared manager. initSelection registers four
 * selection keys, and copyData copies only the parts whose key toCopy reports as selected, reading
 * the saved beans from the inherited instances map. The mux branch also re-encodes NIT and SDT
 * into the producer's SI output. It then refreshes the mux panel from the first mux output's
 * program list.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.backup;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutInfo;

import javax.swing.JOptionPane;

public class BackupMgr4Tm3001 extends AbstractManager implements BackupManagerIF {

	/**
	 * These three keys name both the selection entries and the saved beans in instances; each
	 * value equals its bean's simple class name.
	 */
	public static final String SYSTEM_INFO_BEAN = "TM3001SystemInfoBean";
	public static final String OUTPUT_INFO_BEAN = "TM3001ModulationOutInfoBean";
	public static final String MUX_INFO_BEAN = "TM3001MuxInfoBean";

	private static BackupManagerIF instance;

	/**
	 * Lazily creates one shared manager on first call and returns the same object afterwards.
	 */
	public static BackupManagerIF getInstance() {
		if (instance == null) {
			instance = new BackupMgr4Tm3001();
		}
		return instance;
	}

	protected void addBean(AgentCntBeanProducerIF producer) {
		// The producer must be a TM3001ContentBeanProducer or this cast throws ClassCastException;
		// copyData relies on the same cast.
		TM3001ContentBeanProducer p = (TM3001ContentBeanProducer) producer;
		manager.addBean(p.getMuxInfoBean());
		manager.addBean(p.getModulationOutInfoBean());
		manager.addBean(p.getSystemInfoBean());
	}

	protected void copyData(AgentCntBeanProducerIF producer) {
		TM3001ContentBeanProducer p = (TM3001ContentBeanProducer) producer;

		// system info
		if (toCopy(SYSTEM_INFO_BEAN))
			copySystemBean((TM3001SystemInfoBean) instances.get(SYSTEM_INFO_BEAN), p.getSystemInfoBean());
		// output info
		if (toCopy(OUTPUT_INFO_BEAN))
			copyOutputBean((TM3001ModulationOutInfoBean) instances.get(OUTPUT_INFO_BEAN), p.getModulationOutInfoBean());
		// Mux info
		if (toCopy(MUX_INFO_BEAN)) {
			// The saved mux bean supplies NIT, SDT, tuner and program data to the live bean.
			TM3001MuxInfoBean muxInfoBean = (TM3001MuxInfoBean) instances.get(MUX_INFO_BEAN);

			// Nit load
			if (toCopy("LoadNit")) {
				// NIT is copied only when the "LoadNit" sub-option is also selected, and then
				// re-encoded into the SI output so that output matches the bean.
				p.getMuxInfoBean().setNitActual(muxInfoBean.getNitActual());
				p.getSiOut().setNita(p.encoderNitActual(p.getMuxInfoBean().getNitActual()));
			}
			// Sdt load
			p.getMuxInfoBean().setSdt(muxInfoBean.getSdt());
			// Unlike NIT, SDT is always copied and re-encoded once the mux bean is selected.
			p.getSiOut().setSdta(p.encoderSdtAnalysis(p.getMuxInfoBean().getSdt()));

			// This copy replaces the live bean's mux outputs, so it must run before the panel
			// refresh below, which reads output 0 and needs at least one mux output.
			copyMuxInfoBean(muxInfoBean, p.getMuxInfoBean());
			// update sdt info panel
			((TM3001MuxInfoPane) p.getMuxInfoBean().getUi()).displaySDTInfo(
					((MuxOutInfo) p.getMuxInfoBean().getMuxOutInfos().get(0)).getMuxOutChnProgramInfo()
							.getOutProgramInfos());
		}
	}

	private void copySystemBean(TM3001SystemInfoBean source, TM3001SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}

	private void copyOutputBean(TM3001ModulationOutInfoBean source, TM3001ModulationOutInfoBean target) {
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}

	/**
	 * On an input-type mismatch the user is warned and the target keeps its own tuner settings;
	 * the other mux fields are still copied.
	 */
	private void copyMuxInfoBean(TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
		// Tuner settings are swapped only when saved and live input types match, so a backup taken
		// with another input type cannot overwrite them.
		int inputType = source.getTunerInputInfo().getInputType();
		int beanInputType = target.getTunerInputInfo().getInputType();
		if (inputType != beanInputType) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
		} else {
			target.getTunerInputInfo().setTunerTInfo(source.getTunerInputInfo().getTunerTInfo());
			target.getTunerInputInfo().setTunerSInfo(source.getTunerInputInfo().getTunerSInfo());
			target.getTunerInputInfo().setTunerCInfo(source.getTunerInputInfo().getTunerCInfo());
			target.getTunerInputInfo().setTunerS24SamsungInputInfo(
					source.getTunerInputInfo().getTunerS24SamsungInputInfo());
			target.setTunerInputInfo(source.getTunerInputInfo());
		}

		// Input source, multiplexer state, main channel, TS id and both program lists are taken
		// from the source whether or not the tuner types matched.
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setMxMainChannel(source.getMxMainChannel());
		target.setTsId(source.getTsId());

		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());
	}

	protected void initSelection(AgentCntBeanProducerIF producer) {
		// Each key registered here is later checked by toCopy in copyData; "LoadNit" is consulted
		// only inside the mux branch.
		this.initSelection(SYSTEM_INFO_BEAN);
		this.initSelection(OUTPUT_INFO_BEAN);
		this.initSelection(MUX_INFO_BEAN);
		this.initSelection("LoadNit");
	}

	protected void setResourcePackage() {
		c = getClass();
	}
}
