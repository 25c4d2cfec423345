/*
 * Contract through which the producer exposes the compound program builder: adding streams,
 * binding pane and table model, giving the button listener, clearing streams, holding service and
 * provider names, and sending the built program to the view.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.CombineProgramTableModel;

import com.obrinia.tsdump.tables.Pmt;

import java.awt.event.ActionListener;
import java.util.ArrayList;

public interface CompoundProgramBeanIF {


	public abstract MX3000ContentBeanProducer getProducer();

	public abstract void addAudioVideo(Pmt pmt);
	public abstract void setUi (CompoundProgramPane ui);
	public abstract void setTableModel(CombineProgramTableModel tableModel);
	public abstract void addNewProgramListBean2Ui();
	public abstract ArrayList<Pmt> getAllPmts();

	public abstract ActionListener getActionListener();
	public void clearData();
	public void setServiceName(String readServiceName);
	public String getServiceName();
	public void setServiceProviderName(String readServiceProviderName);
	public String getSeviceProviderName();
}
