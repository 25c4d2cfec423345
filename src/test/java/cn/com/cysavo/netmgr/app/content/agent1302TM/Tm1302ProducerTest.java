package cn.com.cysavo.netmgr.app.content.agent1302TM;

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

	protected int sendSymbolRate(String symbolRate) {
		return producer().sinkQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0, 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutputInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr41302TM saves them
		return new Object[] { producer().getMuxInfoBean(), producer().getModulationOutputInfoBean(), producer().getSystemInfoBean() };
	}
}
