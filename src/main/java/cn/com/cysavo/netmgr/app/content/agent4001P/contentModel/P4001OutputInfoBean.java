/*
 * Holds output-setting values and mirrors most changes into an attached P4001OutputInfoPane. These
 * values are the ASI 1 and ASI 2 source and package length, the mode, audio did, embedded audio,
 * and ds3 source and protocol. Each of their setters writes the field and then, only when the
 * inherited ui is non-null, logs the value and calls the matching pane setter. Board type,
 * function selection and input type are kept without reaching the pane. Every integer starts at -1
 * until its setter runs, and the producer from the constructor is only held and returned by
 * getProducer.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001OutputInfoPane;

/**4001P输出设置信息展示使用的数据bean<br />
 *
 */
public class P4001OutputInfoBean extends AgentContentBean {

	/**
	 * All integers default to -1, so a getter called before its setter returns -1.
	 */
	private int externalBoardType = -1;
	private int functionSelection = -1;
	private int inputType = -1;
	private int asiSource = -1;									//asi1源
	private int asiPackageLength = -1;							//asi包长
	private int modeSelect = -1;								//模式
	private int asi2Source = -1;								//asi2源
	private int asi2PackageLength = -1;							//asi2包长
	private int audioDid = -1;									//音频did
	private int embedAudios = -1;								//嵌入音频
	private int ds3Source = -1;
	private int ds3Protocol = -1;
	
	/**
	 * Stays null when the no-argument constructor is used, and getProducer then returns null.
	 */
	private P4001ContentBeanProducer producer = null;
	
	public P4001OutputInfoBean(){}
	
	public P4001OutputInfoBean(P4001ContentBeanProducer producer){
		this.producer = producer;
	}
	
	/**获取asi2复用包长<br/>
	 * 
	 * **/
	public int getAsi2PackageLength() {
		return asi2PackageLength;
	}

	/**设置asi2复用包长<br/>
	 * 
	 * **/
	public void setAsi2PackageLength(int asi2PackageLength) {
		// The field is updated before the pane call, so a pane reading the getter back during the
		// update sees the new value.
		this.asi2PackageLength = asi2PackageLength;
		// With no pane attached the value is only stored. An attached ui must be a
		// P4001OutputInfoPane or the cast throws ClassCastException.
		if(this.ui != null){
			logger.info("update asi2PackageLength = " + asi2PackageLength);
			((P4001OutputInfoPane)this.ui).setAsi2PackageLength(asi2PackageLength);
		}
	}

	/**获取asi2源<br/>
	 * 
	 * **/
	public int getAsi2Source() {
		return asi2Source;
	}

	/**设置asi2源<br/>
	 * 
	 * **/
	public void setAsi2Source(int asi2Source) {
		this.asi2Source = asi2Source;
		if (this.ui != null) {
			logger.info("update Asi2Source = " + asi2Source);
			((P4001OutputInfoPane) this.ui).setAsi2Source(asi2Source);
		}
	}

	/**获取asi复用包长<br/>
	 * 
	 * **/
	public int getAsiPackageLength() {
		return asiPackageLength;
	}

	/**设置asi复用包长<br/>
	 * 
	 * **/
	public void setAsiPackageLength(int asiPackageLength) {
		// Same store, log and forward order as the ASI 2 setters; values pass to the pane
		// unchecked.
		this.asiPackageLength = asiPackageLength;
		if (this.ui != null) {
			logger.info("update asiPackageLength = " + asiPackageLength);
			((P4001OutputInfoPane) this.ui).setAsiPackageLength(asiPackageLength);
		}
	}

	/**获取asi源<br/>
	 * 
	 * **/
	public int getAsiSource() {
		return asiSource;
	}

	/**设置asi源<br/>
	 * 
	 * **/
	public void setAsiSource(int asiSource) {
		this.asiSource = asiSource;
		if (this.ui != null) {
			logger.info("update asiSource = " + asiSource);
			((P4001OutputInfoPane) this.ui).setAsiSource(asiSource);
		}
	}

	/**获取音频did<br/>
	 * 
	 * **/
	public int getAudioDid() {
		return audioDid;
	}

	/**设置音频did编号<br/>
	 * 
	 * **/
	public void setAudioDid(int audioDid) {
		// The did number is forwarded as a plain int with no range check in this bean.
		this.audioDid = audioDid;
		if (this.ui != null) {
			logger.info("update audioDid = " + audioDid);
			((P4001OutputInfoPane) this.ui).setAudioDid(audioDid);
		}
	}

	/**获取嵌入音频<br/>
	 * 
	 * **/
	public int getEmbedAudios() {
		return embedAudios;
	}

	/**设置嵌入音频<br/>
	 * 
	 * **/
	public void setEmbedAudios(int embedAudios) {
		// The pane method receiving this value is named setEmbAudios, which differs from the field
		// name.
		this.embedAudios = embedAudios;
		if (this.ui != null) {
			logger.info("update embedAudios = " + embedAudios);
			((P4001OutputInfoPane) this.ui).setEmbAudios(embedAudios);
		}
	}

	/**获取外插卡类型<br/>
	 * 
	 * **/
	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**设置外插卡类型<br/>
	 * 
	 * **/
	public void setExternalBoardType(int externalBoardType) {
		// Board type is only stored; unlike the source and mode setters, it never reaches the
		// pane.
		this.externalBoardType = externalBoardType;
	}

	/**获取板卡功能选择<br/>
	 * 
	 * **/
	public int getFunctionSelection() {
		return functionSelection;
	}

	/**设置板卡功能选择<br/>
	 * 
	 * **/
	public void setFunctionSelection(int functionSelection) {
		// Function selection is stored only and is not shown through the pane by this bean.
		this.functionSelection = functionSelection;
	}

	/**获取输入类型<br/>
	 * 
	 * **/
	public int getInputType() {
		return inputType;
	}

	/**设置输入类型<br/>
	 * 
	 * **/
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**获取模式<br/>
	 * 
	 * **/
	public int getModeSelect() {
		return modeSelect;
	}

	/**设置模式<br/>
	 * 
	 * **/
	public void setModeSelect(int modeSelect) {
		// Mode is forwarded like the other fields, so the pane receives every new mode value,
		// including repeats of the current one.
		this.modeSelect = modeSelect;
		if (this.ui != null) {
			logger.info("update modeSelect = " + modeSelect);
			((P4001OutputInfoPane) this.ui).setModeSelect(modeSelect);
		}
	}

	public int getDs3Protocol() {
		return ds3Protocol;
	}

	public void setDs3Protocol(int ds3Protocol) {
		// The ds3 protocol and source setters follow the same store-then-forward order as the ASI
		// setters.
		this.ds3Protocol = ds3Protocol;
		if (this.ui != null) {
			logger.info("update ds3 protocol = " + ds3Protocol);
			((P4001OutputInfoPane) this.ui).setDs3Protocol(ds3Protocol);
		}
	}

	public int getDs3Source() {
		return ds3Source;
	}

	public void setDs3Source(int ds3Source) {
		this.ds3Source = ds3Source;
		if (this.ui != null) {
			logger.info("update ds3 source = " + ds3Source);
			((P4001OutputInfoPane) this.ui).setDs3Source(ds3Source);
		}
	}

	/**
	 * Returns the constructor's producer, or null for an instance built without one.
	 */
	public P4001ContentBeanProducer getProducer() {
		return producer;
	}
}
