/*
 * Holds the input-side data reported for an agent: an input type code, tuner, DS3 and E3 input
 * lists, and a raw E3 byte array. The list setters store the new value and then, only when the
 * inherited ui field is non-null, log it (tuner and DS3 only) and raise a property change named
 * after the list. The int and byte-array setters store the value silently, so a view is told about
 * a change only through a list setter.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.E3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;

import java.util.Vector;

/*
 * The bean that present the inputInfo of the agent
 */
public class PInputInfoBean extends AgentContentBean {
	
	/**
	 * Stays at -1 until setInputType is called, and setting it raises no change event.
	 */
	protected int inputType = -1;
	
	
	protected Vector<TunerInputInfo>tunerInputInfos = null;
	protected Vector<DS3InputInfo>ds3InputInfos = null;
	protected Vector<E3InputInfo>e3InputInfos = null;
	/**
	 * Set independently of e3InputInfos; the bean does not derive either one from the other, and
	 * setting it fires no event.
	 */
	private byte[] e3InputValues = null;
	
	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
	
	/**
	 * Returns the stored Vector itself, so a caller that edits it in place changes the bean
	 * without any change event.
	 */
	public Vector<TunerInputInfo> getTunerInputInfos() {
		return tunerInputInfos;
	}

	public void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {
		this.tunerInputInfos = tunerInputInfos;
		// With no ui attached the value is still stored but nothing is logged or fired, so a ui
		// attached later sees it only through the getter.
		if(ui != null){
			logger.info("update tuner input info = " + tunerInputInfos);
			firePropertyChanged(this, "tunerInputInfos", this.tunerInputInfos, tunerInputInfos);
		}
	}

	public Vector<DS3InputInfo> getDs3InputInfos() {
		return ds3InputInfos;
	}

	public void setDs3InputInfos(Vector<DS3InputInfo> ds3InputInfos) {
		this.ds3InputInfos = ds3InputInfos;
		if(ui != null){
			logger.info("update DS3 input info = " + ds3InputInfos);
			firePropertyChanged(this, "ds3InputInfos", this.ds3InputInfos, ds3InputInfos);
		}
	}

	public Vector<E3InputInfo> getE3InputInfos() {
		return e3InputInfos;
	}

	public void setE3InputInfos(Vector<E3InputInfo> e3InputInfos) {
		// Unlike the tuner and DS3 setters, this one fires the event without writing a log line.
		this.e3InputInfos = e3InputInfos;
		if(ui != null){
			firePropertyChanged(this, "e3InputInfos", this.e3InputInfos, e3InputInfos);
		}
	}

	public byte[] getE3InputValues() {
		return e3InputValues;
	}

	public void setE3InputValues(byte[] e3InputValues) {
		this.e3InputValues = e3InputValues;
	}
}
