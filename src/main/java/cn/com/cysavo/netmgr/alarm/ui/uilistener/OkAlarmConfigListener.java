/*
 * Applies and saves the alarm settings when OK is pressed in the configuration dialog. It first
 * writes the mail, message, trap-filter and audio panels into a new settings XML file. It then
 * refills AlarmManager's static filter collections, rewrites trap levels in the trap mapping file
 * and sets PlaySound's static sound files. Next it hands the sender account and mail recipients to
 * the email system and the phone list to the SMS setup, and finally disposes of the dialog. The
 * four panels are taken from the dialog once, in the constructor.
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
 * The listener when 'Ok' button clicked.
 */
public class OkAlarmConfigListener implements ActionListener {
    AlarmConfigUI uiHdl = null; 
    
    SetMailUi mailUi = null;
    SetMessageUi messageUi = null;
    SetTrapFilterUi filterUi = null;
    SetAudioUi audioUi = null;
    Logger log = Logger.getLogger(this.getClass());
    /**
     * This is the email system singleton that both the email and SMS handlers below use.
     */
    EmailSystemIF mailSys = EmailSystem.getInstance();

    /**
     * The panels are read from the dialog only here, so every later read comes from these same
     * panel objects.
     */
    public OkAlarmConfigListener(AlarmConfigUI ui) {
        uiHdl = ui;
        mailUi = uiHdl.getMailUi();
        messageUi = uiHdl.getMessageUi();
        filterUi = uiHdl.getTrapFilterUi();
        audioUi = uiHdl.getAudioUi();
    }
    
    /**
     * Each sound path is applied only when its field is non-blank; a blank field leaves the
     * current PlaySound file as it was instead of clearing it.
     */
    public void initAudioConfig()
    {        
        String strWarn = audioUi.getJtwarn().getText().trim();
        if (strWarn != null && !strWarn.equals(""))
        {
            PlaySound.warn = new File(strWarn);
        }
        String strError = audioUi.getJterror().getText().trim();
        if (strError != null && !strError.equals(""))
        {
            PlaySound.error = new File(strError);
        }
        String strFatal = audioUi.getJtfatal().getText().trim();
        if (strFatal != null && !strFatal.equals(""))
        {
            PlaySound.fatal = new File(strFatal);
        }
    }    
    public void initTrapFilterConfig()
    {
        // The shared static collections are cleared and refilled in place, so any code holding
        // these same objects sees the new contents.
        AlarmManager.trapFilterOids.clear();
        AlarmManager.trapFilterOids.addAll(filterUi.getTrapFilterOids());
        AlarmManager.trapFilterAudioOids.clear();
        AlarmManager.trapFilterAudioOids.addAll(filterUi.getTrapFilterAudioOids());
        Map<String,String> levels = filterUi.getTrapFilterLevels();
        Document doc;
        SAXReader saxReader=new SAXReader();
        File file=new File(AlarmManager.TRAP_MAP_FILE);
        // The collection updates above happen before this try, so they still apply if reading the
        // mapping file fails; such a failure skips the level rewrite and the agent level updates.
        try
        {
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            doc = saxReader.read(file);                    
            List<Element> list =(List) doc.selectNodes("trapmapping/trap");        
            for(Element e :list)
            {                    
                // A trap's level is rewritten only when the filter panel has a different entry for
                // its id. For example, a trap stored with level warn whose id maps to error
                // becomes error, and ids without an entry keep their level.
                if (levels.containsKey(e.attributeValue("id")) &&
                            !levels.get(e.attributeValue("id")).
                                        equals(e.attributeValue("level")))
                {
                    e.addAttribute("level",levels.get(e.attributeValue("id")));                            
                }
            }
            // The dev_off and dev_on entries also set the agent death and revive levels, whether
            // or not the mapping file contains those ids.
            String dev_off_level = levels.get("dev_off");
            if (dev_off_level != null)
            {
                AlarmManager.AGENT_DEATH_LEVEL = dev_off_level;
            }
            String dev_on_level = levels.get("dev_on");
            if (dev_on_level != null)
            {
                AlarmManager.AGENT_REVIVE_LEVEL = dev_on_level;
            }
            // The whole document is written back over the mapping file with the writer's default
            // format, not the pretty print used for the settings file.
            FileOutputStream outputStream = new FileOutputStream(file);
            XMLWriter xmlWriter = new XMLWriter(outputStream);
            xmlWriter.write(doc);
            xmlWriter.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds a fresh document each time and overwrites conf/trapSetting.xml under the working
     * directory, so anything not read from the panels is dropped from that file.
     */
    public void SaveConfigs()
    {
        File file = new File("./conf/trapSetting.xml");
        Document document = DocumentHelper.createDocument();

        Element trapSetting = document.addElement("trapSetting");
        Element emailsystem = trapSetting.addElement("email");
        Element mail = emailsystem.addElement("mail");
        mail.setText(mailUi.getJtMailSender().getText());
        Element pass = emailsystem.addElement("password");
        pass.setText(String.copyValueOf(mailUi.getJtPassword().getPassword()));
        Element smtp = emailsystem.addElement("smtp");
        smtp.setText(mailUi.getJtSmtp().getText());
        Element eusers = emailsystem.addElement("eusers");
        // The loop runs to the model's row count over its data array, so the array must have at
        // least that many rows. Columns 0 and 1 must be non-null, and a null column 2 is saved as
        // info.
        Object[][] emaildata = mailUi.getMailTableModel().getData();
        for (int i = 0; i < mailUi.getMailTableModel().getRowCount(); i++)
        {
            Element user = eusers.addElement("user");
            user.addAttribute("name", emaildata[i][0].toString());
            user.addAttribute("mailAddr", emaildata[i][1].toString());
            user.addAttribute("condition", emaildata[i][2] == null ? "info" : emaildata[i][2].toString());
        }
        
        Element messagesystem = trapSetting.addElement("message");
        Element musers = messagesystem.addElement("musers");
        Object[][] messagedata = messageUi.getMessageTableModel().getData();
        for (int i = 0; i < messageUi.getMessageTableModel().getRowCount(); i++)
        {
            Element user = musers.addElement("user");
            user.addAttribute("name", messagedata[i][0].toString());
            user.addAttribute("telephone", messagedata[i][1].toString());
            user.addAttribute("condition", messagedata[i][2] == null ? "info" : messagedata[i][2].toString());
        }
        
        Element trapfilter = trapSetting.addElement("trapfilter");
        // One trap element is written per id from the filter panel. The filter model must hold a
        // property for each id, and only dev_off and dev_on also carry a level.
        for (String item : filterUi.getTrapFilterOids())
        {
            Element trap = trapfilter.addElement("trap");
            trap.addAttribute("oid", item);
            trap.addAttribute("audio", new Boolean(filterUi.getTrapFilterModel().
                    getProperties().get(item).isAudioOn()).toString());
            if (item.equals("dev_off"))
            {
                String attri = filterUi.getTrapFilterModel().getProperties().
                                    get("dev_off").getLevel();
                trap.addAttribute("level", attri);
            }
            else if (item.equals("dev_on"))
            {
                String attri = filterUi.getTrapFilterModel().getProperties().
                                    get("dev_on").getLevel();
                trap.addAttribute("level", attri);
            }
        }
        
        Element audio = trapSetting.addElement("audio");
        Element warn = audio.addElement("warn");
        // Paths are trimmed and written even when blank, which gives an empty filepath attribute.
        warn.addAttribute("filepath", audioUi.getJtwarn().getText().trim());
        Element error = audio.addElement("error");
        error.addAttribute("filepath", audioUi.getJterror().getText().trim());
        Element fatal = audio.addElement("fatal");
        fatal.addAttribute("filepath", audioUi.getJtfatal().getText().trim());
        
        try
        {
            // The file is written as pretty-printed UTF-8, and a failure is only printed to
            // standard error.
            FileOutputStream outputStream = new FileOutputStream(file);
            OutputFormat format = OutputFormat.createPrettyPrint();
            format.setEncoding("UTF-8");
            XMLWriter xmlWriter = new XMLWriter(outputStream, format);
            xmlWriter.write(document);
            xmlWriter.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
        try 
        {            
            // All three steps share one try, so a runtime exception in one, such as a null table
            // cell in SaveConfigs, skips the steps after it.
            SaveConfigs();
            initTrapFilterConfig();
            initAudioConfig();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // The email and SMS setup and the dispose still run when saving or applying above failed.
        handleEmailRequest();
        handleSmsRequest();
        uiHdl.dispose();
    }
    
    /**
     * Builds one MailNode per mail table row and passes the list, with the sender account, to the
     * email system.
     */
    private void handleEmailRequest()
    {
        TableModel model = mailUi.getMailTableModel();
        int rows = model.getRowCount();
        
        ArrayList<MailNode> mailList = new ArrayList<MailNode>();
        
        for(int i = 0;i < rows;i++)
        {   
            try {
                
                // A row whose column 1 does not parse as an address is skipped with a printed
                // trace, and the remaining rows are still added.
                InternetAddress address = new InternetAddress(mailUi.
                		getMailTableModel().getValueAt(i, 1).toString());
                // notice level defaults to "info" when not set
                String noticeLevel = null;
                if (mailUi.getMailTableModel().getValueAt(i, 2) == null)
                {
                    noticeLevel = "info";
                }
                else 
                {
                    noticeLevel = mailUi.getMailTableModel().getValueAt(i, 2).toString();
                }
                mailList.add(new MailNode(address , noticeLevel));
            } catch (AddressException e) {                
                e.printStackTrace();
            }
        }
        
        try {
        	// Sender, password and SMTP text are trimmed here, whereas SaveConfigs writes all
        	// three untrimmed.
        	mailSys.configEmailSetting(mailUi.getJtMailSender().getText().trim(), 
        		    new String(mailUi.getJtPassword().getPassword()).trim(), 
        		    mailUi.getJtSmtp().getText().trim(), mailList);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /**
     * Collects phone nodes from the message table rows plus up to four extra number fields, then
     * passes the list to the SMS configuration.
     */
    private void handleSmsRequest()
    {
        ArrayList<PhoneNode> phoneList = new ArrayList<PhoneNode>();
                    
            TableModel phoneModel = messageUi.getMessageTableModel();
            int phoneRows = phoneModel.getRowCount();
            
            for(int i = 0;i < phoneRows;i++)
            {
                // Column 1 must be non-null, and, as with mail rows, a null column 2 becomes info.
                String phone =  messageUi.getMessageTableModel().getValueAt(i, 1).toString();
                String noticeLevel = null;
                if (messageUi.getMessageTableModel().getValueAt(i, 2) == null)
                {
                    noticeLevel = "info";
                }
                else
                {
                    noticeLevel = messageUi.getMessageTableModel().getValueAt(i, 2).toString();
                }
                log.debug(phone+"  noticLevel = "+noticeLevel);
                phoneList.add(new PhoneNode(phone ,noticeLevel));
            }
            String newphone1 = messageUi.getJtNewPho1().getText().trim();
            String newphone2 = messageUi.getJtNewPho2().getText().trim();
            String newphone3 = messageUi.getJtNewPho3().getText().trim();
            String newphone4 = messageUi.getJtNewPho4().getText().trim();
            // Each non-empty extra field adds one node at level info, so three table rows and two
            // filled fields give a list of five nodes. These extra numbers are not part of what
            // SaveConfigs writes.
            if(newphone1.length()!=0)
            	phoneList.add(new PhoneNode(newphone1 ,"info"));
            
            if(newphone2.length()!=0)
            	phoneList.add(new PhoneNode(newphone2 ,"info"));
            
            if(newphone3.length()!=0)
            	phoneList.add(new PhoneNode(newphone3 ,"info"));
            
            if(newphone4.length()!=0)
            	phoneList.add(new PhoneNode(newphone4 ,"info"));
            log.debug("the phone list length is  "+phoneList.size());
            try {
            	mailSys.configSmsSetting(phoneList);
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
            
    }
}
