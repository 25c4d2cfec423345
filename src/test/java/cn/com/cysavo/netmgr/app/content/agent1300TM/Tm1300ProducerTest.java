package cn.com.cysavo.netmgr.app.content.agent1300TM;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;

/** Code 1520 (TM1300ContentBeanProducer). */
public class Tm1300ProducerTest extends TmProducerBench {
	protected String ip() {
		return "127.0.1.3";
	}

	protected int code() {
		return 1520;
	}

	protected int tabs() {
		return 3;
	}

	private TM1300ContentBeanProducer producer() {
		return (TM1300ContentBeanProducer) agent.getContentProducer();
	}

	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr4Tm1300 (no mux bean for this code) saves them
		return new Object[] { producer().getSystemInfoBean(), producer().getModulationOutputInfoBean() };
	}
}
