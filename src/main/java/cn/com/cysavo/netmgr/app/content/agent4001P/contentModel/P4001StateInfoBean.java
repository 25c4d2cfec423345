/*
 * Holds live status readings for the ASI, tuner, IP and ds3 inputs and forwards each new reading
 * to an attached P4001StateInfoPane. Each reading setter stores the value and then, only when the
 * inherited ui is non-null, logs it and calls the matching pane setter. External board type and
 * input type are stored without reaching the pane. Integer readings start at -1 and the four tuner
 * quality strings start at null, so anything reading before the first update sees those values.
 * The only constructor takes the producer, which getAutoQuery asks on each call.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001StateInfoPane;

/**4001状态信息展示使用的数据bean <br />
 *
 */
public class P4001StateInfoBean extends AgentContentBean {

	/**
	 * Every integer reading starts at -1, so a getter called before its setter returns -1 rather
	 * than a measured value.
	 */
	private int externalBoardType = -1;				//外插卡类型
	private int inputType = -1;						//输入类型
	
	private int asiLock = -1;						//asi锁定状态
	private int asiPackageLength = -1;				//asi包长
	private int asiTotalBitRate = -1;				//asi总码率
	private int asiValidBitRate = -1;				//asi有效码率
	
	private int tunerLock = -1;						//卫星锁定状态
	private int tunerPackageLength = -1;			//卫星包长
	private int tunerTotalBitRate = -1;				//卫星总码率
	private int tunerValidBitRate = -1;				//卫星有效码率
	/**
	 * The tuner quality values are held as strings and are passed to the pane as given, without
	 * parsing. They start null, and a null argument is also stored and forwarded.
	 */
	private String tunerStrength = null;			//信号强度
	private String tunerCn = null;					//计算信号的载噪比值
	private String tunerBer = null;					//计算信号的误码率
	private String tunerEbNo = null;				//信号质量
	
	/**
	 * The IP group has lock, package length, total rate and link status, but no valid bit rate
	 * field, unlike the ASI, tuner and ds3 groups.
	 */
	private int ipInLock = -1;						//IP状态
	private int ipInPackageLength = -1;				//IP包长
	private int ipInTotalBitRate = -1;				//IP总码率
	private int ipInLinkStatus = -1;
	
	/**
	 * The ds3 readings mirror the ASI group field for field and default to -1 like the others.
	 */
	private int ds3Lock = -1;
	private int ds3PackageLength = -1;
	private int ds3TotalBitRate = -1;
	private int ds3ValidBitRate = -1;
	
	/**
	 * Set only by the constructor; this class has no setter for it.
	 */
	private P4001ContentBeanProducer producer = null;
	
	/**
	 * A null producer is accepted here but makes getAutoQuery throw NullPointerException later.
	 */
	public P4001StateInfoBean(P4001ContentBeanProducer producer){
		this.producer = producer;
	}
	
	/**获取asi包头锁定状态<br />
	 * 
	 * **/
	public int getAsiLock() {
		return asiLock;
	}

	/**设置asi包头锁定状态<br />
	 * 
	 * **/
	public void setAsiLock(int asiLock) {
		// Store before forwarding, so a pane that reads getAsiLock while updating sees the new
		// lock value.
		this.asiLock = asiLock;
		// With no pane attached the reading is only kept. Any attached ui is cast to
		// P4001StateInfoPane, and a ui of another type would throw ClassCastException.
		if(this.ui != null){
			
			logger.info("update asi lock = " + asiLock);
			((P4001StateInfoPane)this.ui).setASILock(asiLock);
		}
	}

	/**获取asi包长<br />
	 * 
	 * **/
	public int getAsiPackageLength() {
		return asiPackageLength;
	}

	/**设置asi包长<br />
	 * 
	 * **/
	public void setAsiPackageLength(int asiPackageLength) {
		// The pane receives the package length through setASIPackageLength, whose upper-case name
		// differs from the field.
		this.asiPackageLength = asiPackageLength;
		if(this.ui != null){
			
			logger.info("update asi package length = " + asiPackageLength);
			((P4001StateInfoPane)this.ui).setASIPackageLength(asiPackageLength);
		}
	}

	/**获取asi总码率<br />
	 * 
	 * **/
	public int getAsiTotalBitRate() {
		return asiTotalBitRate;
	}

	/**设置asi总码率<br />
	 * 
	 * **/
	public void setAsiTotalBitRate(int asiTotalBitRate) {
		// The total and valid ASI rates are set separately, and this bean does not check that the
		// valid rate stays at or below the total.
		this.asiTotalBitRate = asiTotalBitRate;
		if(this.ui != null){
			
			logger.info("update asi total bit rate = " + asiTotalBitRate);
			((P4001StateInfoPane)this.ui).setASITotalBitRate(asiTotalBitRate);
		}
	}

	/**获取asi有效码率<br />
	 * 
	 * **/
	public int getAsiValidBitRate() {
		return asiValidBitRate;
	}

	/**设置asi有效码率<br />
	 * 
	 * **/
	public void setAsiValidBitRate(int asiValidBitRate) {
		this.asiValidBitRate = asiValidBitRate;
		if(this.ui != null){
			
			logger.info("update asi valid bit rate = " + asiValidBitRate);
			((P4001StateInfoPane)this.ui).setASIValidBitRate(asiValidBitRate);
		}
	}

	/**获取外插卡类型<br />
	 * 
	 * **/
	public int getExternalBoardType() {
		return externalBoardType;
	}

	/**设置外插卡类型<br />
	 * 
	 * **/
	public void setExternalBoardType(int externalBoardType) {
		// Stored only; the pane is not notified of board type changes by this bean.
		this.externalBoardType = externalBoardType;
	}

	/**获取输入类型<br />
	 * 
	 * **/
	public int getInputType() {
		return inputType;
	}

	/**设置输入类型<br />
	 * 
	 * **/
	public void setInputType(int inputType) {
		// Input type is kept without a pane call, unlike the readings that follow.
		this.inputType = inputType;
	}

	/**获取ip链接状态<br />
	 * 
	 * **/
	public int getIpInLinkStatus() {
		return ipInLinkStatus;
	}

	/**设置ip链接状态<br />
	 * 
	 * **/
	public void setIpInLinkStatus(int ipInLinkStatus) {
		// Link status is forwarded separately from setIpInLock, so the pane can hold a link value
		// and a lock value that came from different updates.
		this.ipInLinkStatus = ipInLinkStatus;
		if(this.ui != null){
			
			logger.info("update ip link status = " + ipInLinkStatus);
			((P4001StateInfoPane)this.ui).setIpInLinkStatus(ipInLinkStatus);
		}
	}

	/**获取ip锁定状态<br />
	 * 
	 * **/
	public int getIpInLock() {
		return ipInLock;
	}

	/**设置ip锁定状态<br />
	 * 
	 * **/
	public void setIpInLock(int ipInLock) {
		this.ipInLock = ipInLock;
		if(this.ui != null){
			
			logger.info("update ip lock = " + ipInLock);
			((P4001StateInfoPane)this.ui).setIpInLock(ipInLock);
		}
	}

	/**获取ip接收包长<br />
	 * 
	 * **/
	public int getIpInPackageLength() {
		return ipInPackageLength;
	}

	/**设置ip接收包长<br />
	 * 
	 * **/
	public void setIpInPackageLength(int ipInPackageLength) {
		// Same store, log and forward order as the ASI package length, with no value check.
		this.ipInPackageLength = ipInPackageLength;
		if(this.ui != null){
			
			logger.info("update ip package length = " + ipInPackageLength);
			((P4001StateInfoPane)this.ui).setIpInPackageLength(ipInPackageLength);
		}
	}

	/**获取ip接受总码率<br />
	 * 
	 * **/
	public int getIpInTotalBitRate() {
		return ipInTotalBitRate;
	}

	/**设置ip接收总码率<br />
	 * 
	 * **/
	public void setIpInTotalBitRate(int ipInTotalBitRate) {
		this.ipInTotalBitRate = ipInTotalBitRate;
		if(this.ui != null){
			
			logger.info("update ip total bit rate = " + ipInTotalBitRate);
			((P4001StateInfoPane)this.ui).setIpInTotalBitRate(ipInTotalBitRate);
		}
	}

	/**获取解调误码率<br />
	 * 
	 * **/
	public String getTunerBer() {
		return tunerBer;
	}

	/**设置解调误码率<br />
	 * 
	 * **/
	public void setTunerBer(String tunerBer) {
		// The bit error rate string reaches the pane exactly as given; formatting is left to
		// whoever calls this setter.
		this.tunerBer = tunerBer;
		if(this.ui != null){
			
			logger.info("update tuner ber = " + tunerBer);
			((P4001StateInfoPane)this.ui).setTunerBer(tunerBer);
		}
	}

	/**获取解调载噪比<br />
	 * 
	 * **/
	public String getTunerCn() {
		return tunerCn;
	}

	/**设置解调载噪比<br>
	 * 
	 * **/
	public void setTunerCn(String tunerCn) {
		// Carrier-to-noise is kept as text like the other tuner quality values, so a null argument
		// is stored and forwarded.
		this.tunerCn = tunerCn;
		if(this.ui != null){
			
			logger.info("update tuner cn = " + tunerCn);
			((P4001StateInfoPane)this.ui).setTunerCn(tunerCn);
		}
	}

	/**获取解调EbNo信号质量<br />
	 * 
	 * **/
	public String getTunerEbNo() {
		return tunerEbNo;
	}

	/**设置解调EbNo信号质量<br />
	 * 
	 * **/
	public void setTunerEbNo(String tunerEbNo) {
		// The EbNo string is forwarded unchanged, like the strength, cn and ber values.
		this.tunerEbNo = tunerEbNo;
		if(this.ui != null){
			
			logger.info("update tuner ebno = " + tunerEbNo);
			((P4001StateInfoPane)this.ui).setTunerEbNo(tunerEbNo);
		}
	}

	/**获取解调输入锁定<br />
	 * 
	 * **/
	public int getTunerLock() {
		return tunerLock;
	}

	/**设置解调输入锁定<br />
	 * 
	 * **/
	public void setTunerLock(int tunerLock) {
		// The tuner lock is an integer like the ASI and IP lock fields and is forwarded as given.
		this.tunerLock = tunerLock;
		if(this.ui != null){
			
			logger.info("update tuner lock = " + tunerLock);
			((P4001StateInfoPane)this.ui).setTunerLock(tunerLock);
		}
	}

	/**获取解调包长<br />
	 * 
	 * **/
	public int getTunerPackageLength() {
		return tunerPackageLength;
	}

	/**设置解调包长<br />
	 * 
	 * **/
	public void setTunerPackageLength(int tunerPackageLength) {
		this.tunerPackageLength = tunerPackageLength;
		if(this.ui != null){
			
			logger.info("update tuner package length = " + tunerPackageLength);
			((P4001StateInfoPane)this.ui).setTunerPackageLength(tunerPackageLength);
		}
	}

	/**获取解调信号强度<br />
	 * 
	 * **/
	public String getTunerStrength() {
		return tunerStrength;
	}

	/**设置解调信号强度<br />
	 * 
	 * **/
	public void setTunerStrength(String tunerStrength) {
		// Strength follows the same string path as cn, ber and EbNo.
		this.tunerStrength = tunerStrength;
		if(this.ui != null){
			
			logger.info("update tuner strength = " + tunerStrength);
			((P4001StateInfoPane)this.ui).setTunerStrength(tunerStrength);
		}
	}

	/**获取解调总码率<br />
	 * 
	 * **/
	public int getTunerTotalBitRate() {
		return tunerTotalBitRate;
	}

	/**设置解调总码率<br />
	 * 
	 * **/
	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		// The total and valid tuner rates arrive through separate calls, so the pane may briefly
		// show a new total next to an older valid rate.
		this.tunerTotalBitRate = tunerTotalBitRate;
		if(this.ui != null){
			
			logger.info("update tuner total bit rate = " + tunerTotalBitRate);
			((P4001StateInfoPane)this.ui).setTunerTotalBitRate(tunerTotalBitRate);
		}
	}

	/**获取解调有效码率<br />
	 * 
	 * **/
	public int getTunerValidBitRate() {
		return tunerValidBitRate;
	}

	/**设置解调有效码率<br />
	 * 
	 * **/
	public void setTunerValidBitRate(int tunerValidBitRate) {
		this.tunerValidBitRate = tunerValidBitRate;
		if(this.ui != null){
			
			logger.info("update tuner valid bit rate = " + tunerValidBitRate);
			((P4001StateInfoPane)this.ui).setTunerValidBitRate(tunerValidBitRate);
		}
	}

	public int getDs3Lock(){
		return this.ds3Lock;
	}
	
	public void setDs3Lock(int ds3Lock){
		// Ds3 setters follow the same order: store, then log and forward only when a pane is
		// attached.
		this.ds3Lock = ds3Lock;
		if(this.ui != null){
			logger.info("update ds3 lock = " + ds3Lock);
			((P4001StateInfoPane)this.ui).setDs3Lock(ds3Lock);
		}
		
	}
	
	public int getDs3PackageLength(){
		return this.ds3PackageLength;
	}
	
	public void setDs3PackageLength(int ds3PackageLength){
		this.ds3PackageLength = ds3PackageLength;
		if(this.ui != null){
			logger.info("update ds3 package length = " + ds3PackageLength);
			((P4001StateInfoPane)this.ui).setDs3PackageLength(ds3PackageLength);
		}
	}
	
	public int getDs3TotalBitRate(){
		return this.ds3TotalBitRate;
	}
	
	/**
	 * The total and valid ds3 rates are forwarded independently and are not compared here.
	 */
	public void setDs3TotalBitRate(int ds3TotalBitRate){
		this.ds3TotalBitRate = ds3TotalBitRate;
		if(this.ui != null){
			logger.info("update ds3 total bitRate = " + ds3TotalBitRate);
			((P4001StateInfoPane)this.ui).setDs3TotalBitRate(ds3TotalBitRate);
		}
	}
	
	public int getDs3ValidBitRate(){
		return this.ds3ValidBitRate;
	}
	
	public void setDs3ValidBitRate(int ds3ValidBitRate){
		this.ds3ValidBitRate = ds3ValidBitRate;
		if(this.ui != null){
			logger.info("update ds3 valid bitRate = " + ds3ValidBitRate);
			((P4001StateInfoPane)this.ui).setDs3ValidBitRate(ds3ValidBitRate);
		}
	}
	
	/**
	 * Not stored in this bean; each call reads the producer's current value, and the call throws
	 * NullPointerException if the producer is null.
	 */
	public long getAutoQuery() {
		return this.producer.getAutoQuery();
	}
	
	/**
	 * Returns the producer given to the only constructor.
	 */
	public P4001ContentBeanProducer getProducer(){
		return this.producer;
	}
}
