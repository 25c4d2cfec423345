/*
 * Connects the filter panel to the device. Each action first asks the panel for its filter bean
 * and stops silently when there is none. Otherwise it calls that bean's producer to send, re-read
 * or refresh the filter settings. It then hands the producer's status keyword to setResult, which
 * shows the matching dialog over the main frame. Apart from the panel and the language table,
 * nothing is kept between calls, so the actions can be invoked in any order.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.FilterInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class FilterInfoHandle implements FilterInfoHandleIF {
	/**
	 * Supplies both the bean that leads to the producer and the current switch and PN values read
	 * at click time.
	 */
	private TM1301FilterInfoPane pane ;
	/**
	 * Shared language table from PropertySet.getInstance(); dialog texts and titles are looked up
	 * in it by key.
	 */
	private PropertySet languageSet = null;
	public FilterInfoHandle(TM1301FilterInfoPane pane) {
		this.pane = pane ;
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void applyAction() {
		// A null bean means no device data is attached to the panel; the action then sends nothing
		// and shows no dialog.
		TM1301FilterInfoBean bean = pane.getFilterInfoBean();
		if(bean != null ){
			System.err.println("filter-handle");
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The switch value and PN array are taken from the panel as they stand and passed
			// straight to sinkFilterOutInfo; the returned keyword is the only feedback the user
			// gets.
			int enable = pane.getFilterFunctionSwitch();
			int [] filterPns = pane.getFilterPns() ;
			String result = producerIF.sinkFilterOutInfo(enable, filterPns);
			setResult(result);
		}
	}
	@Override
	public void researchSource() {
		TM1301FilterInfoBean bean = pane.getFilterInfoBean();
		if(bean != null ){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Uses the same bean-then-producer path as applyAction, but sends no panel values;
			// only the producer's keyword comes back.
			String result = producerIF.researchFilterInfo();
			setResult(result);
		}
	}

	@Override
	public void refreshAction() {
		TM1301FilterInfoBean bean = pane.getFilterInfoBean();
		if(bean != null ){
			TM1301ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.refreshFilterInfo();
			setResult(result);
		}
	}
	/**
	 * Matching is exact and case-sensitive, so null, "Success" or any keyword not listed here
	 * produces no dialog at all. Only "success" gives a plain information dialog; the three error
	 * keywords give warnings titled with the translated "Warning".
	 */
	private void setResult(String result) {
		if(result != null){
			if("success".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if("nullError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("Number Format Error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
			else if("device dead".equals(result)){
				// Unlike the title, the offline text is a fixed English string and is not looked
				// up in the language table.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,"Device offline",languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);

			}
		}
	}

}
