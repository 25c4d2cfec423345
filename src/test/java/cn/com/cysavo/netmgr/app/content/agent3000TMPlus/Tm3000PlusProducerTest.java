package cn.com.cysavo.netmgr.app.content.agent3000TMPlus;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.TM3000PlusSystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.SystemInfoHandle;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

/** Code 1201 (TM3000PlusContentBeanProducer). */
public class Tm3000PlusProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.7";
	}

	protected int code() {
		return 1201;
	}

	protected int tabs() {
		return 4;
	}

	private TM3000PlusContentBeanProducer producer() {
		return (TM3000PlusContentBeanProducer) agent.getContentProducer();
	}

	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "1100", 0, 0, 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr4TM3000Plus saves them
		return new Object[] { producer().getModulationOutInfoBean(), producer().getMuxInfoBean(), producer().getSystemInfoBean() };
	}

	@Test
	public void systemApplySendsATrapAddressWithShortOctets() {
		producer().getSystemInfoBean().setTrapIp("127.0.0.2");
		TM3000PlusSystemInfoPane pane = new TM3000PlusSystemInfoPane(producer().getSystemInfoBean());
		try {
			new SystemInfoHandle(pane).applyAction(1);
		} catch (NullPointerException noMainWindow) {
			// the SETs are out; renaming the device in the main window's tree needs that window
		}
		// The trap address set in the bean reaches the device as an IpAddress value.
		assertEquals(new IpAddress("127.0.0.2"), device.get("1.3.6.1.4.1.1070.3.1.1.9.0"));
	}

	@Test
	public void systemPaneShowsAllFieldsForAnEmptyUnitName() {
		// an empty name is what this pane saves when the editable part is cleared
		producer().getSystemInfoBean().setUnitName("");
		producer().getSystemInfoBean().setTrapIp("127.0.0.3");
		TM3000PlusSystemInfoPane pane = new TM3000PlusSystemInfoPane(producer().getSystemInfoBean());
		// Both fields come from the bean: the trap IP as set, the unit name as the empty string.
		assertEquals("127.0.0.3", pane.getTrapIp());
		assertEquals("", pane.getnewUnitName());
	}

	@Test
	public void pidFilterRefusesAnOutputPidUsedOnTheOtherSource() {
		// PlusOkPidPaneListener checks a new filter so; both sources feed the one output stream
		AgentPIDInfoMapping asi = new AgentPIDInfoMapping();
		asi.setChannel(0);
		asi.setOld_pid(100);
		asi.setNew_pid(200);
		Vector<AgentPIDInfoMapping> filters = new Vector<AgentPIDInfoMapping>();
		filters.add(asi);
		ValidatePidFilterInfo validate = new ValidatePidFilterInfo();
		validate.setFilterPids(filters);
		// The existing filter maps PID 100 to 200 on channel 0. A new filter on channel 1 taking
		// 300 to 200 gets PID_OUT_TYPE, because 200 is already an output PID.
		assertEquals(ValidatePidFilterInfo.PID_OUT_TYPE, validate.validatePidFilterInfo4Add(1, 300, 200));
	}

	@Test
	public void cofdmOutputPaneOfInputType0ShowsTheDevicesAsiSource() throws Exception {
		String inputType = "1.3.6.1.4.1.1070.3.1.1.102.2.6.0", outputMode = "1.3.6.1.4.1.1070.3.1.1.102.3.11.0";
		String asiSource = "1.3.6.1.4.1.1070.3.1.1.102.3.12.0";
		device.set(inputType, new Integer32(0));
		device.set(outputMode, new Integer32(2));
		device.set(asiSource, new Integer32(0));
		try {
			// open() runs again so a fresh producer reads the three values just set; the producer
			// from @Before read the device before the change.
			open();
			cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
			TM3000PlusModulationOutInfoPane pane = new TM3000PlusModulationOutInfoPane(producer().getModulationOutInfoBean());
			// what Apply sends back as the ASI out source
			assertEquals(0, pane.getAsiOutMode());
		} finally {
			// Put back to 1 so the class's other tests see the values they expect.
			device.set(inputType, new Integer32(1));
			device.set(outputMode, new Integer32(1));
			device.set(asiSource, new Integer32(1));
		}
	}
}
