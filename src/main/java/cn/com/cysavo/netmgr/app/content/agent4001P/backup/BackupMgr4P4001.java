/*
 * Saves and restores the configuration of a device's content beans between the stored `instances`
 * map and the live beans of a `P4001ContentBeanProducer`. `addBean` registers the producer's eight
 * info beans with `manager`. `initSelection` passes category keys to the inherited
 * `initSelection(String)`, and adds some of them only when the producer's beans report a matching
 * function selection. `copyData` copies each category that `toCopy` accepts from `instances` into
 * the producer's beans, then calls `updateReference`. Every copy method writes field by field into
 * the existing target object, so the producer keeps its own bean instances; setters that take a
 * source are wrapped so one failure does not abort the rest of the copy.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.backup;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4P4001 extends AbstractManager implements
		BackupManagerIF {
	/**
	 * Keys shared by `instances`, `toCopy` and `initSelection`; each one spells the simple class
	 * name of the bean it stands for.
	 */
	public final static String SYSTEM = "P4001SystemInfoBean";
	public final static String FILTER = "P4001FilterInfoBean";
	public final static String INPUT = "P4001InputInfoBean";
	public final static String CI_OUTPUT = "P4001CiOutputInfoBean";
	public final static String OUTPUT = "P4001OutputInfoBean";
	public final static String DECODER_OUTPUT = "P4001DecoderOutInfoBean";
	public final static String IP = "P4001IpInfoBean";
	public final static String MUX = "P4001MuxInfoBean";

	/**
	 * Copies the mux settings and program infos; the actual NIT is not copied here but only in
	 * `copyData` when the "LoadNit" key is also accepted.
	 */
	public void copyMuxBean(P4001MuxInfoBean src, P4001MuxInfoBean target) {
		target.setMuxSwitch(src.getMuxSwitch());
		target.setOutBitRate(src.getOutBitRate());
		target.setTsId(src.getTsId());
		target.setMuxOutChnProgramInfos(src.getMuxOutChnProgramInfos());
		target.setInfo(src.getInfo());
	}

	/**
	 * Copies nothing unless both beans report the same external board type. Type 1 copies the
	 * output-stream fields, type 2 copies the input-stream fields, and any other type copies
	 * nothing. For example, a source of type 1 and a target of type 2 return at once and leave the
	 * target unchanged.
	 */
	public void copyIPBean(P4001IpInfoBean src, P4001IpInfoBean target) {
		int ibt = target.getExternalBoardType();
		int ibs = src.getExternalBoardType();
		if (ibs != ibt)
			return;
		if (ibt == 1) {
			// If `setOutIpSource` throws, the program infos are skipped, but the message is
			// printed and the address and protocol fields below are still copied.
			try {
				target.setOutIpSource(src.getOutIpSource());
				target.setOutIpInProgramInfos(src.getOutIpInProgramInfos());
			} catch (Exception e) {
				System.out.println("Unknow source");
			}
			target.setOutStreamIp(src.getOutStreamIp());
			target.setOutTppu(src.getOutTppu());
			target.setOutStreamNetmask(src.getOutStreamNetmask());
			target.setOutProtocol(src.getOutProtocol());
			target.setOutStreamGateway(src.getOutStreamGateway());
			target.setOutTtl(src.getOutTtl());
			target.setOutTos(src.getOutTos());
			target.setOutGatewayMac(src.getOutGatewayMac());
			target.setOutIpMode(src.getOutIpMode());
			target.setIpOutDvbInfo(src.getIpOutDvbInfo());
			target.setIpOutIptvInfo(src.getIpOutIptvInfo());
		}
		if (ibt == 2) {
			target.setInStreamIp(src.getInStreamIp());
			target.setInStreamNetmask(src.getInStreamNetmask());
			target.setInStreamGateway(src.getInStreamGateway());
			target.setInMulticastIp(src.getInMulticastIp());
			target.setInMulticastUp(src.getInMulticastUp());
			target.setInProtocol(src.getInProtocol());
			target.setInOutputSmoothing(src.getInOutputSmoothing());
			target.setInTsBitRate(src.getInTsBitRate());
		}
	}

	public void copyDecoderOutBean(P4001DecoderOutInfoBean src,
			P4001DecoderOutInfoBean target) {
		// A failure here skips the remaining source or program setters of this block only; the
		// video, subtitle, audio and BISS settings below are copied regardless.
		try {
			target.setDecoderSource(src.getDecoderSource());
			target.setDecoderProgramInfos(src.getDecoderProgramInfos());
			target.setDecoderProgramInfo(src.getDecoderProgramInfo());
		} catch (Exception e) {
			System.out.println("unknow source or program");
		}
		target.setVideoStandard(src.getVideoStandard());
		target.setScreen(src.getScreen());
		target.setDvbSubtitleLang(src.getDvbSubtitleLang());
		target.setEbuSubtitleLang(src.getEbuSubtitleLang());
		target.setSubtitlePriority(src.getSubtitlePriority());
		target.setVideoFailMode(src.getVideoFailMode());
		target.setCloseCaption(src.getCloseCaption());
		target.setVideoOutAlarmEn(src.getVideoOutAlarmEn());
		target.setVideoVbiMode(src.getVideoVbiMode());
		target.setAudioLevel(src.getAudioLevel());
		target.setAudioMode(src.getAudioMode());
		target.setAudioLang(src.getAudioLang());
		target.setAudioOutAlarmEn(src.getAudioOutAlarmEn());
		target.setBissMode(src.getBissMode());
	}

	public void copyOutputBean(P4001OutputInfoBean src,
			P4001OutputInfoBean target) {
		// A failing ASI source is reported and skipped, so package length and mode are still
		// copied.
		try {
			target.setAsiSource(src.getAsiSource());
		} catch (Exception e) {
			System.out.println("unknow source");
		}
		target.setAsiPackageLength(src.getAsiPackageLength());
		target.setModeSelect(src.getModeSelect());
		// The mode decides which group is copied: mode 1 copies the second ASI output, and any
		// other value copies the embedded-audio settings. The group that is not copied keeps the
		// target's current values.
		if (src.getModeSelect() == 1) {
			target.setAsi2Source(src.getAsi2Source());
			target.setAsi2PackageLength(src.getAsi2PackageLength());
		} else {
			target.setAudioDid(src.getAudioDid());
			target.setEmbedAudios(src.getEmbedAudios());
		}
	}

	public void copyCiOutputBean(P4001CiOutputInfoBean src,
			P4001CiOutputInfoBean target) {
		try {
			target.setCiSource(src.getCiSource());
		} catch (Exception e) {
			System.out.println("unknow source");
		}
		// A null slot list leaves the target's existing list in place instead of clearing it.
		if (src.getSlot1Pns() != null)
			target.setSlot1Pns(src.getSlot1Pns());
		if (src.getSlot2Pns() != null)
			target.setSlot2Pns(src.getSlot2Pns());
		target.setCiProgramInfos(src.getCiProgramInfos());

	}

	/**
	 * Copies nothing unless the input types match. Each type copies only its own tuner group: type
	 * 2 three fields, type 1 six, type 3 two, type 5 ten, type 4 only the DS3 input type.
	 * Unmatched types copy nothing. For example, a source and target both of type 5 receive all
	 * ten S2 fields.
	 */
	private void copyInputBean(P4001InputInfoBean src, P4001InputInfoBean target) {
		if (target.getInputType() != src.getInputType())
			return;
		if (src.getInputType() == 2) {
			target.setCConstellation(src.getCConstellation());
			target.setCFrequency(src.getCFrequency());
			target.setCSymbolRate(src.getCSymbolRate());
		}
		if (src.getInputType() == 1) {
			target.setSLnbFrequency(src.getSLnbFrequency());
			target.setSSymbolRate(src.getSSymbolRate());
			target.setSFrequency(src.getSFrequency());
			target.setSLnbVoltage(src.getSLnbVoltage());
			target.setSLnb22KHz(src.getSLnb22KHz());
			target.setSDisEqc(src.getSDisEqc());
		}
		if (src.getInputType() == 3) {
			target.setTFrequency(src.getTFrequency());
			target.setTBandWidth(src.getTBandWidth());
		}
		if (src.getInputType() == 5) {
			target.setS2LnbFrequency(src.getS2LnbFrequency());
			target.setS2SatFrequency(src.getS2SatFrequency());
			target.setS2SymbolRate(src.getS2SymbolRate());
			target.setS2LnbVoltage(src.getS2LnbVoltage());
			target.setS2Lnb22KHz(src.getS2Lnb22KHz());
			target.setS2DisEqc(src.getS2DisEqc());
			target.setS2DemodulatorMode(src.getS2DemodulatorMode());
			target.setS2OperationMode(src.getS2OperationMode());
			target.setS2Pilot(src.getS2Pilot());
			target.setS2RollOffFactor(src.getS2RollOffFactor());
		}
		// 0x10005: S2 variant without demodulator/pilot settings
		if (src.getInputType() == 65541) {
			target.setS2LnbFrequency(src.getS2LnbFrequency());
			target.setS2SatFrequency(src.getS2SatFrequency());
			target.setS2SymbolRate(src.getS2SymbolRate());
			target.setS2LnbVoltage(src.getS2LnbVoltage());
			target.setS2Lnb22KHz(src.getS2Lnb22KHz());
			target.setS2DisEqc(src.getS2DisEqc());
		}
		if (src.getInputType() == 4) {
			target.setDs3InputType(src.getDs3InputType());
		}
	}

	/**
	 * Only the unit name and the four network addresses are restored; all other system fields keep
	 * the target's values.
	 */
	private void copySystemBean(P4001SystemInfoBean src,
			P4001SystemInfoBean target) {
		target.setUnitName(src.getUnitName());
		target.setGateway(src.getGateway());
		target.setDeviceIp(src.getDeviceIp());
		target.setSubnetMask(src.getSubnetMask());
		target.setTrapIp(src.getTrapIp());
	}

	private void copyFilterBean(P4001FilterInfoBean src,
			P4001FilterInfoBean target) {
		// Switch and bit rate are set before the source, so they are applied even when the source
		// setter throws.
		target.setFilterSwitch(src.getFilterSwitch());
		target.setFilterOutBitRate(src.getFilterOutBitRate());
		try {
			target.setFilterSource(src.getFilterSource());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The target's own list is cleared and refilled element by element rather than replaced,
		// so holders of that list see the restored contents. A null source list leaves the target
		// list untouched.
		if (src.getFilterPns() != null) {
			target.getFilterPns().clear();
			for (int i = 0; i < src.getFilterPns().size(); i++)
				target.getFilterPns().add(src.getFilterPns().get(i));
		}
		target.setFilterProgramInfos(src.getFilterProgramInfos());

	}

	/**
	 * The cast throws `ClassCastException` for any other producer type.
	 */
	protected void addBean(AgentCntBeanProducerIF pProducer) {
		P4001ContentBeanProducer producer = (P4001ContentBeanProducer) pProducer;
		manager.addBean(producer.getSystemInfoBean());
		manager.addBean(producer.getInputInfoBean());
		manager.addBean(producer.getCiOutputInfoBean());
		manager.addBean(producer.getOutputInfoBean());
		manager.addBean(producer.getDecoderOutInfoBean());
		manager.addBean(producer.getIpInfoBean());
		manager.addBean(producer.getFilterInfoBean());
		manager.addBean(producer.getMuxInfoBean());
	}

	/**
	 * Each category is copied independently, in the order of these blocks, from the stored bean
	 * under its key into the producer's matching bean. `updateReference` runs at the end even when
	 * no category was selected.
	 */
	protected void copyData(AgentCntBeanProducerIF pProducer) {
		P4001ContentBeanProducer producer = ((P4001ContentBeanProducer) pProducer);
		if (toCopy(SYSTEM)) {
			P4001SystemInfoBean source = (P4001SystemInfoBean) this.instances
					.get(SYSTEM);
			P4001SystemInfoBean target = producer.getSystemInfoBean();
			this.copySystemBean(source, target);

		}
		// Only runs when `initSelection` added `FILTER`, which needs filter function selection 1.
		if (toCopy(FILTER)) {
			P4001FilterInfoBean source = (P4001FilterInfoBean) this.instances
					.get(FILTER);
			P4001FilterInfoBean target = producer.getFilterInfoBean();
			this.copyFilterBean(source, target);
		}

		if (toCopy(INPUT)) {
			P4001InputInfoBean source = (P4001InputInfoBean) this.instances
					.get(INPUT);
			P4001InputInfoBean target = producer.getInputInfoBean();
			this.copyInputBean(source, target);
		}

		if (toCopy(CI_OUTPUT)) {
			P4001CiOutputInfoBean source = (P4001CiOutputInfoBean) this.instances
					.get(CI_OUTPUT);
			P4001CiOutputInfoBean target = producer.getCiOutputInfoBean();
			this.copyCiOutputBean(source, target);
		}

		if (toCopy(OUTPUT)) {
			P4001OutputInfoBean source = (P4001OutputInfoBean) this.instances
					.get(OUTPUT);
			P4001OutputInfoBean target = producer.getOutputInfoBean();
			this.copyOutputBean(source, target);
		}

		if (toCopy(DECODER_OUTPUT)) {
			P4001DecoderOutInfoBean source = (P4001DecoderOutInfoBean) this.instances
					.get(DECODER_OUTPUT);
			P4001DecoderOutInfoBean target = producer.getDecoderOutInfoBean();
			this.copyDecoderOutBean(source, target);
		}
		if (toCopy(IP)) {
			P4001IpInfoBean source = (P4001IpInfoBean) this.instances.get(IP);
			P4001IpInfoBean target = producer.getIpInfoBean();
			this.copyIPBean(source, target);
		}
		// "LoadNit" is checked only inside this block, so the NIT is restored only when `MUX` is
		// also accepted.
		if (toCopy(MUX)) {
			P4001MuxInfoBean source = (P4001MuxInfoBean) this.instances
					.get(MUX);
			P4001MuxInfoBean target = producer.getMuxInfoBean();
			this.copyMuxBean(source, target);
			if (toCopy("LoadNit")) {
				// The stored actual NIT is set on the live mux bean, then encoded by the producer
				// and stored on the SI output returned by `getSiOut(1111)`.
				producer.getMuxInfoBean().setNitActual(
						((P4001MuxInfoBean) instances.get(MUX))
								.getNitActual());
				producer.getSiOut(1111).setNita(
						producer.encoderNitActual(producer.getMuxInfoBean()
								.getNitActual()));
			}

		}
		producer.updateReference();
	}

	/**
	 * Six categories are always added. `FILTER` is added only when the filter bean's function
	 * selection is 1. `MUX` and "LoadNit" are added together only when the mux bean's function
	 * selection is 2.
	 */
	protected void initSelection(AgentCntBeanProducerIF pProducer) {
		initSelection(SYSTEM);
		initSelection(INPUT);
		initSelection(CI_OUTPUT);
		initSelection(OUTPUT);
		initSelection(DECODER_OUTPUT);
		initSelection(IP);
		P4001ContentBeanProducer producer = ((P4001ContentBeanProducer) pProducer);
		P4001FilterInfoBean target = producer.getFilterInfoBean();
		if (target.getFunctionSelection() == 1) {
			initSelection(FILTER);
		}
		P4001MuxInfoBean muxtarget = producer.getMuxInfoBean();
		if (muxtarget.getFunctionSelection() == 2) {
			initSelection(MUX);
			initSelection("LoadNit");
		}
	}

	protected void setResourcePackage() {
		// Stores the runtime class in the inherited field `c`, so a subclass instance records its
		// own class.
		c = this.getClass();
	}

}
