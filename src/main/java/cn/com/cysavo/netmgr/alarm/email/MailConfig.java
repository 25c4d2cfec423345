/*
 * Process-wide holder of the mail and SMS alert settings: sender address, login user, password,
 * SMTP server, and receiver lists whose entries each carry a level string. EmailSystem writes it
 * and MailSender reads it through the same lazily created instance. The level-filtered getters
 * convert level strings with LevelContextConverter and keep a receiver only when its level number
 * is at or below the requested one.
 */
package cn.com.cysavo.netmgr.alarm.email;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.tools.LevelContextConverter;
import cn.com.cysavo.netmgr.alarm.tools.WrongLevelContextException;

import java.util.ArrayList;

import javax.mail.internet.InternetAddress;

import org.apache.log4j.Logger;

/**
 * basic config for sending mails, including mailFrom, mailtoGroups(with several mailNodes),mailServer,etc>
 * 
 *
 */
public class MailConfig {
	private ArrayList<MailNode> mailList = null;
	private  ArrayList<PhoneNode> phoneList = null;
	private static MailConfig instance = null;
	private String mailFrom = "";
	private	String user = "";
	private	String password = "";	
	private String defaultMailToAddress = ""; 
	/**
	 * Used only for the debug output in getPhoneList(String).
	 */
	Logger log = Logger.getLogger(this.getClass());

	
	public  String getDefaultMailToAddress() {
		return defaultMailToAddress;
	}
	public  void setDefaultMailToAddress(String defaultMailToAddress) {
		this.defaultMailToAddress = defaultMailToAddress;
	}
	public  String getMailFrom() {
		return mailFrom;
	}
	public  void setMailFrom(String mailFrom) {
		this.mailFrom = mailFrom;
	}


	private String mailServer = "";
	
	public String getMailServer() {
		return mailServer;
	}
	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}
	public  String getPassword() {
		return password;
	}
	public  void setPassword(String password) {
		this.password = password;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	/**
	 * Returns the stored list itself, so changes made to it by the caller alter this config,
	 * unlike getMailList, which builds new nodes.
	 */
	public  ArrayList<PhoneNode> getPhoneList() {
		return phoneList;
	}
	public void setPhoneList(ArrayList<PhoneNode> phoneList) {
		this.phoneList = phoneList;
	}
	/**
	 * Both lists start empty, so the getters and addMailNode work before any setter is called.
	 */
	private MailConfig(){
		mailList = new ArrayList<MailNode>();
		phoneList = new ArrayList<PhoneNode>();
	}
	
	public static MailConfig getInstance(){
		if(instance == null){
			instance = new MailConfig();
		}
		return instance;
	}
	
	/**
	 * Builds a new MailNode holding each stored entry's address and level, so edits to the
	 * returned nodes leave the stored entries unchanged.
	 */
	public MailNode[] getMailList() {
		ArrayList<MailNode> rtn = new ArrayList<MailNode>();
		for(int i=0;i<mailList.size();i++){
			MailNode mailNode = new MailNode();
			mailNode.setMailAddress(mailList.get(i).getMailAddress());
			mailNode.setNoticeLevel(mailList.get(i).getNoticeLevel());
			rtn.add(mailNode);
		}		
		return rtn.toArray(new MailNode[0]);
	}
	
	/**
	 * Say the requested level converts to 3: phones whose level converts to 2 or 3 are returned,
	 * and one at 4 is not. A WrongLevelContextException from converting any level, requested or
	 * stored, ends the call with no partial result.
	 */
	public String[] getPhoneList(String level) throws WrongLevelContextException {
		ArrayList<String> rtn = new ArrayList<String>();
		int numLevel = LevelContextConverter.LevelStringToInt(level);
		for(int i=0;i<phoneList.size();i++){
			int curLevel = LevelContextConverter.LevelStringToInt(phoneList.get(i).getLevel());
			log.debug("trap level= "+numLevel+" selected level :="+curLevel);
			if(numLevel >=curLevel){
				rtn.add(phoneList.get(i).getPhone());
				log.debug("add the phoneList: "+phoneList.get(i).getPhone()+" "+phoneList.get(i).getLevel());
			}
		}		
		return rtn.toArray(new String[0]);
	}
	
	/**
	 * Applies the same threshold as getPhoneList(String), but returns new MailNode objects instead
	 * of raw strings.
	 */
	public MailNode[] getMailList(String level) throws WrongLevelContextException{
		ArrayList<MailNode> rtn = new ArrayList<MailNode>();
		int numLevel = LevelContextConverter.LevelStringToInt(level);
		for(int i=0;i<mailList.size();i++){
			int curLevel = LevelContextConverter.LevelStringToInt(mailList.get(i).getNoticeLevel());
			if(numLevel >=curLevel){
				MailNode mailNode = new MailNode();
				mailNode.setMailAddress(mailList.get(i).getMailAddress());
				mailNode.setNoticeLevel(mailList.get(i).getNoticeLevel());
				rtn.add(mailNode);
			}
		}
		return rtn.toArray(new MailNode[0]);
	}
	/**
	 * Keeps the caller's list object, so addMailNode afterwards appends to that same list.
	 */
	public void setMailList(ArrayList<MailNode> mailList) {
		this.mailList = mailList;
	}
	
	public void addMailNode(MailNode o){
		mailList.add(o);
	}
	
	public void addMailNode(InternetAddress mailAddress, String noticeLevel){
		mailList.add(new MailNode(mailAddress,noticeLevel));
	}
}
