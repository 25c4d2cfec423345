/*
 * Keeps the process-wide alarm notification settings: the sender address, login user, password,
 * SMTP server, and the mail and phone recipient lists, each entry with its own level.
 * getMailList(String) and getPhoneList(String) turn the alarm's level and each entry's level into
 * numbers with LevelContextConverter. They keep only the entries whose number is at or below the
 * alarm's, so a higher-numbered alarm reaches more recipients. Other classes get the one instance
 * through getInstance and read or replace fields through the getters and setters.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import java.util.ArrayList;

import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

public class MailConfig {
  
  private Logger log = Logger.getLogger(getClass());
  
  /**
   * Both lists start empty, and setMailList or setPhoneList replace them with the caller's own
   * list objects.
   */
  private ArrayList <MailNode> mailList = null;
  private ArrayList <PhoneNode> phoneList = null;
  
  private static MailConfig instance = null;
  private String mailFrom = "";
  private String user = "";
  private String password = "";
  private String defaultMailToAddress = "";
  private String mailServer = "";

  private MailConfig() {
    mailList = new ArrayList<MailNode>();
    phoneList = new ArrayList<PhoneNode>();
  }
  
  public static MailConfig getInstance() {
    if (instance == null) {
      instance = new MailConfig();
    }
    return instance;
  }
  
  /**
   * Builds new MailNode objects that copy each address and level. Callers can change the returned
   * nodes' fields without altering the stored entries.
   */
  public MailNode[] getMailList(){
    
    ArrayList<MailNode> rtn = new ArrayList<MailNode>();
    for(int i = 0 ; i < mailList.size() ; i++){
      MailNode mailNode = new MailNode();
      mailNode.setMailAddress(mailList.get(i).getMailAddress());
      mailNode.setNoticeLevel(mailList.get(i).getNoticeLevel());
      rtn.add(mailNode);
    }
    
    return rtn.toArray(new MailNode[]{});
  }

  /**
   * Example: if the alarm level converts to 3, entries converting to 1, 2 or 3 are returned and an
   * entry converting to 4 is skipped. If LevelContextConverter rejects any level, whether the
   * alarm's or an entry's, the call ends with WrongLevelContextException and returns no partial
   * list.
   */
  public String[] getPhoneList(String level) throws WrongLevelContextException {
    ArrayList<String> rtn = new ArrayList<String>();
    int numLevel = LevelContextConverter.LevelStringToInt(level);
    int curLevel ;
    for(int i = 0; i < phoneList.size() ; i++){
      curLevel = LevelContextConverter.LevelStringToInt(phoneList.get(i).getLevel());
      log.debug("trap level= " + numLevel + " selected level :=" + curLevel);
      if(numLevel >= curLevel){
        rtn.add(phoneList.get(i).getPhone());
        log.debug("add the phoneList: " + phoneList.get(i).getPhone() + " " 
            + phoneList.get(i).getLevel());
      }
    }
    return rtn.toArray(new String[]{});
  }
  
  /**
   * Uses the same level rule as getPhoneList, but returns copied MailNode objects instead of bare
   * strings.
   */
  public MailNode[] getMailList(String level) throws WrongLevelContextException {
    
    ArrayList<MailNode> rtn = new ArrayList<MailNode>();
    
    int numLevel = LevelContextConverter.LevelStringToInt(level);
    
    int curLevel;
    
    for(int i = 0 ; i < mailList.size() ; i++){
      curLevel = LevelContextConverter.LevelStringToInt(mailList.get(i).getNoticeLevel());
      if(numLevel >= curLevel){
        MailNode mailNode = new MailNode();
        mailNode.setMailAddress(mailList.get(i).getMailAddress());
        mailNode.setNoticeLevel(mailList.get(i).getNoticeLevel());
        rtn.add(mailNode);
      }
    }
     
    
    return rtn.toArray(new MailNode[]{});
  }
  
  /**
   * Stores the caller's list itself, so later changes the caller makes to that list show up here.
   */
  public void setMailList(ArrayList <MailNode> mailList){
    this.mailList = mailList;
  }
  
  public void addMailNode(MailNode o){
    mailList.add(o);
  }
  /**
   * Nothing checks for duplicates, so the same address can be added more than once.
   */
  public void addMailNode(InternetAddress mailAddress,String noticeLevel){
    mailList.add(new MailNode(mailAddress,noticeLevel));
  }

  public String getDefaultMailToAddress() {
    return defaultMailToAddress;
  }
  
  public void setDefaultMailToAddress(String defaultMailToAddress) {
    this.defaultMailToAddress = defaultMailToAddress;
  }
  
  public String getMailFrom() {
    return mailFrom;
  }
  
  public void setMailFrom(String mailFrom) {
    this.mailFrom = mailFrom;
  }
  public String getMailServer() {
    return mailServer;
  }
  public void setMailServer(String mailServer) {
    this.mailServer = mailServer;
  }
  public String getPassword() {
    return password;
  }
  public void setPassword(String password) {
    this.password = password;
  }
  
  public String getUser() {
    return user;
  }
  
  public void setUser(String user) {
    this.user = user;
  }

  /**
   * Returns the live list, unlike getMailList, which hands back copies.
   */
  public ArrayList <PhoneNode> getPhoneList() {
    return phoneList;
  }

  public void setPhoneList(ArrayList <PhoneNode> phoneList) {
    this.phoneList = phoneList;
  }

  
}
