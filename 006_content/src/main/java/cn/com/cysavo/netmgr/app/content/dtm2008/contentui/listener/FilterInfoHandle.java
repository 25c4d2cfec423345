/*
 * Handles the filter-info pane's actions: applying filter settings, refreshing them, following
 * channel-list selection and opening the NIT table editor. Apply, refresh and NIT edit first read
 * the pane's filter bean and current channel, do nothing if the bean is null or the channel is -1,
 * and otherwise delegate to the bean's producer. Apply sends the pane's filter switch and program
 * numbers to the producer and reports the returned code in a localized dialog.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008FilterOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

public class FilterInfoHandle {

	private DTM2008FilterInfoPane pane = null;
	private PropertySet languageSet = null;

	public FilterInfoHandle(DTM2008FilterInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	public void applyFilterInfo() {
		DTM2008FilterOutputInfoBean bean = pane.getFilterInfoBean();

		if (bean != null) {
			int channel = pane.getChannel();

			// A channel of -1 makes apply a silent no-op, with no dialog shown.
			if (channel != -1) {

				DTM2008ContentBeanProducer producer = bean.getProducer();
				int filterSwitch = pane.getFilterFunctionSwitch();
				int filterPns[] = pane.getFilterPns();
				
				// The producer's integer result code is passed to setResult, which picks the
				// message to show.
				int s = producer.sinkFilterOutputInfo(channel, filterSwitch, filterPns);
				setResult(s);
			}

		}

	}

	public void channelListValueChanged() {
		JList chnList = pane.getChannelList();
		
		Object o = chnList.getSelectedValue();
		if (o == null) {
			return;
		}
		// Selected values that are not FilterOutInfo are ignored, so the pane keeps its previous
		// channel info.
		if (o instanceof FilterOutInfo) {
			FilterOutInfo filterOutInfo = (FilterOutInfo) o;
			pane.setSelectedChnInfo(filterOutInfo);
		}
	}

	public void refreshFilterInfo() {
		DTM2008FilterOutputInfoBean bean = pane.getFilterInfoBean();

		if (bean != null) {
			int channel = pane.getChannel();
			if (channel != -1) {

				DTM2008ContentBeanProducer producer = bean.getProducer();
				producer.refreshFilterOutputInfo(channel);
			}
		}
	}

	public void nitEditEvent() {
		DTM2008FilterOutputInfoBean filterInfoBean = pane.getFilterInfoBean();
		if ( filterInfoBean != null) {
			int channel = pane.getChannel();
			if (channel != -1) {
				DTM2008ContentBeanProducer producer = filterInfoBean.getProducer();
				
				SIModel siOut = producer.getSiOut(channel);
				
				// The producer turns the pane's filter program infos into ProgramListBean entries,
				// which go to the editor along with the input SI models and this channel's output
				// SI model.
				Vector<ProgramListBean> filterProgramInfos = producer.getFilterOutProgramInfos(pane.getFilterProgramInfos());
				
				// 36: NIT table editing
				new SiEditPane(AgentsMgrUIFrame2.mainFrame, producer.getSiIns(), siOut, 36, filterProgramInfos);
			}
		}
	}

	/**
	 * Maps the producer's code to a dialog: 0 shows success, 1 a null-error warning and 2 a
	 * number-format warning. For example, s = 2 shows the "Number Format Error" warning, while -1
	 * or any other code shows nothing.
	 */
	private void setResult(int s) {
		if (s != -1) {
			if (s == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			} else if (1 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (2 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} 
		}
	}

}
