package cn.com.cysavo.netmgr.app.content.agent1302TM;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.snmp4j.smi.Integer32;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;

/** Code 1700 (TM1302ContentBeanProducer). */
public class Tm1302ProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.5";
	}

	protected int code() {
		return 1700;
	}

	protected int tabs() {
		return 4;
	}

	private TM1302ContentBeanProducer producer() {
		return (TM1302ContentBeanProducer) agent.getContentProducer();
	}

	/**
	 * Only the symbol rate varies; channel 1 and the other output values are fixed, and the
	 * producer's return is passed through as the bench's 0-when-sent result.
	 */
	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0, 0);
	}

	@Test
	public void cableTunerApplyReadsBackTheSameValues() {
		// the device's tuner type 2 is the cable tuner
		device.set("1.3.6.1.4.1.1070.3.1.1.102.2.6.0", new Integer32(2));
		for (int i = 1; i <= 3; i++) {
			device.set("1.3.6.1.4.1.1070.3.1.1.102.7." + i + ".0", new Integer32(1));
		}
		try {
			// The first refresh reads the tuner type set above. The second reads the device again,
			// so the asserts check what the device holds rather than what was sent.
			producer().refreshTunerInfo();
			assertEquals(0, producer().sinkTuner_CInputInfo(1, "474000", "6875"));
			producer().refreshTunerInfo();
			TunerCInputInfo read = producer().getMuxInfoBean().getTunerInputInfo().getTunerCInfo();
			assertEquals(474000, read.getCableFrequency());
			assertEquals(6875, read.getSymbolRate());
		} finally {
			// The bench keeps one simulated device for the whole class, so the tuner type goes
			// back to 1 for the other tests.
			device.set("1.3.6.1.4.1.1070.3.1.1.102.2.6.0", new Integer32(1));
		}
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr41302TM saves them
		return new Object[] { producer().getMuxInfoBean(), producer().getModulationOutputInfoBean(), producer().getSystemInfoBean() };
	}
}
