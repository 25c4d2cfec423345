/*
 * Overwrites conf/trapSetting.xml in the working directory and calls initConfig. It then checks
 * what the alarm manager's filter sets and death level, the mail configuration, the email system's
 * sender and a freshly built trap filter page all hold.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.email.EmailSystem;
import cn.com.cysavo.netmgr.alarm.email.MailConfig;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetTrapFilterUi;

import java.io.FileWriter;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/** Alarm settings saved by the alarm configuration dialog (conf/trapSetting.xml) are read back. */
public class AlarmSettingReadBackTest {

	@Test
	public void savedSettingReadsBack() throws Exception {
		FileWriter w = new FileWriter("conf/trapSetting.xml");
		// The settings hold one email user at WARN, one phone user at ERROR, and two filtered
		// traps, of which only dev_off has audio on and a level.
		w.write("<trapSetting><email><mail>alarm@127.0.0.1</mail><password>pw</password><smtp>127.0.0.1</smtp>"
				+ "<eusers><user name=\"a\" mailAddr=\"a@127.0.0.1\" condition=\"WARN\"/></eusers></email>"
				+ "<message><musers><user name=\"b\" telephone=\"13800000000\" condition=\"ERROR\"/></musers></message>"
				+ "<trapfilter><trap oid=\"dev_off\" audio=\"true\" level=\"ERROR\"/>"
				+ "<trap oid=\"1.3.6.1.4.1.1070.3.1.1.19\" audio=\"false\"/></trapfilter>"
				+ "<audio><warn filepath=\"\"/><error filepath=\"\"/><fatal filepath=\"\"/></audio></trapSetting>");
		w.close();

		AlarmManager.getInstance().initConfig();

		HashSet<String> oids = new HashSet<String>(Arrays.asList("dev_off", "1.3.6.1.4.1.1070.3.1.1.19"));
		// Both filtered OIDs are expected in the filter set, but only the entry with audio="true"
		// in the audio set.
		assertEquals(oids, AlarmManager.trapFilterOids);
		assertEquals(new HashSet<String>(Arrays.asList("dev_off")), AlarmManager.trapFilterAudioOids);
		// Expected to equal the level given to the dev_off entry, the only filter entry that has
		// one.
		assertEquals("ERROR", AlarmManager.AGENT_DEATH_LEVEL);
		// The phone user registered at ERROR is expected in the FATAL list and absent from the
		// WARN list, while the email user at WARN is in the WARN mail list.
		assertArrayEquals(new String[] { "13800000000" }, MailConfig.getInstance().getPhoneList("FATAL"));
		assertEquals(0, MailConfig.getInstance().getPhoneList("WARN").length);
		assertEquals(1, MailConfig.getInstance().getMailList("WARN").length);
		// The sender comes from the email section's mail element.
		assertEquals("alarm@127.0.0.1", EmailSystem.getInstance().getCurSenderEmail());
		// the dialog's trap filter page shows the same choice
		SetTrapFilterUi page = new SetTrapFilterUi();
		// The page is built after initConfig, so it must show the same two sets the manager read.
		assertEquals(oids, page.getTrapFilterOids());
		assertEquals(AlarmManager.trapFilterAudioOids, page.getTrapFilterAudioOids());
	}
}
