/*
 * Applies the alarm settings dialog when OK is pressed. It writes the whole configuration to
 * ./conf/trapSetting.xml, copies filter OIDs and levels into AlarmManager's static fields and into
 * the trap mapping file, and points PlaySound at the chosen audio files. It then builds the email
 * and SMS recipient lists from the two tables and passes them to the email system, and closes the
 * dialog. The save and the two init steps share one try block, so a failure in one skips the steps
 * after it, but the email and SMS handling and the dispose still run.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.EmailSystemIF;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.PhoneNode;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetAudioUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMailUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMessageUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetTrapFilterUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.TrapFilterProperty;
import cn.com.cysavo.netmgr.alarm.email.model.MailNode;
import cn.com.cysavo.netmgr.alarm.sound.PlaySound;
import cn.com.cysavo.netmgr.alarm.ui.AlarmConfigUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.swing.table.TableModel;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;

/**
 * 确认全部报警信息配置的监听器
 * 
 */
public class OkAlarmConfigListener implements ActionListener {
	private Logger log = Logger.getLogger(getClass());

	/**
	 * Kept so actionPerformed can dispose the dialog at the end.
	 */
	private AlarmConfigUI uiHdl = null;

	private SetTrapFilterUi filterUi = null;

	private SetAudioUi audioUi = null;

	private SetMailUi mailUi = null;

	private SetMessageUi messageUi = null;

	/**
	 * The email system singleton is fetched once, when the listener is created.
	 */
	private EmailSystemIF mailSys = EmailSystem.getInstance();

	/**
	 * 创建监听器
	 * 
	 * @param uiHdl
	 *            要监听的Ui
	 */
	public OkAlarmConfigListener(AlarmConfigUI uiHdl) {
		// The four sub-panels are read once from the dialog; every later read goes through these
		// fields.
		this.uiHdl = uiHdl;
		this.mailUi = uiHdl.getMailUi();
		this.messageUi = uiHdl.getMessageUi();
		this.filterUi = uiHdl.getTrapFilterUi();
		this.audioUi = uiHdl.getAudioUi();
	}

	/**
	 * 初始化音频
	 */
	public void initAudioConfig() {
		// A blank or whitespace-only field leaves the current PlaySound file unchanged; any other
		// text is used as a path without checking that the file exists.
		final String strWarn = this.audioUi.getJtwarn().getText().trim();
		if (strWarn != null && !strWarn.equals("")) {
			PlaySound.warn = new File(strWarn);
		}
		final String strError = this.audioUi.getJterror().getText().trim();
		if (strError != null && !strError.equals("")) {
			PlaySound.error = new File(strError);
		}
		final String strFatal = this.audioUi.getJtfatal().getText().trim();
		if (strFatal != null && !strFatal.equals("")) {
			PlaySound.fatal = new File(strFatal);
		}
	}

	/**
	 * 初始化Trap筛选过滤配置信息
	 */
	public void initTrapFilterConfig() {
		// The static OID lists are cleared and refilled, so the dialog's lists replace the old
		// ones rather than adding to them.
		AlarmManager.trapFilterOids.clear();
		AlarmManager.trapFilterOids.addAll(filterUi.getTrapFilterOids());

		AlarmManager.trapFilterAudioOids.clear();
		AlarmManager.trapFilterAudioOids.addAll(filterUi.getTrapFilterAudioOids());
		// Levels are keyed by trap id; dev_off and dev_on are further keys handled apart below.
		Map<String, String> levels = filterUi.getTrapFilterLevels();

		SAXReader saxReader = new SAXReader();
		File file = new File(AlarmManager.TRAP_MAP_FILE);

		try {
			// 禁止解析外部实体
			saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document doc = saxReader.read(file);
			// Each trap element directly under the trapmapping root is checked against the levels
			// map.
			final List<Element> list = doc.selectNodes("trapmapping/trap");
			for (Element ele : list) {
				// Only ids present in the map with a different level are rewritten, e.g. levels
				// {x=error} turns trap id="x" level="warn" into level="error"; ids not in the map
				// keep their level.
				if (levels.containsKey(ele.attributeValue("id"))
						&& !levels.get(ele.attributeValue("id")).equals(
								ele.attributeValue("level"))) {
					ele.addAttribute("level", levels.get(ele.attributeValue("id")));
				}
			}

			// A missing dev_off or dev_on key leaves the matching AlarmManager level unchanged.
			String dev_off_level = levels.get("dev_off");
			if (dev_off_level != null) {
				AlarmManager.AGENT_DEATH_LEVEL = dev_off_level;
			}

			String dev_on_level = levels.get("dev_on");
			if (dev_on_level != null) {
				AlarmManager.AGENT_REVIVE_LEVEL = dev_on_level;
			}

			// The mapping file is overwritten in place with dom4j's default output; if reading or
			// updating fails first, the file is left as it was.
			FileOutputStream outputStream = new FileOutputStream(file);
			XMLWriter xmlWriter = new XMLWriter(outputStream);
			xmlWriter.write(doc);
			xmlWriter.close();

		} catch (Exception e) {
			// Only printed; OID lists already replaced above stay replaced.
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new document each time and overwrites the whole settings file at a path relative to
	 * the working directory, so sections not built here are lost.
	 */
	public void SaveConfigs() {
		File file = new File("./conf/trapSetting.xml");
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("trapSetting");

		Element email = root.addElement("email");
		Element mail = email.addElement("mail");
		mail.setText(mailUi.getJtMailSender().getText());

		Element pass = email.addElement("password");
		pass.setText(String.copyValueOf(mailUi.getJtPassword().getPassword()));

		Element smtp = email.addElement("smtp");
		smtp.setText(mailUi.getJtSmtp().getText());

		Element eusers = email.addElement("eusers");
		Object[][] emaildata = mailUi.getMailTableModel().getData();
		// Loops to getRowCount, so the data array must have at least that many rows; a null name
		// or address cell throws here, and a null condition is written as "info".
		for (int i = 0; i < mailUi.getMailTableModel().getRowCount(); i++) {
			Element user = eusers.addElement("user");
			user.addAttribute("name", emaildata[i][0].toString());
			user.addAttribute("mailAddr", emaildata[i][1].toString());
			user.addAttribute("condition", emaildata[i][2] == null ? "info" : emaildata[i][2].toString());

		}
		// 短信
		Element message = root.addElement("message");
		Element musers = message.addElement("musers");
		Object[][] messagedata = messageUi.getMessageTableModel().getData();
		// Same rules as the email loop: rows up to getRowCount, a null name or phone cell throws,
		// and a null condition is written as "info".
		for (int i = 0; i < messageUi.getMessageTableModel().getRowCount(); i++) {
			Element user = musers.addElement("user");
			user.addAttribute("name", messagedata[i][0].toString());
			user.addAttribute("telephone", messagedata[i][1].toString());
			user.addAttribute("condition", messagedata[i][2] == null ? "info" : messagedata[i][2].toString());

		}

		// Trap筛选
		Element trapfilter = root.addElement("trapfilter");
		// One trap element per filter OID; each OID must have a TrapFilterProperty in the filter
		// model, or the audio lookup throws NullPointerException.
		for (String oid : filterUi.getTrapFilterOids()) {
			Element trap = trapfilter.addElement("trap");
			trap.addAttribute("oid", oid);

			trap.addAttribute("audio", new Boolean(((TrapFilterProperty) filterUi.getTrapFilterModel()
					.getProperties().get(oid)).isAudioOn()).toString());

			// A level is stored only for dev_off and dev_on, the two keys initTrapFilterConfig
			// reads into AlarmManager.
			if (oid.equals("dev_off")) {
				String str = ((TrapFilterProperty) filterUi.getTrapFilterModel()
						.getProperties().get("dev_off")).getLevel();
				trap.addAttribute("level", str);
			} else if (oid.equals("dev_on")) {
				String str = ((TrapFilterProperty) filterUi.getTrapFilterModel()
						.getProperties().get("dev_on")).getLevel();
				trap.addAttribute("level", str);
			}
		}

		// 音频
		Element audio = root.addElement("audio");
		Element warn = audio.addElement("warn");
		// Paths are trimmed, and a blank field is written as an empty filepath attribute.
		warn.addAttribute("filepath", audioUi.getJtwarn().getText().trim());
		Element error = audio.addElement("error");
		error.addAttribute("filepath", audioUi.getJterror().getText().trim());
		Element fatal = audio.addElement("fatal");
		fatal.addAttribute("filepath", audioUi.getJtfatal().getText().trim());

		FileOutputStream outputStream;
		try {
			outputStream = new FileOutputStream(file);
			// Unlike the mapping file, this file is written indented and encoded as UTF-8.
			OutputFormat format = OutputFormat.createPrettyPrint();
			format.setEncoding("UTF-8");
			XMLWriter xmlWriter = new XMLWriter(outputStream, format);
			xmlWriter.write(document);
			xmlWriter.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 监听者事件实现
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			// Saving to disk comes before applying the settings in memory.
			SaveConfigs();

			initTrapFilterConfig();
			initAudioConfig();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		// These two run even when the save or init steps above threw.
		handleEmailRequest();
		handleSmsRequest();
		// Closes the dialog last, once every step has run.
		uiHdl.dispose();
	}

	/**
	 * 处理电子邮件
	 */
	private void handleEmailRequest() {
		// Turns each mail table row into a MailNode with its address and notice level.
		TableModel model = mailUi.getMailTableModel();
		int rows = model.getRowCount();
		ArrayList<MailNode> mailList = new ArrayList<MailNode>();
		for (int i = 0; i < rows; i++) {
			try {
				// A row whose address text fails to parse is printed and skipped while the other
				// rows are still added; a null address cell throws NullPointerException, which
				// ends actionPerformed before the SMS step and the dispose.
				InternetAddress address = new InternetAddress(mailUi
						.getMailTableModel().getValueAt(i, 1).toString());
				String noticeLevel = null;
				// A missing level defaults to "info", the same default SaveConfigs writes.
				if (mailUi.getMailTableModel().getValueAt(i, 2) == null) {
					noticeLevel = "info";
				} else {
					noticeLevel = mailUi.getMailTableModel().getValueAt(i, 2)
							.toString();
				}
				mailList.add(new MailNode(address, noticeLevel));
			} catch (AddressException e) {
				e.printStackTrace();
			}
		}

		try {
			// Sender, password and SMTP host are trimmed here, while SaveConfigs stores the sender
			// and password as typed.
			mailSys.configEmailSetting(mailUi.getJtMailSender().getText()
					.trim(),
					new String(mailUi.getJtPassword().getPassword()).trim(),
					mailUi.getJtSmtp().getText().trim(), mailList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 处理短信报警
	 */
	private void handleSmsRequest() {
		ArrayList<PhoneNode> phoneList = new ArrayList<PhoneNode>();
		TableModel model1 = messageUi.getMessageTableModel();
		int rows1 = model1.getRowCount();
		// Phone text is taken as it is, without validation; a null phone cell throws
		// NullPointerException.
		for (int i = 0; i < rows1; i++) {
			String phone = messageUi.getMessageTableModel().getValueAt(i, 1)
					.toString();

			String noticeLevel = null;
			if (messageUi.getMessageTableModel().getValueAt(i, 2) == null) {
				noticeLevel = "info";
			} else {
				noticeLevel = messageUi.getMessageTableModel().getValueAt(i, 2)
						.toString();

			}
			log.debug(phone + "  noticLevel = " + noticeLevel);
			phoneList.add(new PhoneNode(phone, noticeLevel));// 添加短信报警
		}
		log.debug("the phone list length is  " + phoneList.size());
		try {
			mailSys.configSmsSetting(phoneList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
