/*
 * Backs up and restores chosen parts of an EC1300 device's content. addBean hands the producer's
 * system, encode and IP beans to putBean. copyData later takes each saved bean from saveBeans by
 * key and copies its fields into the producer's current bean of the same type, but only for keys
 * that toCopy accepts. initSelection sets up the choice state for the system and encode keys, and
 * sets up the IP key only for external board type 1.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300EncodeInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * 功能：此类用于实现1300中的一些内容备份。
 */
public class BackupMgr4Ec1300 extends XMLTools {
  /**
   * These keys are passed to toCopy, saveBeans and initSelection, and each one equals the simple
   * name of its bean class.
   */
  private String systemInfo = "EC1300SystemInfoBean"; 
  private String encodeInfo = "EC1300EncodeInfoBean"; 
  private String ipInfo = "EC1300IpInfoBean"; 

  private BackupMgr4Ec1300() {
  }

  private static BackupMgr4Ec1300 instance;

  /**
   * The first call creates the instance, and every later call returns that same object.
   */
  public static BackupMgr4Ec1300 getInstance() {
    if (instance == null) {
      instance = new BackupMgr4Ec1300();
    }
    return instance;
  }

  protected void addBean(AgentCntBeanProducerIF producerIF) {
    EC1300ContentBeanProducer producer = (EC1300ContentBeanProducer)producerIF;
    
    putBean(producer.getSystemInfoBean());
    putBean(producer.getEncodeInfoBean());
    putBean(producer.getIpInfoBean());
  }

  protected void copyData(AgentCntBeanProducerIF producerIF) {
    EC1300ContentBeanProducer producer = (EC1300ContentBeanProducer)producerIF;

    EC1300SystemInfoBean systemTarget = producer.getSystemInfoBean();
    EC1300EncodeInfoBean vaoutTarget = producer.getEncodeInfoBean();
    EC1300IpInfoBean ipTarget = producer.getIpInfoBean();

    // Each block runs only when toCopy accepts its key, and then casts the saved bean to the type
    // that matches the key.
    if (toCopy(systemInfo)) {
      copySystemBean((EC1300SystemInfoBean)saveBeans.get(systemInfo), systemTarget);
    }
    if (toCopy(encodeInfo)) {
      copyEncodeBean((EC1300EncodeInfoBean)saveBeans.get(encodeInfo), vaoutTarget);
    }
    if (toCopy(ipInfo)) {
      copyIpBean((EC1300IpInfoBean)saveBeans.get(ipInfo), ipTarget);
    }
  }

  /** 初始化备份时的选择状态。 */
  protected void initSelection(AgentCntBeanProducerIF producerIF) {
    initSelection(systemInfo);
    initSelection(encodeInfo);
    EC1300ContentBeanProducer producer = (EC1300ContentBeanProducer)producerIF;
    
    EC1300IpInfoBean ipInfoBean = producer.getIpInfoBean();
    int externalBoardType = ipInfoBean.getExternalBoardType();
    // The IP key is set up only when the current device reports external board type 1, so the
    // other types leave it out here.
    if (externalBoardType == 1) {
      initSelection(ipInfo);
    }
  }

  private void copyEncodeBean(EC1300EncodeInfoBean source,
      EC1300EncodeInfoBean target) {
    // Only the trans-encode info is restored, so the other encode fields on the target stay as
    // they are.
    target.setTransEncodeInfo(source.getTransEncodeInfo());
  }

  private void copyIpBean(EC1300IpInfoBean source, EC1300IpInfoBean target) {
    int srcExternalBoardType = source.getExternalBoardType();
    int tarExternalBoardType = target.getExternalBoardType();
    // IP outputs are copied only between boards of the same external type. For example, a source
    // of type 1 and a target of type 2 leave the target unchanged.
    if (srcExternalBoardType == tarExternalBoardType) {
      target.setExternalBoardType(source.getExternalBoardType());
      target.setIpOutInfos(source.getIpOutInfos());
    }
  }

  private void copySystemBean(EC1300SystemInfoBean source, EC1300SystemInfoBean target) {
    target.setUnitName(source.getUnitName());
    target.setUnitNameBuffer(source.getUnitNameBuffer());
    
    target.setDeviceIp(source.getDeviceIp());
    target.setSubnetMask(source.getSubnetMask());
    target.setGateway(source.getGateway());
    target.setTrapIp(source.getTrapIp());
  }
}
