/*
 * Applies the settings dialog when OK is pressed. It first pushes the server, sender and password
 * into EmailSystem and asks the controller to save the mail configuration. It then rebuilds the
 * mail and SMS recipient lists from the tables and from the four new-entry fields of each, passes
 * both lists to EmailSystem, and closes the frame. The tables, frame and fields come from the
 * controller given to the constructor, so that controller must have built its widgets first.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;

/**
 * 	ok按钮的监听器
 */
public class OkButtonListener implements ActionListener {

	SetSendTrapUiControler uiHdl = null ;
	
	Logger log = Logger.getLogger(getClass());
	JTable mailTable = null ;
	JTable phoneTable = null ;
	JFrame frame = null;
	
	/**
	 * Shares the EmailSystem singleton, so the changes made here go to the same MailConfig that
	 * MailSender reads.
	 */
	EmailSystemIF mailSys = EmailSystem.getInstance();
	
	public OkButtonListener(SetSendTrapUiControler uiHdl) {
		this.uiHdl = uiHdl ;
		this.mailTable = uiHdl.getMailTable();
		this.frame = uiHdl.getFrame();
		this.phoneTable = uiHdl.getMessageTable();
	}

	
	/**
	 * setCurSenderEmail throws when the sender text has no '@'. That stops the password from being
	 * set and skips saveEmailConfig.
	 */
	public void  initMailConfig() throws Exception{
		mailSys.setCurMailServer(uiHdl.getJtSmtp().getText());
		mailSys.setCurSenderEmail(uiHdl.getJtMailSender().getText());
		mailSys.setCurSenderPassword(String.copyValueOf(uiHdl.getJtPassword().getPassword()));
		
		uiHdl.saveEmailConfig();
	}
	@Override
	public void actionPerformed(ActionEvent event) {

		// 初始化当前的邮件服务器设置
		try {
			// A failure here is reported; the mail and SMS lists are still saved and the window closed.
			initMailConfig();
		} catch (Exception e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(frame, e1.toString());
		}

		// 处理邮件设置
		handleEmailRequest();

		// 处理SMS 设置
		handleSmsRequest();

		// This line is reached after any of the exceptions caught above, so the frame closes even
		// when part of the settings failed to apply.
		frame.dispose();
	}
	
	private void handleEmailRequest(){

		// Column 1 holds the address text and column 2 the notice level. A row whose address does
		// not parse is skipped, and a null level cell becomes "info".
		TableModel model = mailTable.getModel();
		int rows = model.getRowCount();
		ArrayList<MailNode> mailList = new ArrayList<MailNode>();
		for (int i = 0; i < rows; i++) {

			try {
				InternetAddress address = new InternetAddress(mailTable
						.getValueAt(i, 1).toString());
				String noticeLevel = null;
				
				if(mailTable.getValueAt(i, 2) == null){
					noticeLevel = "info" ;
				}else {
					noticeLevel =  mailTable.getValueAt(i, 2).toString();
				}
				MailNode node = new MailNode(address,noticeLevel);
				mailList.add(node);
			} catch (AddressException e) {
				e.printStackTrace();
			}
		}

		String newMail1, newMail2, newMail3, newMail4;

		newMail1 = uiHdl.getJtNewMail1().getText()
				.trim();
		newMail2 = uiHdl.getJtNewMail2().getText()
				.trim();
		newMail3 = uiHdl.getJtNewMail3().getText()
				.trim();
		newMail4 = uiHdl.getJtNewMail4().getText()
				.trim();

		// Each new field is parsed on its own, so a bad address drops only that field.
		for (String newMail : new String[] { newMail1, newMail2, newMail3, newMail4 }) {
			try {
				if (newMail.length() != 0) {
					mailList.add(new MailNode(new InternetAddress(newMail),"info"));
				}
			} catch (AddressException e) {
				e.printStackTrace();
			}
		}
		 

		// configEmailSetting writes the sender, password and server again, this time trimmed. So
		// the trimmed values end up in the config even though initMailConfig stored the raw text.
		// Failures here, such as an empty sender, are only printed.
		try {
			mailSys.configEmailSetting(
					uiHdl.getJtMailSender().getText().trim(),
					// 发件人
					uiHdl.getJtPassword().getText().trim(), // 发件人密码
					uiHdl.getJtSmtp().getText().trim(), // SMTP 服务器
					mailList); // 收邮件列表
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void handleSmsRequest(){
		
		// Phone numbers are taken as text with no format check. A null level in column 2 becomes
		// "info".
		ArrayList<PhoneNode> phoneList = new ArrayList<PhoneNode>();
		TableModel model1 = phoneTable.getModel();
		int rows1 = model1.getRowCount();

		for (int i = 0; i < rows1; i++) {
			
			String phone = phoneTable
					.getValueAt(i, 1).toString();
			String noticeLevel = null;
			
			if(phoneTable.getValueAt(i, 2) == null){
				noticeLevel = "info" ;
			}else {
				noticeLevel =  phoneTable.getValueAt(i, 2).toString();
			}
			
			log.debug(phone+"  noticLevel = "+noticeLevel);
			PhoneNode node = new PhoneNode(phone,noticeLevel);
			phoneList.add(node);
		}

		String newphone1, newphone2, newphone3, newphone4;

		newphone1 = uiHdl.getJtNewPho1().getText()
				.trim();
		newphone2 = uiHdl.getJtNewPho2().getText()
				.trim();
		newphone3 = uiHdl.getJtNewPho3().getText()
				.trim();
		newphone4 = uiHdl.getJtNewPho4().getText()
				.trim();

		// Each non-empty new-number field adds one entry at level "info", placed after the table
		// rows.
		if (newphone1.length() != 0) {
			phoneList.add(new PhoneNode(newphone1,"info"));
		}

		if (newphone2.length() != 0) {
			phoneList.add(new PhoneNode(newphone2,"info"));
		}

		if (newphone3.length() != 0) {
			phoneList.add(new PhoneNode(newphone3,"info"));
		}

		if (newphone4.length() != 0) {
			phoneList.add(new PhoneNode(newphone4,"info"));
		}
		
		log.debug("the phone list length is  "+phoneList.size());
		try {
			mailSys.configSmsSetting(phoneList);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
