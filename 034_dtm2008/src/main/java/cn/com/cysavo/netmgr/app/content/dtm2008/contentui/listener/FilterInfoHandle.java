/*
 * Connects the filter output pane's actions to the bean's producer. Apply sends the selected
 * channel's filter switch and program numbers and turns the returned status into a dialog. Refresh
 * reloads that channel's filter output info, and selecting a list entry passes it to the pane. The
 * NIT action opens an SI editor. Every action except list selection first needs a bean and a
 * channel other than -1.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008FilterOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.FilterInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;
import cn.com.cysavo.si.ui.SiEditPane;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

public class FilterInfoHandle implements FilterInfoHandleIF {
	private DTM2008FilterInfoPane pane = null;
	private PropertySet languageSet = null;

	public FilterInfoHandle(DTM2008FilterInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyFilterInfo() {
		DTM2008FilterOutputInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			int channel = pane.getChannel();

			if (channel == -1) {
				return;
			}

			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();

			int filterSwitch = pane.getFilterFunctionSwitch();
			int[] filterPns = pane.getFilterPns();

			// The producer returns a status string; setResult shows dialogs for "success",
			// "nullError" and "Number Format Error" and ignores null or any other value.
			String s = producerIF.sinkFilterOutputInfo(channel, filterSwitch,
					filterPns);
			setResult(s);
		}
	}

	@Override
	public void channelListValueChanged() {
		JList chnList = pane.getChannelList();
		Object o = chnList.getSelectedValue();
		if (o == null)
			return;

		// Only FilterOutInfo entries update the pane's selected channel; a null selection or any
		// other value leaves it unchanged.
		if (o instanceof FilterOutInfo) {
			FilterOutInfo filterOutInfo = (FilterOutInfo) o;
			pane.setSelectedChnInfo(filterOutInfo);
		}
	}

	@Override
	public void refreshFilterInfo() {
		DTM2008FilterOutputInfoBean bean = pane.getFilterInfoBean();
		if (bean != null) {
			int channel = pane.getChannel();
			if (channel == -1) {
				return;
			}

			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();

			producerIF.refreshFilterOutputInfo(channel);
		}
	}

	@Override
	public void nitEditEvent() {
		DTM2008FilterOutputInfoBean filterInfoBean = pane.getFilterInfoBean();
		if (filterInfoBean == null) {
			return;
		}
		int channel = pane.getChannel();
		if (channel == -1) {
			return;
		}
		DTM2008ContentBeanProducerIF producerIF = filterInfoBean
				.getProducerIF();
		// The editor gets every input SI model but only this channel's output SI model, plus a
		// program list the producer builds from the pane's filter program infos.
		SIModel siOut = producerIF.getSiOut(channel);

		Vector<ProgramListBean> filterProgramInfos = producerIF
				.getFilterOutProgramInfos(pane.getFilterProgramInfos());
		// The editor is created here and no reference to it is kept.
		new SiEditPane(AgentsMgrUIFrame2.mainFrame, producerIF.getSiIns(),
				siOut, 8, filterProgramInfos);
	}

	private void setResult(String s) {
		if (s != null) {
			if ("success".equals(s)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			} else if ("nullError".equals(s)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if ("Number Format Error".equals(s)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}

	}

}
