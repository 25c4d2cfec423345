/*
 * Drives a DPM2008 content producer against a SimulatedDevice, set up through
 * buildAgentContentModel and setAlive, and checks tuner reads and sets, an XML round trip, the RF
 * status poll, stopping the status poll from its pane, the reboot progress dialog and the RF tab's
 * layout. The simulator is extended so that each request first refreshes the RF lock value from
 * the selected RF channel. open() runs before each test and stops automatic polling after setup;
 * close() stops the device. Private members are reached by reflection where the tests need them.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JProgressBar;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.smi.Integer32;
import org.tigris.gef.base.Editor;
import org.tigris.gef.base.Globals;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadAndSaveXMLTools;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PStateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008StateInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008RfOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.ProgressUI;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import simdevice.SimulatedDevice;

/** A DPM2008 (code 6501) joined the way the program joins a device: through contentMap.txt. */
public class Dpm2008ProducerTest {
	/**
	 * Given to both the simulator and the agent descriptor.
	 */
	private static final String IP = "127.1.25.12";
	private static final String C_FREQ = "1.3.6.1.4.1.1070.3.1.1.104.4.2.0";
	private static final String RF_SELECT = "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0";
	private static final String RF_LOCK = "1.3.6.1.4.1.1070.3.1.1.1001.2.5.0";
	private SimulatedDevice device;
	private DPM2008ContentBeanProducer producer;

	@Before
	public void open() throws Exception {
		device = new SimulatedDevice(IP, 6501) {
			// the RF lock answers for the RF channel selected last: channel 0 locked, channel 1 not
			@Override
			public void processPdu(CommandResponderEvent event) {
				// Updated before the request is handled, so a GET of the lock that follows a SET
				// of the channel selector returns that channel's lock: selector 0 gives 1, any
				// other value gives 0.
				boolean ch0 = new Integer32(0).equals(get(RF_SELECT));
				set(RF_LOCK, new Integer32(ch0 ? 1 : 0));
				super.processPdu(event);
			}
		};
		device.start();
		// the program's topology view is open while devices change status
		Globals.curEditor(new Editor(null, null));
		// AgentsCntModel's no-argument constructor is not public, so it is opened by reflection.
		Constructor<AgentsCntModel> c = AgentsCntModel.class.getDeclaredConstructor();
		c.setAccessible(true);
		AgentsContentAcquirer acquirer = new AgentsContentAcquirer(null, c.newInstance(), null, new SnmpMgrIFImpl());
		AgentDelegate agent = new AgentDelegate("dpm/00:10:70:00:04:02/6501/-/-/DPM2008@" + IP);
		// Builds the content model and its producer from the descriptor; the producer is taken
		// back from the agent afterwards.
		acquirer.buildAgentContentModel(agent);
		// the status check has found the device answering
		agent.setAlive();
		producer = (DPM2008ContentBeanProducer) agent.getContentProducer();
		// Stops the poll so beans change only through the calls the tests make.
		producer.stopAutoQuery();
	}

	@After
	public void close() {
		device.stop();
	}

	private int cFrequency(DPM2008InputInfoBean bean) {
		// Cable frequency of the first tuner input in the given bean.
		return bean.getTunerInputInfos().get(0).getTunerCInfo().getCableFrequency();
	}

	@Test
	public void readFillsBeansAndSetReachesDevice() {
		assertEquals(474000, cFrequency(producer.getInputInfoBean()));
		// Here 0 reports an accepted SET; the device and the bean must then both hold 498000.
		assertEquals(0, producer.sinkTuner_CInputInfo(0, 2, "498000", "6900"));
		assertEquals(new Integer32(498000), device.get(C_FREQ));
		assertEquals(498000, cFrequency(producer.getInputInfoBean()));
	}

	@Test
	public void refusedFrequencySendsNothing() {
		// Refused input must leave the 474000 read at setup on the device.
		assertNotEquals(0, producer.sinkTuner_CInputInfo(0, 2, "900000", "6875"));
		assertEquals(new Integer32(474000), device.get(C_FREQ));
	}

	@Test
	public void savedConfigurationLoadsBackEqual() throws Exception {
		File file = File.createTempFile("dpm2008", ".dev");
		HashMap<String, Object> beans = new HashMap<String, Object>();
		beans.put(BackupMgr4Dpm2008.INPUT, producer.getInputInfoBean());
		// Only the XML tools are exercised: the bean is saved under the INPUT key and read back as
		// a map.
		LoadAndSaveXMLTools.SaveFile(beans, file.getPath());
		HashMap<?, ?> loaded = (HashMap<?, ?>) LoadAndSaveXMLTools.LoadFile(file.getPath());
		assertEquals(474000, cFrequency((DPM2008InputInfoBean) loaded.get(BackupMgr4Dpm2008.INPUT)));
	}

	@Test
	public void statusPollReadsEachRfChannelsLock() throws Exception {
		// getStatus is private; invoking it runs one status poll directly, with no timer.
		Method poll = DPM2008ContentBeanProducer.class.getDeclaredMethod("getStatus");
		poll.setAccessible(true);
		poll.invoke(producer);
		// Indexed by channel number, so the test expects only channels 0 and 1; with the simulator
		// above, channel 0 reads locked and channel 1 does not.
		int[] lock = new int[2];
		for (ModulationOutputInfo info : producer.getRfOutputInfoBean().getModulationOutputInfos()) {
			lock[info.getChannel()] = info.getRfOutputInfo().getStatus();
		}
		assertEquals(1, lock[0]);
		assertEquals(0, lock[1]);
	}

	@Test
	public void applyWithEnableUntickedStopsTheStatusPoll() throws Exception {
		DPM2008StateInfoPane pane = new DPM2008StateInfoPane((DPM2008StateInfoBean) producer.getAgent().getContentModel().getContentBeanAt(0));
		// queryTimePane is declared on PStateInfoPane and jbApply on QueryTimePane, both private,
		// hence the two reflective lookups.
		Field field = PStateInfoPane.class.getDeclaredField("queryTimePane");
		field.setAccessible(true);
		QueryTimePane queryTime = (QueryTimePane) field.get(pane);
		field = QueryTimePane.class.getDeclaredField("jbApply");
		field.setAccessible(true);
		// A 1 s Apply starts the poll, and the second Apply with Enable unticked must stop it.
		queryTime.setQueryTime("1");
		((JButton) field.get(queryTime)).doClick();
		queryTime.setAutoEnable(false);
		((JButton) field.get(queryTime)).doClick();
		// Lets any poll already running finish before the device value changes.
		Thread.sleep(300);
		device.set("1.3.6.1.4.1.1070.3.1.1.29.0", new Integer32(40)); // chest temperature, read by the poll
		Thread.sleep(5000);
		// The poll never read the 40 during the 5 s wait, so the bean still holds something else.
		assertNotEquals(40, producer.getSystemInfoBean().getChestTemperature());
	}

	@Test
	public void rebootProgressAdvancesOnePercentPerTick() throws Exception {
		ProgressUI ui = new ProgressUI(null);
		Field timerField = ProgressUI.class.getDeclaredField("timer");
		timerField.setAccessible(true);
		// The dialog's private timer; its listeners are fired once by hand below.
		Timer timer = (Timer) timerField.get(ui);
		Field barField = ProgressUI.class.getDeclaredField("progressBar");
		barField.setAccessible(true);
		// one tick of the timer
		for (ActionListener listener : timer.getActionListeners()) {
			listener.actionPerformed(new ActionEvent(timer, ActionEvent.ACTION_PERFORMED, null));
		}
		// The timer is stopped and the dialog disposed before the bar is read, so the expected 1
		// comes from the single tick fired above.
		timer.stop();
		ui.dispose();
		assertEquals(1, ((JProgressBar) barField.get(ui)).getValue());
	}

	@Test
	public void rfTabHoldsOnePanelOfChannels() {
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		// as DPM2008UiFactory builds the RF Info tab: the Channel A and B panel and its button row
		assertEquals(2, new DPM2008RfOutInfoPane(producer.getRfOutputInfoBean()).getComponentCount());
	}
}
