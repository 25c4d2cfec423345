/*
 * Builds SI table models for one device's input and output channels by reading PAT, PMTs, SDT/BAT,
 * CAT and NIT through inherited helpers and storing the result in the inherited channel model.
 * Inputs are read only after a lock check made through device parameters. Outputs are read without
 * a lock check. Refreshing an output rebuilds it from scratch, while reading an input returns the
 * stored model.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.tsdump;

import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModelBuilder;
import com.obrinia.tsdump.SIModel;

public class P1300ChnMdlBuilder extends AgentChannelModelBuilder {

	/**
	 * Constructor
	 * 
	 * @param parent
	 * @param agent
	 * @param rscForUrlIF
	 */
	public P1300ChnMdlBuilder(P1300ContentBeanProducer parent,
			AgentDelegate agent, SnmpMgrIFImpl rscForUrlIF) {
		super(parent, agent, rscForUrlIF);
	}

	@Override
	public SIModel initSiInModel(int input) {

		SIModel siModel = new SIModel(input, SIModel.DEV_IN);
		// Keeps the caller's id, because input is overwritten with the lock state on the next
		// line.
		int channel = input;

		input = validateLock(input);
		// Tables are read only when the lock state is exactly 1; otherwise, or when the PAT
		// version reads 0, null is returned and nothing is stored.
		if (input == 1) {
			int PatVersion = getPat(channel, siModel);
			if (PatVersion != 0) {
				getPmts(channel, siModel);
				getSdtAndBat(channel, siModel);
				getCat(channel, siModel);
				getNit(channel, siModel);

				channelModel.addSiIn(channel, siModel);
			} else {
				siModel = null;
			}
		} else {
			siModel = null;
		}
		return siModel;
	}

	@Override
	public SIModel initSiOutModel(int output) {

		SIModel siModel = new SIModel(output, SIModel.DEV_OUT);
		// output channels are addressed with bit 16 set
		int channel = output | 0x10000;
		int PatVersion = getPat(channel, siModel);
		// Unlike inputs, the model is returned even when the PAT version is 0, but it is then not
		// stored.
		if (PatVersion != 0) {
			getPmts(channel, siModel);
			getSdtAndBat(channel, siModel);
			getCat(channel, siModel);
			getNit(channel, siModel);

			channelModel.setSiOut(String.valueOf(channel & 0xffff),
					siModel);
		}
		return siModel;

	}

	/**
	 * Read the lock state of the given input channel
	 * @param inputChnId
	 * @return the lock state, or -1 for an unknown input
	 */
	private int validateLock(int inputChnId) {
		// Inputs 0 and 1 each read their own parameter, input 3 reads another input id and checks
		// that input's lock instead, and any other id gives -1.
		if (inputChnId == 0) {
			return parent
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		} else if (inputChnId == 1) {
			return parent
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		} else if (inputChnId == 3) {

			// this input is backed by another source; check that one's lock
			int inputId = parent
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");

			return validateLock(inputId);
		}

		return -1;
	}

	@Override
	public SIModel getSiIn(int key) {

		return channelModel.getSiIn(key);
	}

	@Override
	public SIModel refreshSiOutModel(int output) {

		return initSiOutModel(output);
	}
}
