package cn.com.cysavo.netmgr.app.content.agent3000TM20;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;

/** Code 1120 (TM300020ContentBeanProducer). */
public class Tm20ProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.2";
	}

	protected int code() {
		return 1120;
	}

	protected int tabs() {
		return 3;
	}

	private TM300020ContentBeanProducer producer() {
		return (TM300020ContentBeanProducer) agent.getContentProducer();
	}

	protected int sendSymbolRate(String symbolRate) {
		return producer().sendQamOutputInfo(0, 1, 0, symbolRate, 0, "498000", "110");
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	@Test
	public void sentSymbolRateIsReRead() {
		producer().sendQamOutputInfo(0, 1, 0, "6900", 0, "498000", "110");
		// No refresh is called, so the bean holds the new rate after the send alone; the bench's
		// setup puts the device's rate back to 6875 before the next test.
		assertEquals(6900, symbolRate(modulationBean()));
	}
}
