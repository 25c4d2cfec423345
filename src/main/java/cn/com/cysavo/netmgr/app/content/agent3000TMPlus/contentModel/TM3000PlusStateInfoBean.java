/*
 * Collects status for the TM3000Plus inputs: state objects for ASI1, ASI2, tuner, SPI and DS3,
 * plus input and lost bit-rate strings for ASI1, ASI2, DS3 and tuner. Setters store the value
 * first and then, if the inherited ui is set, fire a property change so status views can redraw.
 * Each state object exists from construction, so its getter returns non-null until a setter
 * replaces it with null.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMStateInfoBean;

public class TM3000PlusStateInfoBean extends TMStateInfoBean {
	/**
	 * Stored without an event, so a bound ui is not notified when the tuner type changes.
	 */
	private int tunerType;
	private AsiInStateInfo asiInStateInfo = null;
	private TunerInStateInfo tunerInStateInfo = null;
	private SPIInStateInfo spiInStateInfo = null;
	private DS3InStateInfo ds3InStateInfo = null;
	/**
	 * Built in the constructor as a separate instance from the ASI1 state object.
	 */
	private AsiInStateInfo asi2InStateInfo = null;

	private TM3000PlusContentBeanProducer producer = null;

	private String totleBoundBitRate_ASI = null; // 输入ASI1码流
	private String ErrorBoundBitRate_ASI = null; // 丢失ASI1码流
	private String totleBoundBitRate_DS3 = null; // 输入DS3码流
	private String ErrorBoundBitRate_DS3 = null; // 丢失DS3码流
	private String totleBoundBitRate_Tuner = null;// 输入TUNER码流
	private String ErrorBoundBitRate_Tuner = null;// 丢失TUNER码流
	private String totleBoundBitRate_ASI2 = null; // 输入ASI2码流
	private String ErrorBoundBitRate_ASI2 = null; // 丢失ASI2码流

	/**
	 * Creates an empty state object for each of the five inputs so views can read them before any
	 * setter runs. The bit-rate strings stay null until set.
	 */
	public TM3000PlusStateInfoBean() {
		asiInStateInfo = new AsiInStateInfo();
		tunerInStateInfo = new TunerInStateInfo();
		spiInStateInfo = new SPIInStateInfo();
		ds3InStateInfo = new DS3InStateInfo();
		asi2InStateInfo = new AsiInStateInfo();
	}

	/**
	 * Chains to the no-argument constructor first so the five state objects exist here too, then
	 * records the producer that getProducer returns.
	 */
	public TM3000PlusStateInfoBean(TM3000PlusContentBeanProducer producer) {
		this();
		this.producer = producer;
	}

	public int getTunerType() {
		return tunerType;
	}

	public void setTunerType(int tunerType) {
		this.tunerType = tunerType;
	}

	public AsiInStateInfo getAsiInStateInfo() {
		return asiInStateInfo;
	}

	/**
	 * The event name asiInputStatusInfos differs from the field name. The other state setters
	 * follow the same pattern with tunerInputStatusInfos, spiInputStatusInfos, ds3InputStatusInfos
	 * and asi2InputStatusInfos, and listeners must use these names.
	 */
	public void setAsiInStateInfo(AsiInStateInfo asiInStateInfo) {
		this.asiInStateInfo = asiInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "asiInputStatusInfos", this.asiInStateInfo,
					asiInStateInfo);
		}
	}

	public TunerInStateInfo getTunerInStateInfo() {
		return tunerInStateInfo;
	}

	public void setTunerInStateInfo(TunerInStateInfo tunerInStateInfo) {
		this.tunerInStateInfo = tunerInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "tunerInputStatusInfos",
					this.tunerInStateInfo, tunerInStateInfo);
		}
	}

	public SPIInStateInfo getSpiInStateInfo() {
		return spiInStateInfo;
	}

	public void setSpiInStateInfo(SPIInStateInfo spiInStateInfo) {
		this.spiInStateInfo = spiInStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "spiInputStatusInfos", this.spiInStateInfo,
					spiInStateInfo);
		}
	}

	public DS3InStateInfo getDs3InStateInfo() {
		return ds3InStateInfo;
	}

	public void setDs3InStateInfo(DS3InStateInfo ds3InStateInfo) {
		this.ds3InStateInfo = ds3InStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "ds3InputStatusInfos", this.ds3InStateInfo,
					ds3InStateInfo);
		}
	}

	public TM3000PlusContentBeanProducer getProducer() {
		return producer;
	}

	/**
	 * Bit rates are kept as the strings supplied. Nothing here parses or validates them, so null
	 * or empty text passes straight to listeners.
	 */
	public String getErrorBoundBitRate_ASI() {
		return ErrorBoundBitRate_ASI;
	}

	/**
	 * The event name starts lowercase (errorBoundBitRate_ASI) while the field starts uppercase;
	 * listeners key on the event name.
	 */
	public void setErrorBoundBitRate_ASI(String errorBoundBitRate_ASI) {
		ErrorBoundBitRate_ASI = errorBoundBitRate_ASI;
		if (ui != null) {
			firePropertyChanged(this, "errorBoundBitRate_ASI",
					ErrorBoundBitRate_ASI, errorBoundBitRate_ASI);
		}
	}

	public String getErrorBoundBitRate_DS3() {
		return ErrorBoundBitRate_DS3;
	}

	public void setErrorBoundBitRate_DS3(String errorBoundBitRate_DS3) {
		ErrorBoundBitRate_DS3 = errorBoundBitRate_DS3;
		if (ui != null) {
			firePropertyChanged(this, "errorBoundBitRate_DS3",
					ErrorBoundBitRate_DS3, ErrorBoundBitRate_DS3);
		}
	}

	public String getTotleBoundBitRate_ASI() {
		return totleBoundBitRate_ASI;
	}

	/**
	 * Fires under totleBoundBitRate_ASI, keeping the field's spelling. The DS3, ASI2 and tuner
	 * totals follow the same naming.
	 */
	public void setTotleBoundBitRate_ASI(String totleBoundBitRate_ASI) {
		this.totleBoundBitRate_ASI = totleBoundBitRate_ASI;
		if (ui != null) {
			firePropertyChanged(this, "totleBoundBitRate_ASI",
					this.totleBoundBitRate_ASI, totleBoundBitRate_ASI);
		}
	}

	public String getTotleBoundBitRate_DS3() {
		return totleBoundBitRate_DS3;
	}

	public void setTotleBoundBitRate_DS3(String totleBoundBitRate_DS3) {
		this.totleBoundBitRate_DS3 = totleBoundBitRate_DS3;
		if (ui != null) {
			firePropertyChanged(this, "totleBoundBitRate_DS3",
					this.totleBoundBitRate_DS3, totleBoundBitRate_DS3);
		}
	}

	public String getErrorBoundBitRate_ASI2() {
		return ErrorBoundBitRate_ASI2;
	}

	public void setErrorBoundBitRate_ASI2(String errorBoundBitRate_ASI2) {
		ErrorBoundBitRate_ASI2 = errorBoundBitRate_ASI2;
		if (ui != null) {
			firePropertyChanged(this, "errorBoundBitRate_ASI2",
					ErrorBoundBitRate_ASI2, ErrorBoundBitRate_ASI2);
		}
	}

	public String getErrorBoundBitRate_Tuner() {
		return ErrorBoundBitRate_Tuner;
	}

	public void setErrorBoundBitRate_Tuner(String errorBoundBitRate_Tuner) {
		ErrorBoundBitRate_Tuner = errorBoundBitRate_Tuner;
		if (ui != null) {
			firePropertyChanged(this, "errorBoundBitRate_Tuner",
					ErrorBoundBitRate_Tuner, ErrorBoundBitRate_Tuner);
		}
	}

	public String getTotleBoundBitRate_ASI2() {
		return totleBoundBitRate_ASI2;
	}

	public void setTotleBoundBitRate_ASI2(String totleBoundBitRate_ASI2) {
		this.totleBoundBitRate_ASI2 = totleBoundBitRate_ASI2;
		if (ui != null) {
			firePropertyChanged(this, "totleBoundBitRate_ASI2",
					this.totleBoundBitRate_ASI2, totleBoundBitRate_ASI2);
		}
	}

	public String getTotleBoundBitRate_Tuner() {
		return totleBoundBitRate_Tuner;
	}

	public void setTotleBoundBitRate_Tuner(String totleBoundBitRate_Tuner) {
		this.totleBoundBitRate_Tuner = totleBoundBitRate_Tuner;
		if (ui != null) {
			firePropertyChanged(this, "totleBoundBitRate_Tuner",
					this.totleBoundBitRate_Tuner, totleBoundBitRate_Tuner);
		}
	}

	public AsiInStateInfo getAsi2InStateInfo() {
		return asi2InStateInfo;
	}

	/**
	 * Replaces the ASI2 state object as a whole, so a caller still holding the old instance sees
	 * none of the new values.
	 */
	public void setAsi2InStateInfo(AsiInStateInfo asi2InStateInfo) {
		this.asi2InStateInfo = asi2InStateInfo;
		if (ui != null) {
			firePropertyChanged(this, "asi2InputStatusInfos",
					this.asi2InStateInfo, asi2InStateInfo);
		}
	}

}
