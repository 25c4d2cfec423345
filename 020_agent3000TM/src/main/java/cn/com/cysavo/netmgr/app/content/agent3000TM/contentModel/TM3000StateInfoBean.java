/*
 * Extends the TM state bean with one status object for each input kind: ASI, tuner, SPI and DS3.
 * Each setter keeps the previous value and then assigns the new one. If the inherited ui is
 * non-null, it also fires a property change carrying both values. The event names differ from the
 * field names, for example "asiInputStatusInfos" for the ASI field, so listeners must use those
 * names. The producer is stored in the inherited producerIF field and read back through a
 * narrowing cast.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;

public class TM3000StateInfoBean extends TMStateInfoBean
{
	protected AsiInStateInfo asiInStateInfo = null;
	protected TunerInStateInfo tunerInStateInfo = null;
	protected SPIInStateInfo spiInStateInfo = null;
	protected DS3InStateInfo ds3InStateInfo = null;

	public TM3000StateInfoBean()
	{
		super();
	}

	/**
	 * Assigns the inherited producerIF field; the no-argument constructor leaves it as the parent
	 * initialises it.
	 */
	public TM3000StateInfoBean(TM3000ContentBeanProducerIF producerIF)
	{
		super();
		this.producerIF = producerIF;
	}

	public AsiInStateInfo getAsiInStateInfo()
	{
		return asiInStateInfo;
	}

	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo)
	{
		// The old value is captured before assignment so listeners receive the real previous
		// state, which may be null on the first call.
		AsiInStateInfo oldValue = this.asiInStateInfo;
		this.asiInStateInfo = asiInStateInfo;
		if (ui == null)
			return;
		firePropertyChanged(this, "asiInputStatusInfos", oldValue, asiInStateInfo);
	}

	public TunerInStateInfo getTunerInStateInfo()
	{
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo)
	{
		TunerInStateInfo oldValue = this.tunerInStateInfo;
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui == null)
			return;
		firePropertyChanged(this, "tunerInputStatusInfos", oldValue, tunerInStateInfo);
	}

	/**
	 * @return 返回 spiInStateInfo。
	 */
	public SPIInStateInfo getSpiInStateInfo()
	{
		return spiInStateInfo;
	}

	/**
	 * @param spiInStateInfo
	 *            要设置的 spiInStateInfo。
	 */
	public void setSpiInStateInfo(SPIInStateInfo spiInStateInfo)
	{
		SPIInStateInfo oldValue = this.spiInStateInfo;
		this.spiInStateInfo = spiInStateInfo;
		if (ui == null)
			return;
		firePropertyChanged(this, "spiInputStatusInfos", oldValue, spiInStateInfo);
	}

	/**
	 * @return 返回 ds3InStateInfo。
	 */
	public DS3InStateInfo getDs3InStateInfo()
	{
		return ds3InStateInfo;
	}

	/**
	 * @param ds3InStateInfo
	 *            要设置的 ds3InStateInfo。
	 */
	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo)
	{
		DS3InStateInfo oldValue = this.ds3InStateInfo;
		this.ds3InStateInfo = ds3InStateInfo;
		if (ui == null)
			return;
		firePropertyChanged(this, "ds3InputStatusInfos", oldValue, ds3InStateInfo);
	}

	/**
	 * The cast assumes the inherited field holds a TM3000 producer, which the typed constructor
	 * guarantees. A null field returns null rather than failing.
	 */
	@Override
	public TM3000ContentBeanProducerIF getProducerIF()
	{
		return (TM3000ContentBeanProducerIF) producerIF;
	}
}
