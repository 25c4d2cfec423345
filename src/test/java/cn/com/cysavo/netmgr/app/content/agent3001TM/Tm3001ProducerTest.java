/*
 * Plugs the TM3001 producer (code 1750) into TmProducerBench by supplying its address, device
 * code, tab count, a QAM send that varies only the symbol rate, the modulation bean and the beans
 * a backup holds. Its own tests show the mux bean in InputSourcePane and apply it, checking that
 * the tuner IF, symbol rate and LNB codes land on the device's tuner OIDs. They also check that a
 * COFDM apply succeeds and fills the modulation bean even though the device was read in QAM mode.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.InputSourcePane;

/** Code 1750 (TM3001ContentBeanProducer). */
public class Tm3001ProducerTest extends TmProducerBench {
	protected String ip() {
		// The simulated device answers on this address.
		return "127.0.1.6";
	}

	protected int code() {
		return 1750;
	}

	protected int tabs() {
		return 4;
	}

	private TM3001ContentBeanProducer producer() {
		return (TM3001ContentBeanProducer) agent.getContentProducer();
	}

	protected int sendSymbolRate(String symbolRate) {
		// Every argument except the symbol rate is fixed, so a different result can come only from
		// the symbol rate; the method returns what sendQamOutInfo returns.
		return producer().sendQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr4Tm3001 saves them
		return new Object[] { producer().getMuxInfoBean(), producer().getModulationOutInfoBean(), producer().getSystemInfoBean() };
	}

	@Test
	public void inputApplySendsTheTunerFieldsShown() throws Exception {
		// the seed's tuner type 1 shows the DVB-S card; these values stand for what the device sent
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		final TM3001MuxInfoBean bean = producer().getMuxInfoBean();
		TunerSInputInfo shown = bean.getTunerInputInfo().getTunerSInfo();
		// IF 1200 and symbol rate 27500 are what the device is then expected to hold under its
		// first two tuner OIDs.
		shown.setIntermediateFrequency(1200);
		shown.setSymbolRate(27500);
		assertEquals(0, applyShown(bean));
		assertEquals(new Integer32(1200), device.get("1.3.6.1.4.1.1070.3.1.1.102.2.1.0"));
		assertEquals(new Integer32(27500), device.get("1.3.6.1.4.1.1070.3.1.1.102.2.2.0"));
	}

	@Test
	public void inputApplyWritesBackTheLnbCodesRead() throws Exception {
		// device codes are 1-based: 3 is 18V, 2 is 22 kHz ON (the seed holds 1 and 1); IF and rate in range
		cn.com.cysavo.netmgr.app.content.tools.PropertySet.getInstance().loadLanProperty();
		TM3001MuxInfoBean bean = producer().getMuxInfoBean();
		TunerSInputInfo shown = bean.getTunerInputInfo().getTunerSInfo();
		shown.setIntermediateFrequency(1200);
		shown.setSymbolRate(27500);
		shown.setLnbVoltage(3);
		shown.setLnb22KHz(2);
		// The LNB codes reach the device as given, 3 and 2, with no shift to a 0-based value.
		assertEquals(0, applyShown(bean));
		assertEquals(new Integer32(3), device.get("1.3.6.1.4.1.1070.3.1.1.102.2.3.0"));
		assertEquals(new Integer32(2), device.get("1.3.6.1.4.1.1070.3.1.1.102.2.4.0"));
	}

	@Test
	public void cofdmApplyOnADeviceReadInQamMode() {
		// the seed's output mode 1 is QAM, so no COFDM info was read
		assertEquals(0, producer().sendCofdmOutInfo(1, 2, 1, 1, 0, "474000", "100", 0, 0));
		// The RF frequency "474000" is stored on the device as the integer 474000.
		assertEquals(new Integer32(474000), device.get("1.3.6.1.4.1.1070.3.1.1.102.4.1.0"));
		ModulationOutputInfo info = modulationBean().getModulationOutputInfos().get(0);
		// A COFDM entry now exists in the bean and carries the frequency just sent, although the
		// read found none.
		assertEquals(474000, info.getCofdmOutputInfo().getRfFrequency());
	}

	/** Shows the bean in the Input Info pane as NewTM3001StateInfoPane builds it, then applies it unchanged. */
	private static int applyShown(final TM3001MuxInfoBean bean) throws Exception {
		// Input source 0 is selected here, and applyInputInfo(0) applies that same index.
		bean.setInputSource(0);
		final InputSourcePane pane = new InputSourcePane(bean);
		pane.initListener();
		// displayValue runs on the event thread, and invokeAndWait blocks until the fields hold
		// the bean's values, so the apply reads a fully filled pane.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				pane.displayValue(bean);
			}
		});
		// Returns the apply result; the tests treat 0 as success.
		return pane.getMuxOutInfoHandle().applyInputInfo(0);
	}
}
