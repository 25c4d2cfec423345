package cn.com.cysavo.netmgr.local.resource;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;

import java.io.FileInputStream;
import java.util.Properties;

import org.junit.Test;

/**
 * File > Exit (ViewOfFinal) lets the resource manager record the status-check settings of the
 * Preferences' Network card, then saves the system file: the next start reads them back.
 */
public class CoreExitSavesCheckSettingsTest {

	@Test
	public void exitWritesTheCheckPeriodToSysConfig() throws Exception {
		ResourceManager resourceMgr = new ResourceManager(null, new SnmpMgrIFImpl(), null);
		resourceMgr.setUi_model(AgentsMgrTreeModel.getInstance());
		// The period is static, so exit records whatever was set last, here 7.
		ResourceManager.setCheckStatusPeriod(7);
		resourceMgr.exit();
		// exit only records the setting. It reaches conf/Sys.config only once the system file is
		// saved.
		PropertySet.getInstance().saveSysFile();

		Properties saved = new Properties();
		FileInputStream in = new FileInputStream("conf/Sys.config");
		saved.load(in);
		in.close();
		// Properties holds strings, so the period 7 is read back as "7".
		assertEquals("7", saved.getProperty("CheckStatusPeriod"));
	}
}
