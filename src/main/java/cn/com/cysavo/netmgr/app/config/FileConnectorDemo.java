/*
 * Saves and loads a list of configuration beans through one properties file. Beans are registered
 * with addBean. loadFile reads the file and loadData copies the matching keys into each
 * SmsConfigBean and NetworkConfigBean in the list. saveFile runs saveData to copy those beans into
 * the properties before storing them. Other bean types in the list are skipped both ways. All
 * beans share one flat set of keys, so two beans of the same type read the same values, and on
 * save the later one in the list overwrites the earlier.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.ui.CardEditionModelIF;
import cn.com.cysavo.ui.FileConnectorDemoIF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

/**
* 文件连接器，通过该类可以将一个或多个配置产品保存到文本文件中，
* 并且提供从配置文件中加载产品的方法。
*/

public class FileConnectorDemo implements FileConnectorDemoIF {
  // 持久存贮
  private Properties property = null;
  // 配置文件名
  private final String FILENAME = "./conf/sms.conf";

  //包含的产品列表
  private Vector<CardEditionModelIF> beans = null;

  /**
   * 构造函数，初始化成员变量
   */
  public FileConnectorDemo() {
      property = new Properties();
      beans = new Vector<CardEditionModelIF>();
  }

  /**
   * 读取配置文件，并把其内容导入内存。
   */
  @Override
  public int loadFile() {
    // The path is resolved against the working directory and is the same path ConfigFileConnector
    // uses. A missing file returns 0 and leaves every bean's values as they were.
    File file = new File(FILENAME);
    if (!file.exists()) {
      return 0;
    }
    FileInputStream in;
    try {
      in = new FileInputStream(file);
      property.load(in);
      // Beans must be registered before this call, since only beans already in the list receive
      // values.
      this.loadData();
    } catch (FileNotFoundException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    // Returns 1 even when opening or reading failed, because those errors are only printed.
    return 1;
}

  /**
   * 保存实体类中的数据，到配置文件。
   */
  @Override
  public int saveFile() {
    this.saveData();
    FileOutputStream out;
    try {
        out = new FileOutputStream(FILENAME);
        property.store(out, "Config");
    } catch (FileNotFoundException e) {
        e.printStackTrace();
    } catch (IOException e) {
        e.printStackTrace();
    }
    // Returns 1 whether or not the store succeeded; write errors are only printed.
    return 1;
  }
  /**
   * 向产品列表中加入一个配置产品
   * @param bean
   */
  @Override
  public void addBean(CardEditionModelIF bean){
    beans.addElement(bean);
    // Trimming after each add keeps the capacity equal to the number of beans.
    beans.trimToSize();
  }
  /**
   * 切换或关闭配置文件时，清空内存镜像
   */
  @Override
  public void dispose(){
      // Any later load or save that reaches the list or the properties would dereference null.
      beans = null;
      property = null;
  }
  /**
   * 从配置文件读取基本配置产品
   */
  private void loadData(){
    for (int i=0;i<beans.size();i++) {
      CardEditionModelIF bean = beans.get(i);
      if (bean instanceof SmsConfigBean){
        // Each bean has its own try, so a bad value stops only the rest of that bean. For example,
        // with "port" set to "abc", parseInt throws and bitrate and enableModule are not set
        // either, while the network bean is still filled.
        try {
          SmsConfigBean smsBean = (SmsConfigBean)bean;
          smsBean.setPort(Integer.parseInt(property.getProperty(
              "port", new StringBuilder().append(DefaultsConfigValue.port).toString())));
          smsBean.setBitRate(Integer.parseInt(property.getProperty(
              "bitrate", new StringBuilder().append(DefaultsConfigValue.bitrate).toString())));

          smsBean.setEnableModule(Integer.parseInt(property.getProperty(
              "enableModule", new StringBuilder().append(DefaultsConfigValue.enalbeSmsModule).toString())));
        }catch (Exception e){
          e.printStackTrace();
        }
      }else if (bean instanceof NetworkConfigBean){
        try{
          NetworkConfigBean networkBean = (NetworkConfigBean)bean;
          // Missing keys fall back to DefaultsConfigValue; for example, with no "timeOut" key the
          // text "4000" is parsed to 4000.
          networkBean.setIp(property.getProperty("ip", DefaultsConfigValue.ip));
          networkBean.setCommunityName(property.getProperty(
              "communityName", DefaultsConfigValue.communityName));
          networkBean.setTimeOut(Integer.parseInt(property.getProperty(
              "timeOut", new StringBuilder().append(DefaultsConfigValue.timeOut)
              .toString())));
          networkBean.setDiscoverFre(Integer.parseInt(property.getProperty(
              "discoverFre", new StringBuilder().append(DefaultsConfigValue.discoverFre)
              .toString())));
          networkBean.setPingFre(Integer.parseInt(property.getProperty(
              "pingFre", new StringBuilder().append(DefaultsConfigValue.pingFre)
              .toString())));
        }catch (Exception e){
          e.printStackTrace();
        }
      }
    }
  }
  /**
   * 将所有的产品信息输入到配置文件
   */
  private void saveData(){
    // Only the keys for bean types present in the list are written. Keys already in the properties
    // from a load are kept and stored again.
    for (int i=0;i<beans.size();i++) {
      CardEditionModelIF bean = beans.get(i);
      if (bean instanceof SmsConfigBean){
        SmsConfigBean smsBean = (SmsConfigBean)bean;
        property.setProperty("port", new StringBuilder()
              .append(smsBean.getPort()).toString());
        property.setProperty("bitrate", new StringBuilder()
              .append(smsBean.getBitRate()).toString());
        property.setProperty("enableModule", new StringBuilder().append(
            smsBean.getEnableModule()).toString());
      }else if (bean instanceof NetworkConfigBean){
        NetworkConfigBean networkBean = (NetworkConfigBean)bean;
        property.setProperty("ip", networkBean.getIp());
        property.setProperty("communityName",
            networkBean.getCommunityName());
        property.setProperty("timeOut", new StringBuilder().append(
            networkBean.getTimeOut()).toString());
        property.setProperty("discoverFre", new StringBuilder().append(
            networkBean.getDiscoverFre()).toString());
        property.setProperty("pingFre", new StringBuilder().append(
            networkBean.getPingFre()).toString());
      }
    }
  }
}
