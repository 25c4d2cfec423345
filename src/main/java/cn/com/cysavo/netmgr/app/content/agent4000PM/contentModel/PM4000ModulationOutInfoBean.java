/*
 * Holds the modulation output settings of a PM4000 board in two groups: the COFDM path (t-prefixed
 * fields) and the QAM path (c-prefixed fields). It also holds the output mode, board type and
 * function selection. Each path setter stores its value. Then, only if the inherited ui field is
 * set, it logs the new value at info level and forwards it to the matching
 * PM4000ModulationOutInfoPane setter. The mode, board type and function selection setters only
 * store. Values set while no pane is attached are kept but neither logged nor shown.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

public class PM4000ModulationOutInfoBean extends AgentContentBean {
	// modulation out
	private int modulationOutMode = -1;
	private int externalBoardType = -1;
	private int functionSelection = -1;
	// cofdm in
	private int tSource = -1;
	// cofdm out
	private int tQamOrder = -1;
	private int tBandWidths = -1;
	private int tFec = -1;
	private int tGuardInterval = -1;
	private int tModulation = -1;
	private int tRfFrequency = -1;
	private int tSpec = -1;
	private int tRfAttenuation = -1;
	private int tOutStatus = -1;
	// qam in
	private int cSource = -1;
	// qam out
	private int cRfFrequency = -1;
	private int cSymbolRate = -1;
	private int cConstellation = -1;
	private int cRfAttenuation = -1;
	private int cModulation = -1;
	private int cIqInversion = -1;

	/**
	 * Null when built with the no-argument constructor, in which case getProducerIF returns null.
	 */
	private PM4000ContentBeanProducerIF producerIF = null;

	public PM4000ModulationOutInfoBean() {
	}

	public PM4000ModulationOutInfoBean(PM4000ContentBeanProducerIF producerIF) {
		this.producerIF = producerIF;
	}

	public int getCConstellation() {
		return cConstellation;
	}

	public void setCConstellation(int constellation) {
		cConstellation = constellation;
		// Logging sits inside the pane check, so updates made before a pane exists leave no log
		// line. The cast requires the attached ui to be a PM4000ModulationOutInfoPane.
		if (ui != null) {
			logger.info("update 4000PM qam constellation = " + constellation);
			((PM4000ModulationOutInfoPane) ui).setCConstellation(constellation);
		}
	}

	public int getCIqInversion() {
		return cIqInversion;
	}

	public void setCIqInversion(int iqInversion) {
		cIqInversion = iqInversion;
		if (ui != null) {
			logger.info("update 4000PM qam iq inversion = " + iqInversion);
			((PM4000ModulationOutInfoPane) ui).setCIqInversion(iqInversion);
		}
	}

	public int getCModulation() {
		return cModulation;
	}

	public void setCModulation(int modulation) {
		cModulation = modulation;
		if (ui != null) {
			logger.info("update 4000PM qam modulation = " + modulation);
			((PM4000ModulationOutInfoPane) ui).setCModulation(modulation);
		}
	}

	public int getCRfAttenuation() {
		return cRfAttenuation;
	}

	public void setCRfAttenuation(int rfAttenuation) {
		cRfAttenuation = rfAttenuation;
		if (ui != null) {
			logger.info("update 4000PM qam rf atten = " + rfAttenuation);
			((PM4000ModulationOutInfoPane) ui).setCRfAttenuation(rfAttenuation);
		}
	}

	public int getCRfFrequency() {
		return cRfFrequency;
	}

	public void setCRfFrequency(int rfFrequency) {
		cRfFrequency = rfFrequency;
		if (ui != null) {
			logger.info("update 4000PM qam rf freq = " + rfFrequency);
			((PM4000ModulationOutInfoPane) ui).setCRfFrequency(rfFrequency);
		}
	}

	public int getCSource() {
		return cSource;
	}

	/**
	 * The QAM input source is held apart from tSource, so setting one never changes the other.
	 */
	public void setCSource(int source) {
		cSource = source;
		if (ui != null) {
			logger.info("update 4000PM qam src = " + source);
			((PM4000ModulationOutInfoPane) ui).setCSource(source);
		}
	}

	public int getCSymbolRate() {
		return cSymbolRate;
	}

	public void setCSymbolRate(int symbolRate) {
		cSymbolRate = symbolRate;
		if (ui != null) {
			logger.info("update 4000PM qam sr = " + symbolRate);
			((PM4000ModulationOutInfoPane) ui).setCSymbolRate(symbolRate);
		}
	}

	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**
	 * Stored only, with no log line or pane update.
	 */
	public void setExternalBoardType(int externalBoardType) {
		this.externalBoardType = externalBoardType;
	}

	public int getFunctionSelection() {
		return functionSelection;
	}

	public void setFunctionSelection(int functionSelection) {
		this.functionSelection = functionSelection;
	}

	public int getTBandWidths() {
		return tBandWidths;
	}

	public void setTBandWidths(int bandWidths) {
		tBandWidths = bandWidths;
		if (ui != null) {
			logger.info("update 4000PM cofdm band width = " + bandWidths);
			((PM4000ModulationOutInfoPane) ui).setTBandWidths(bandWidths);
		}
	}

	public int getTFec() {
		return tFec;
	}

	public void setTFec(int fec) {
		tFec = fec;
		if (ui != null) {
			logger.info("update 4000PM cofdm fec = " + fec);
			((PM4000ModulationOutInfoPane) ui).setTFec(fec);
		}
	}

	public int getTGuardInterval() {
		return tGuardInterval;
	}

	public void setTGuardInterval(int guardInterval) {
		tGuardInterval = guardInterval;
		if (ui != null) {
			logger.info("update 4000PM cofdm guard interval = "
					+ guardInterval);
			((PM4000ModulationOutInfoPane) ui).setTGuardInterval(guardInterval);
		}
	}

	public int getTModulation() {
		return tModulation;
	}

	public void setTModulation(int modulation) {
		tModulation = modulation;
		if (ui != null) {
			logger.info("update 4000PM cofdm modulation = " + modulation);
			((PM4000ModulationOutInfoPane) ui).setTModulation(modulation);
		}
	}

	public int getTOutStatus() {
		return tOutStatus;
	}

	public void setTOutStatus(int outStatus) {
		tOutStatus = outStatus;
		if (ui != null) {
			logger.info("update 4000PM cofdm out status = " + outStatus);
			((PM4000ModulationOutInfoPane) ui).setTOutStatus(outStatus);
		}
	}

	public int getTQamOrder() {
		return tQamOrder;
	}

	public void setTQamOrder(int qamOrder) {
		tQamOrder = qamOrder;
		if (ui != null) {
			logger.info("update 4000PM cofdm qam order = " + qamOrder);
			((PM4000ModulationOutInfoPane) ui).setTQamOrder(qamOrder);
		}
	}

	public int getTRfAttenuation() {
		return tRfAttenuation;
	}

	public void setTRfAttenuation(int rfAttenuation) {
		tRfAttenuation = rfAttenuation;
		if (ui != null) {
			logger.info("update 4000PM cofdm rf atten = " + rfAttenuation);
			((PM4000ModulationOutInfoPane) ui)
					.setTRfAttenuation(rfAttenuation);
		}
	}

	public int getTRfFrequency() {
		return tRfFrequency;
	}

	public void setTRfFrequency(int rfFrequency) {
		tRfFrequency = rfFrequency;
		if (ui != null) {
			logger.info("update 4000PM cofdm rf freq = " + rfFrequency);
			((PM4000ModulationOutInfoPane) ui).setTRfFrequency(rfFrequency);
		}
	}

	public int getTSource() {
		return tSource;
	}

	/**
	 * The COFDM source is held apart from cSource, so each path keeps its own selection.
	 */
	public void setTSource(int source) {
		tSource = source;
		if (ui != null) {
			logger.info("update 4000PM cofdm source = " + source);
			((PM4000ModulationOutInfoPane) ui).setTSource(source);
		}
	}

	public int getTSpec() {
		return tSpec;
	}

	public void setTSpec(int spec) {
		tSpec = spec;
		if (ui != null) {
			logger.info("update 4000PM cofdm spec = " + spec);
			((PM4000ModulationOutInfoPane) ui).setTSpec(spec);
		}
	}

	public int getModulationOutMode() {
		return modulationOutMode;
	}

	/**
	 * Stored only: no log line or pane call follows, so an attached pane is not told of the mode
	 * change by this bean.
	 */
	public void setModulationOutMode(int modulationOutMode) {
		this.modulationOutMode = modulationOutMode;
	}

	public PM4000ContentBeanProducerIF getProducerIF() {
		return producerIF;
	}
}
