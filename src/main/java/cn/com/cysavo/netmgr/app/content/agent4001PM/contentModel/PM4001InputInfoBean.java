/*
 * Holds the input tuning parameters of a PM4001 agent. The parameters fall into four groups by
 * prefix, s, c, t and s2, plus an input type, and each int starts at -1 until set. Every group
 * setter stores its value and then, if the inherited ui is non-null, casts it to
 * PM4001InputInfoPane and forwards the value, so the pane tracks the bean. The s and t setters and
 * two of the s2 setters also log the value before forwarding it. setInputType only stores.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoBeanIF;

/**
 * Implementing InputInfoBeanIF lets this bean be passed wherever an InputInfoBeanIF from the
 * agent4100P package is expected.
 */
public class PM4001InputInfoBean extends AgentContentBean implements InputInfoBeanIF
{
	/**
	 * Only stored: no setter here reads it, so the bean keeps every group's values whatever the
	 * input type.
	 */
	private int inputType = -1;

	private int sLnbFrequency = -1;

	private int sSatFrequency = -1;

	private int sSymbolRate = -1;

	private int sLnbVoltage = -1;

	private int sLnb22KHz = -1;

	private int sDisEqc = -1;

	private int cConstellation = -1;

	private int cFrequency = -1;

	private int cSymbolRate = -1;

	private int tFrequency = -1;

	private int tBandWidth = -1;

	private int s2LnbFrequency = -1;

	private int s2SatFrequency = -1;

	private int s2SymbolRate = -1;

	private int s2LnbVoltage = -1;

	private int s2Lnb22KHz = -1;

	private int s2DemodulatorMode = -1;

	private int s2OperationMode = -1;

	private int s2Pilot = -1;

	private int s2RollOffFactor = -1;

	private int s2DisEqc = -1;

	/**
	 * Stays null when the no-argument constructor is used.
	 */
	private PM4001ContentBeanProducerIF producerIF = null;

	public PM4001InputInfoBean()
	{
	}

	public PM4001InputInfoBean(PM4001ContentBeanProducerIF producerIF)
	{
		this.producerIF = producerIF;
	}

	public int getCConstellation()
	{
		return cConstellation;
	}

	/**
	 * The parameter is named constellation but is written to cConstellation; the c setters forward
	 * without logging. ui must be a PM4001InputInfoPane, or the cast throws ClassCastException.
	 */
	public void setCConstellation(int constellation)
	{
		cConstellation = constellation;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setCConstellation(constellation);
		}
	}

	public int getCFrequency()
	{
		return cFrequency;
	}

	/**
	 * Forwards to setCCableFrequency, whose name differs from this setter's, so keep the two
	 * matched when renaming.
	 */
	public void setCFrequency(int frequency)
	{
		cFrequency = frequency;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setCCableFrequency(frequency);
		}
	}

	public int getCSymbolRate()
	{
		return cSymbolRate;
	}

	/**
	 * Likewise maps to setCCableSymbolRate on the pane.
	 */
	public void setCSymbolRate(int symbolRate)
	{
		cSymbolRate = symbolRate;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setCCableSymbolRate(symbolRate);
		}
	}

	public int getInputType()
	{
		return inputType;
	}

	/**
	 * Unlike the other setters, this one does no pane update.
	 */
	public void setInputType(int inputType)
	{
		this.inputType = inputType;
	}

	public int getS2DemodulatorMode()
	{
		return s2DemodulatorMode;
	}

	/**
	 * The field is written before the pane is called, so a getter call made during the pane update
	 * already returns the new value; the other setters follow the same order.
	 */
	public void setS2DemodulatorMode(int demodulatorMode)
	{
		s2DemodulatorMode = demodulatorMode;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2DemodulatorMode(demodulatorMode);
		}
	}

	public int getS2DisEqc()
	{
		return s2DisEqc;
	}

	/**
	 * One of only two s2 setters that log the value before forwarding it.
	 */
	public void setS2DisEqc(int disEqc)
	{
		s2DisEqc = disEqc;
		if (this.ui != null)
		{
			logger.info("update s2 disEqc = " + disEqc);
			((PM4001InputInfoPane) ui).setS2DisEqc(disEqc);
		}
	}

	public int getS2Lnb22KHz()
	{
		return s2Lnb22KHz;
	}

	public void setS2Lnb22KHz(int lnb22KHz)
	{
		s2Lnb22KHz = lnb22KHz;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2Lnb22KHz(lnb22KHz);
		}
	}

	public int getS2LnbFrequency()
	{
		return s2LnbFrequency;
	}

	public void setS2LnbFrequency(int lnbFrequency)
	{
		s2LnbFrequency = lnbFrequency;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2LnbFrequency(lnbFrequency);
		}
	}

	public int getS2LnbVoltage()
	{
		return s2LnbVoltage;
	}

	public void setS2LnbVoltage(int lnbVoltage)
	{
		s2LnbVoltage = lnbVoltage;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2LnbVoltage(lnbVoltage);
		}
	}

	public int getS2OperationMode()
	{
		return s2OperationMode;
	}

	/**
	 * Logs like setS2DisEqc; the remaining s2 setters forward without logging.
	 */
	public void setS2OperationMode(int operationMode)
	{
		s2OperationMode = operationMode;
		if (this.ui != null)
		{
			logger.info("update s2 operation mode = " + operationMode);
			((PM4001InputInfoPane) ui).setS2OperationMode(operationMode);
		}
	}

	public int getS2Pilot()
	{
		return s2Pilot;
	}

	public void setS2Pilot(int pilot)
	{
		s2Pilot = pilot;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2Pilot(pilot);
		}
	}

	public int getS2RollOffFactor()
	{
		return s2RollOffFactor;
	}

	public void setS2RollOffFactor(int rollOffFactor)
	{
		s2RollOffFactor = rollOffFactor;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2RollOffFactor(rollOffFactor);
		}
	}

	public int getS2SatFrequency()
	{
		return s2SatFrequency;
	}

	public void setS2SatFrequency(int satFrequency)
	{
		s2SatFrequency = satFrequency;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2SatFrequency(satFrequency);
		}
	}

	public int getS2SymbolRate()
	{
		return s2SymbolRate;
	}

	public void setS2SymbolRate(int symbolRate)
	{
		s2SymbolRate = symbolRate;
		if (this.ui != null)
		{
			((PM4001InputInfoPane) ui).setS2SymbolRate(symbolRate);
		}
	}

	public int getSDisEqc()
	{
		return sDisEqc;
	}

	/**
	 * Each s setter logs its value and then forwards it to the pane method of the same name.
	 */
	public void setSDisEqc(int disEqc)
	{
		sDisEqc = disEqc;
		if (this.ui != null)
		{
			logger.info("update S DisEqc = " + disEqc);
			((PM4001InputInfoPane) ui).setSDisEqc(disEqc);
		}
	}

	public int getSSatFrequency()
	{
		return sSatFrequency;
	}

	public void setSSatFrequency(int satFrequency)
	{
		sSatFrequency = satFrequency;
		if (this.ui != null)
		{
			logger.info("update S SatFrequency = " + satFrequency);
			((PM4001InputInfoPane) ui).setSSatFrequency(satFrequency);
		}
	}

	public int getSLnb22KHz()
	{
		return sLnb22KHz;
	}

	public void setSLnb22KHz(int lnb22KHz)
	{
		sLnb22KHz = lnb22KHz;
		if (this.ui != null)
		{
			logger.info("update S DisEqc = " + lnb22KHz);
			((PM4001InputInfoPane) ui).setSLnb22KHz(lnb22KHz);
		}
	}

	public int getSLnbFrequency()
	{
		return sLnbFrequency;
	}

	/**
	 * Values are not range checked; -1, zero or negative numbers are stored and forwarded
	 * unchanged.
	 */
	public void setSLnbFrequency(int lnbFrequency)
	{
		sLnbFrequency = lnbFrequency;
		if (this.ui != null)
		{
			logger.info("update s lnbFrequency = " + lnbFrequency);
			((PM4001InputInfoPane) ui).setSLnbFrequency(lnbFrequency);
		}
	}

	public int getSLnbVoltage()
	{
		return sLnbVoltage;
	}

	public void setSLnbVoltage(int lnbVoltage)
	{
		sLnbVoltage = lnbVoltage;
		if (this.ui != null)
		{
			logger.info("update s lnbVoltage = " + lnbVoltage);
			((PM4001InputInfoPane) ui).setSLnbVoltage(lnbVoltage);
		}
	}

	public int getSSymbolRate()
	{
		return sSymbolRate;
	}

	public void setSSymbolRate(int symbolRate)
	{
		sSymbolRate = symbolRate;
		if (this.ui != null)
		{
			logger.info("update S SymbolRate = " + symbolRate);
			((PM4001InputInfoPane) ui).setSSymbolRate(symbolRate);
		}
	}

	public int getTBandWidth()
	{
		return tBandWidth;
	}

	/**
	 * The t setters log and forward in the same way as the s group.
	 */
	public void setTBandWidth(int bandWidth)
	{
		tBandWidth = bandWidth;
		if (this.ui != null)
		{
			logger.info("update T BandWidth = " + bandWidth);
			((PM4001InputInfoPane) ui).setTBandWidth(bandWidth);
		}
	}

	public int getTFrequency()
	{
		return tFrequency;
	}

	public void setTFrequency(int frequency)
	{
		tFrequency = frequency;
		if (this.ui != null)
		{
			logger.info("update T Frequency = " + frequency);
			((PM4001InputInfoPane) ui).setTFrequency(frequency);
		}
	}

	/**
	 * Returns null if the bean was built with the no-argument constructor.
	 */
	public PM4001ContentBeanProducerIF getProducerIF()
	{
		return producerIF;
	}

}
