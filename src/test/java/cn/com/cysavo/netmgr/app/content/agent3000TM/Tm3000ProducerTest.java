/*
 * Runs the shared TM checks from TmProducerBench against a simulated device of code 1111 and adds
 * checks for this producer. The extra checks cover the output program list, the tuner IF write,
 * the output valid bitrate poll, restoring mux settings from a backup, and the PID filter pane's
 * empty-field warning. Unlike the 1301 hooks, sendSymbolRate returns the producer's integer result
 * unchanged. Private members of the producer, XMLTools and the backup manager are reached by
 * reflection to run one poll round or one copy step.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM;

import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.NameShowed;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.OkPidPaneListener;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;

/** Code 1111 (AgentTMContentBeanProducer, Tm3000UiFactory). */
public class Tm3000ProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.8";
	}

	protected int code() {
		return 1111;
	}

	protected int tabs() {
		return 4;
	}

	private AgentTMContentBeanProducer producer() {
		return (AgentTMContentBeanProducer) agent.getContentProducer();
	}

	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0, 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutInfoBean();
	}

	/**
	 * With three beans, the bench's round-trip test requires each of the modulation, mux and
	 * system keys to load back non-null.
	 */
	protected Object[] savedBeans() {
		// as BackupMgr4Tm3000 saves them
		return new Object[] { producer().getModulationOutInfoBean(), producer().getMuxInfoBean(), producer().getSystemInfoBean() };
	}

	@Test
	public void outputProgramsAreReadFromTheOutputPat() {
		// the seed's output PAT holds program 1
		assertEquals(1, producer().getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
	}

	@Test
	public void tunerIntermediateFrequencyIsWrittenWhereItIsRead() {
		// the S tuner without main channel: getTunerSInfo reads the IF back from .2.1
		assertEquals(0, producer().sinkInputNoHas_MainChannel_Tuner_S_Info("1200", "27500", 1, 1));
		assertEquals(new Integer32(1200), device.get("1.3.6.1.4.1.1070.3.1.1.102.2.1.0"));
	}

	@Test
	public void outputStatusPollReadsTheOutputValidBitRate() throws Exception {
		// the full read takes the output valid rate from .3.8; the input rate .1.3 stays 36000000
		device.set("1.3.6.1.4.1.1070.3.1.1.102.3.8.0", new Integer32(30000000));
		// getStatus1 is declared on the base class AgentContentBeanProducer, so it is looked up
		// there and invoked on this producer.
		Method poll = AgentContentBeanProducer.class.getDeclaredMethod("getStatus1");
		poll.setAccessible(true);
		poll.invoke(producer());
		assertEquals(30000000, modulationBean().getModulationOutputInfos().get(0).getQamOutputInfo().getValidBitRate());
	}

	@Test
	public void restoringMuxSettingsRestoresThePackageLength() throws Exception {
		// a saved mux bean (written and read back as BackupMgr4Tm3000 does) whose package length
		// differs from the device's (the seed reports 1)
		HashMap<String, Object> saved = new HashMap<String, Object>();
		// The mux bean is round-tripped through XML and the copy's package length is set to 0,
		// unlike the device's 1. A 0 after copyData can only come from the loaded bean.
		saved.put(BackupMgr4Tm3000.MUXINFO_BEAN, producer().getMuxInfoBean());
		File file = File.createTempFile("tmconf", ".dev");
		file.deleteOnExit();
		LoadAndSaveXMLTools.SaveFile(saved, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		((TM3000MuxInfoBean) loaded.get(BackupMgr4Tm3000.MUXINFO_BEAN)).setPackageLength(0);
		// the user loads the file and keeps only the mux section ticked
		BackupMgr4Tm3000 mgr = BackupMgr4Tm3000.getInstance();
		// Puts the loaded map into the manager's saveBeans field, where the copy step reads the
		// file's beans.
		Field saveBeans = XMLTools.class.getDeclaredField("saveBeans");
		saveBeans.setAccessible(true);
		saveBeans.set(mgr, loaded);
		// Only the mux key is marked shown in loadBeans, so copyData has just that section to
		// restore.
		NameShowed ticked = new NameShowed();
		ticked.setShow(true);
		Field loadBeans = XMLTools.class.getDeclaredField("loadBeans");
		loadBeans.setAccessible(true);
		((HashMap<String, NameShowed>) loadBeans.get(mgr)).put(BackupMgr4Tm3000.MUXINFO_BEAN, ticked);
		// copyData is invoked reflectively to copy the ticked sections into the producer's beans.
		Method copyData = BackupMgr4Tm3000.class.getDeclaredMethod("copyData", AgentCntBeanProducerIF.class);
		copyData.setAccessible(true);
		copyData.invoke(mgr, producer());
		assertEquals(0, producer().getMuxInfoBean().getPackageLength());
	}

	@Test
	public void okOnEmptyPidFieldsWarnsTheValueIsEmpty() throws Exception {
		// Add Pid Info with the PID fields left empty, then Ok
		PropertySet.getInstance().loadLanProperty();
		// The pane gets an empty filter list and a PidFilterTableModel table, and is cleared so
		// both PID fields are empty when Ok fires.
		PidFilterInfoPane pidPane = new PidFilterInfoPane(new JDialog(), PropertySet.getInstance().getLanProperty("Add Pid Info"));
		pidPane.setFilterPids(new Vector<AgentPIDInfoMapping>());
		pidPane.setTable(new JTable(new PidFilterTableModel()));
		pidPane.clear();
		new OkPidPaneListener(pidPane).actionPerformed(new ActionEvent(new JButton(), 0, "Ok"));
		JOptionPane warning = null;
		// Polls up to 30 times, 100 ms apart (about 3 seconds), for a showing JDialog whose first
		// content component is a JOptionPane. The test thread never blocks on the warning itself.
		for (int i = 0; i < 30 && warning == null; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane)
					warning = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
		}
		// If no warning appeared, the assertion fails on null before the dispose on the next line
		// runs.
		assertEquals("The value can not be empty", warning == null ? null : warning.getMessage());
		((Window) warning.getTopLevelAncestor()).dispose();
	}
}
