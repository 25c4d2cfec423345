/*
 * Keeps the live input status of a 4000PM unit and forwards each update to an attached
 * PM4000StateInfoPane. It covers tuner, ASI and IP input lock, packet length, bit rates and the
 * tuner readings. Most setters store the value and, only when a pane is attached, log it at info
 * level and call the pane's matching setter. The total and valid bit-rate setters also call the
 * pane's chart method with the same number, so one update both refreshes a field and feeds a
 * chart. The producer given to the only constructor also supplies the auto-query period.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000StateInfoPane;

public class PM4000StateInfoBean extends AgentContentBean {

 /**
  * Int fields start at -1 and String fields at null, and the getters return these until the first
  * setter call.
  */
 private int       externalBoardType = -1;
 private int       inputType = -1;//输入类型
 private int       tunerLock = -1;
 private int       tunerPacketLength = -1;
 private int       tunerTotalBitRate = -1;
 private int       tunerValidBitRate = -1;
 private String    tunerStrength = null;
 private String    tunerCn = null;
 private String    tunerBer = null;
 private String    tunerEbNo = null;
 private int       asiLock = -1;
 private int       asiPacketLength = -1;
 private int       asiTotalBitRate = -1;
 private int       asiValidBitRate = -1;
 private int       ipInLock = -1;
 private int       ipInPacketLength = -1;
 private int       ipInTotalBitRate = -1;
 private int       ipInLinkStatus = -1;

 /**
  * Set only by the constructor; getAutoQueryPeriod reads from it on every call.
  */
 private Agent4000PMContentBeanProducer	producer = null;
 
 public PM4000StateInfoBean(Agent4000PMContentBeanProducer producer) {
  super();
  this.producer = producer;
 }

 public int getAsiLock() {
  return asiLock;
 }

 public void setAsiLock(int asiLock) {
  this.asiLock = asiLock;
  // The log line is written only while a pane is attached, so updates that arrive before setUI
  // leave no log entry.
  if (ui != null) {
   logger.info("update 4000PM asi lock = " + asiLock);
   ((PM4000StateInfoPane)ui).setAsiLock(asiLock);
  }
 }

 public int getAsiPacketLength() {
  return asiPacketLength;
 }

 public void setAsiPacketLength(int asiPacketLength) {
  this.asiPacketLength = asiPacketLength;
  if (ui != null) {
   logger.info("update 4000PM asi packet length = " + asiPacketLength);
   ((PM4000StateInfoPane)ui).setAsiPacketLength(asiPacketLength);
  }
 }

 public int getAsiTotalBitRate() {
	 return this.asiTotalBitRate;
 }

 public void setAsiTotalBitRate(int asiTotalBitRate) {
  this.asiTotalBitRate = asiTotalBitRate;
  // The total bit rate goes to two pane methods, the text field and the chart, both with the same
  // value. A -1 is passed on like any other number.
  if (ui != null) {
   logger.info("update 4000PM asi total bitRate = " + asiTotalBitRate);
   ((PM4000StateInfoPane)ui).setAsiTotalBitRate(asiTotalBitRate);
   ((PM4000StateInfoPane)ui).setAsiTotalBitRateChart(asiTotalBitRate);
  }
 }

 public int getAsiValidBitRate() {
  return asiValidBitRate;
 }

 public void setAsiValidBitRate(int asiValidBitRate) {
  this.asiValidBitRate = asiValidBitRate;
  if (ui != null) {
   logger.info("update 4000PM asi valid bitRate = " + asiValidBitRate);
   ((PM4000StateInfoPane)ui).setAsiValidBitRate(asiValidBitRate);
   ((PM4000StateInfoPane)ui).setAsiValidBitRateChart(asiValidBitRate);
  }
 }

 public int getExternalBoardType() {
  return externalBoardType;
 }

 public void setExternalBoardType(int externalBoardType) {
  this.externalBoardType = externalBoardType;
  if (ui != null) {
   logger.info("update 4000PM external board type = " + externalBoardType);
   ((PM4000StateInfoPane)ui).setExternalBoardType(externalBoardType);
  }
 }

 public int getIpInLinkStatus() {
  return ipInLinkStatus;
 }

 public void setIpInLinkStatus(int ipInLinkStatus) {
  this.ipInLinkStatus = ipInLinkStatus;
  if (ui != null) {
   logger.info("update 4000PM ipIn link status = " + ipInLinkStatus);
   ((PM4000StateInfoPane)ui).setIpInLinkStatus(ipInLinkStatus);
  }
 }

 public int getIpInLock() {
  return ipInLock;
 }

 public void setIpInLock(int ipInLock) {
  this.ipInLock = ipInLock;
  if (ui != null) {
   logger.info("update 4000PM ipIn lock = " + ipInLock);
   ((PM4000StateInfoPane)ui).setIpInLock(ipInLock);
  }
 }

 public int getIpInPacketLength() {
  return ipInPacketLength;
 }

 public void setIpInPacketLength(int ipInPacketLength) {
  this.ipInPacketLength = ipInPacketLength;
  if (ui != null) {
   logger.info("update 4000PM ipIn packet length = " + ipInPacketLength);
   ((PM4000StateInfoPane)ui).setIpInPacketLength(ipInPacketLength);
  }
 }

 public int getIpInTotalBitRate() {
  return ipInTotalBitRate;
 }

 /**
  * IP input has a total bit rate but no valid bit-rate field, so this is the only IP value that
  * feeds a chart.
  */
 public void setIpInTotalBitRate(int ipInTotalBitRate) {
  this.ipInTotalBitRate = ipInTotalBitRate;
  if (ui != null) {
   logger.info("update 4000PM ipIn total bitRate = " + ipInTotalBitRate);
   ((PM4000StateInfoPane)ui).setIpInTotalBitRate(ipInTotalBitRate);
   ((PM4000StateInfoPane)ui).setIpInTotalBitRateChart(ipInTotalBitRate);
  }
 }

 public int getTunerLock() {
  return tunerLock;
 }

 /**
  * Lock values are plain ints forwarded as received; the bean does not check them against any
  * range.
  */
 public void setTunerLock(int tunerLock) {
  this.tunerLock = tunerLock;
  if (ui != null) {
   logger.info("update 4000PM tuner lock = " + tunerLock);
   ((PM4000StateInfoPane)ui).setTunerLock(tunerLock);
  }
 }

 public int getTunerPacketLength() {
  return tunerPacketLength;
 }

 public void setTunerPacketLength(int tunerPacketLength) {
  this.tunerPacketLength = tunerPacketLength;
  if (ui != null) {
   logger.info("update 4000PM tuner packet length = " + tunerPacketLength);
   ((PM4000StateInfoPane)ui).setTunerPacketLength(tunerPacketLength);
  }
 }

 public int getTunerTotalBitRate() {
  return tunerTotalBitRate;
 }

 public void setTunerTotalBitRate(int tunerTotalBitRate) {
  this.tunerTotalBitRate = tunerTotalBitRate;
  if (ui != null) {
   logger.info("update 4000PM tuner total bitRate = " + tunerTotalBitRate);
   ((PM4000StateInfoPane)ui).setTunerTotalBitRate(tunerTotalBitRate);
   ((PM4000StateInfoPane)ui).setTunerTotalBitRateChart(tunerTotalBitRate);
  }
 }

 public int getTunerValidBitRate() {
  return tunerValidBitRate;
 }

 public void setTunerValidBitRate(int tunerValidBitRate) {
  this.tunerValidBitRate = tunerValidBitRate;
  if (ui != null) {
   logger.info("update 4000PM tuner valid bitRate = " + tunerValidBitRate);
   ((PM4000StateInfoPane)ui).setTunerValidBitRate(tunerValidBitRate);
   ((PM4000StateInfoPane)ui).setTunerValidBitRateChart(tunerValidBitRate);
  }
 }

 public int getInputType() {
	return inputType;
 }

 /**
  * Only stores the value, with no log line and no pane update, so the input type is seen only
  * through getInputType.
  */
 public void setInputType(int inputType) {
	this.inputType = inputType;

 }

 public String getTunerBer() {
  return this.tunerBer;
 }

 /**
  * The tuner readings are held as Strings rather than numbers and handed to the pane unchanged,
  * with null accepted.
  */
 public void setTunerBer(String tunerBer) {
  this.tunerBer = tunerBer;
  if (ui != null) {
   logger.info("update 4000P tuner BER = " + tunerBer);
   ((PM4000StateInfoPane)ui).setTunerBer(tunerBer);
  }
 }

 public String getTunerCn() {
  return this.tunerCn;
 }

 public void setTunerCn(String tunerCn) {
  this.tunerCn = tunerCn;
  if (ui != null) {
   logger.info("update 4000P tuner C/N = " + tunerCn);
   ((PM4000StateInfoPane)ui).setTunerCn(tunerCn);
  }
 }

 public String getTunerEbNo( ) {
  return this.tunerEbNo;
 }

 public void setTunerEbNo(String tunerEbNo) {
  this.tunerEbNo = tunerEbNo;
  if (ui != null) {
   logger.info("update 4000P Eb/No = " + tunerEbNo);
   ((PM4000StateInfoPane)ui).setTunerEbNo(tunerEbNo);
  }
 }

 public String getTunerStrength() {
  return this.tunerStrength;
 }

 public void setTunerStrength(String tunerStrength) {
  this.tunerStrength = tunerStrength;
  if (ui != null) {
   logger.info("update 4000P tuner strength = " + tunerStrength);
   ((PM4000StateInfoPane)ui).setTunerStrength(tunerStrength);
  }
 }
 
 /**
  * Asks the producer on each call instead of caching the value, so a changed period on the
  * producer is picked up the next time this is read.
  */
 public long getAutoQueryPeriod() {
  long queryPeriod = producer.getAutoQuery();
  return queryPeriod;
 }
 
 /**
  * Values stored before this call are not pushed to the new pane, which sees only later updates.
  */
 public synchronized void setUI(PM4000StateInfoPane ui){
  this.ui = ui;
 }

 public Agent4000PMContentBeanProducer getProducer() {
	return producer;
 }
}
