package cn.com.cysavo.netmgr.app.content.agent3000TM;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.TmProducerBench;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.AgentTMContentBeanProducer;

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

	protected Object[] savedBeans() {
		// as BackupMgr4Tm3000 saves them
		return new Object[] { producer().getModulationOutInfoBean(), producer().getMuxInfoBean(), producer().getSystemInfoBean() };
	}

	@Test
	public void outputProgramsAreReadFromTheOutputPat() {
		// the seed's output PAT holds program 1
		assertEquals(1, producer().getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
	}
}
