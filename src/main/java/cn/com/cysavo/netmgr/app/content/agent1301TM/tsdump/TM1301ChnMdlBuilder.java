/*
 * Builds SI table models for input RF channels and output modulators and registers them in the
 * inherited channelModel. Each model is filled in a fixed order: PAT first, then PMTs, SDT and
 * BAT, CAT and NIT, all through inherited helpers. Input channels are read only when a tuner lock
 * check against the agent passes. Output modulators are addressed by setting bit 16 on their
 * offset.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class TM1301ChnMdlBuilder extends AgentChannelModelBuilder {

	public TM1301ChnMdlBuilder(TM1301ContentBeanProducer contentProducer,
			AgentDelegate agentDelegate, SnmpMgrIFImpl qnmIfImpl) {
		super(contentProducer, agentDelegate, qnmIfImpl);
	}

	@Override
	public SIModel initSiInModel(int rfCh) {
		SIModel siModel = new SIModel(rfCh, SIModel.DEV_IN);

		// validateLock returns only 0 or 1, so the else-if branch covers every unlocked case and
		// discards the model.
		int lockState = validateLock(rfCh);
		if (lockState == 1) {
			// A zero result from getPat means the model is returned as null and is not registered.
			if (getPat(rfCh, siModel) != 0) {
				getPmts(rfCh, siModel);
				getSdtAndBat(rfCh, siModel);
				getCat(rfCh, siModel);
				getNit(rfCh, siModel);
				channelModel.addSiIn(rfCh, siModel);
			} else {
				siModel = null;
			}
		} else if (lockState == 0) {
			siModel = null;
		}
		return siModel;
	}

	public SIModel initSiOutModel(int modulatorOffset) {
		SIModel siModel = new SIModel(modulatorOffset, SIModel.DEV_OUT);

		// bit 16 marks the offset as an output modulator
		modulatorOffset = modulatorOffset | 1 << 16;

		System.err
				.println("|||||||||||||||||||||||||||||||||||||||||||||||||||||||||||"
						+ getPat(modulatorOffset, siModel));
		// Unlike the input path, an output model is stored and returned even when getPat returns
		// 0.
		if (getPat(modulatorOffset, siModel) != 0) {
			getPmts(modulatorOffset, siModel);
			getSdtAndBat(modulatorOffset, siModel);
			getCat(modulatorOffset, siModel);
			getNit(modulatorOffset, siModel);
		}

		// Masking clears the bit-16 flag for the key, so offset 3 is read as 65539 but stored
		// under "3".
		channelModel.setSiOut(String.valueOf(modulatorOffset & 0x0000ffff),
				siModel);
		return siModel;
	}

	/**
	 * Writes 1 to one agent OID and then reads another, returning 1 for locked and 0 otherwise.
	 */
	private int validateLock(int offset) {
		// the tuner counts as locked when its output SNR exceeds 200
		parent.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		if (parent
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0") > 200) {
			return 1;
		}
		return 0;
	}

	/**
	 * Returns the raw bytes that netStack gives for argument 1.
	 */
	public byte[] getFilterPns() {
		return netStack.getFilterPns(1);
	}

}
