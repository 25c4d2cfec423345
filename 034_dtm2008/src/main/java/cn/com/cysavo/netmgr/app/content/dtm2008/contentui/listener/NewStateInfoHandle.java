package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008StateInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008NewStateInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.StateInfoHandleIF;
import cn.com.cysavo.si.tools.Validate;

/**
 * Handles the actions of the new state-info pane. changeQuerySpace, used only while auto query is
 * enabled, range-checks the typed period with Validate.validate against 0~65535 and, if it passes,
 * gives it to the producer as the auto query period. queryStateInfo asks the producer for the
 * input status. Both methods do nothing while the pane has no state bean.
 */
public class NewStateInfoHandle implements StateInfoHandleIF{
	private DTM2008NewStateInfoPane pane = null;
	
	public NewStateInfoHandle(DTM2008NewStateInfoPane pane) {
		this.pane = pane;
	}
	
	public void changeQuerySpace() {
		DTM2008StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean autoEnable = pane.isAutoEnable();
			if (autoEnable) {
				String queryTime = pane.getQueryTime();
				// An empty or non-numeric period is rejected, like one outside 0~65535.
				boolean isValid;
				try {
					isValid = Validate.validate(pane, Long.parseLong(queryTime),
							0.0, 65535.0, "0~65535");
				} catch (NumberFormatException e) {
					isValid = Validate.validate(pane, -1L, 0.0, 65535.0, "0~65535");
				}
				if (isValid) {
					DTM2008ContentBeanProducerIF producerIF = (DTM2008ContentBeanProducerIF) bean
							.getProducerIF();
					// The period is parsed from the text again, so it is the same number that
					// passed the range check.
					producerIF.setAutoQueryPeriod(Long.parseLong(queryTime));
				}
			}
		}
	}

	public void queryStateInfo() {
		DTM2008StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = (DTM2008ContentBeanProducerIF) bean
					.getProducerIF();
			producerIF.getInputStatus();
		}
	}
}
