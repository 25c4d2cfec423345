/*
 * Extends the modulation output bean only to carry an optional producer link; the one-argument
 * constructor sets it, and after the no-arg constructor getProducerIF returns null.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentModel.ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;

public class TM1302ModulationOutputInfoBean extends ModulationOutputInfoBean{

	
	private TM1302ContentBeanProducerIF producerIF = null;
	
public TM1302ModulationOutputInfoBean(){
		
	}

public TM1302ModulationOutputInfoBean(TM1302ContentBeanProducerIF producerIF) {
	this.producerIF = producerIF;
}

public TM1302ContentBeanProducerIF getProducerIF() {
	return producerIF;
}
}
