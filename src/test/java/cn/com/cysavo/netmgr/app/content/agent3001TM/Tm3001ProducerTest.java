package cn.com.cysavo.netmgr.app.content.agent3001TM;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;

/** Code 1750 (TM3001ContentBeanProducer). */
public class Tm3001ProducerTest extends TmProducerBench {
	protected String ip() {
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
		return producer().sendQamOutInfo(1, 0, symbolRate, 0, "498000", "110", 0);
	}

	protected ModulationOutputInfoBean modulationBean() {
		return producer().getModulationOutInfoBean();
	}

	protected Object[] savedBeans() {
		// as BackupMgr4Tm3001 saves them
		return new Object[] { producer().getMuxInfoBean(), producer().getModulationOutInfoBean(), producer().getSystemInfoBean() };
	}
}
