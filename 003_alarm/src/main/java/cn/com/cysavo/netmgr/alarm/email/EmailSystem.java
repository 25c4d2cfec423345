/*
 * Acts as the single entry point for alarm mail and SMS settings. It writes the sender, login
 * user, password, SMTP server and recipient lists into the shared MailConfig, passes each outgoing
 * message to one MailSender, and opens the alarm configuration window over the main frame.
 * MailSender reads the same MailConfig instance when it sends, so settings stored here apply to
 * the next message.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.ui.AlarmConfigUI;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Point;
import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.mail.internet.InternetAddress;

/**
 * 功能 提供告警配置的UI界面 保存邮件及短信的配置 邮件发送在此处理
 *
 */

public class EmailSystem implements EmailSystemIF{
  
  private MailSender mailSender = null;
  private MailConfig cfg = null;
  private static EmailSystem instance = null;
  
  private EmailSystem() {
    cfg = MailConfig.getInstance();
    mailSender = new MailSender();
  }
  
  /**
   * Creates the instance lazily on the first call; every later call returns that same object.
   */
  public static EmailSystem getInstance() {
    if (instance == null) {
      instance = new EmailSystem();
    }
    return instance;
  }
  
  public void sendEmail(String title, String mailContent , InternetAddress oneMail) {
    // Empty content means there is nothing to send, so no message goes out.
    if(mailContent.equals("")){
      return;
    }
    mailSender.sendEmail(title , mailContent , oneMail);
  }
  
  public void configEmailSetting(String mailFrom, String password, String smtpServer,
      ArrayList<MailNode> mailtoGroup) {
    
    // 保存信息到配置对象中...
    cfg.setMailList(mailtoGroup);
    StringTokenizer tokens = new StringTokenizer(mailFrom, "@");
    cfg.setMailFrom(mailFrom);
    cfg.setUser(tokens.nextToken());
    cfg.setMailServer(smtpServer);
    cfg.setPassword(password);
    
  }
  
  public void configSmsSetting(ArrayList<PhoneNode> smstoGroup){
    cfg.setPhoneList(smstoGroup);
  }
  
  /**
   * 显示邮箱参数配置界面.
   */
  public void showAlarmConfigUI() {
    AlarmConfigUI mailConfigUI = new AlarmConfigUI(PropertySet.getInstance().
    		getLanProperty("Alarm Configuration"));
    Point p = ViewOfFinal.getCenterOf(AgentsMgrUIFrame2.mainFrame);
    // Offsets from the main frame's centre set the dialog's top-left corner.
    mailConfigUI.setLocation(((int)(p.getX() - 275)) , 
        ((int)(p.getY() - 300)));
    mailConfigUI.setVisible(true);
  }
  
  public String getCurSenderEmail() {

    return cfg.getMailFrom();
  }
  
  public String getCurSenderPassword() {

    return cfg.getPassword();
  }
  
  public String getCurMailServer() {

    return cfg.getMailServer();
  }
  
  public void setCurMailServer(String mailServer) throws Exception {
    cfg.setMailServer(mailServer);
  }

  public void setCurSenderEmail(String mailFrom) throws Exception {
    // 保存信息到配置对象中...
    
    cfg.setMailFrom(mailFrom);
    String user = "";

    // Here the user is everything before the first '@', so "@x" gives "". An address with no '@'
    // makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
    user = mailFrom.substring(0 , mailFrom.indexOf("@"));
    
    cfg.setUser(user);
  }

  public void setCurSenderPassword(String password) {

    cfg.setPassword(password);
  }

}
