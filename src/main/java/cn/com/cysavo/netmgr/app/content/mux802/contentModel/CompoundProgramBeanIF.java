/*
 * Contract between the compound program pane and its bean. The pane attaches itself and its table
 * model, feeds chosen streams in as Pmt entries, obtains an action listener for its buttons, and
 * asks the bean to build the assembled program and add it to the UI.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;

import com.obrinia.tsdump.tables.Pmt;

import java.awt.event.ActionListener;
import java.util.ArrayList;

public interface CompoundProgramBeanIF {

	Mux802ContentBeanProducerIF getProducer();

	void addAudioVideo(Pmt pmt);

	void setUi(CompoundProgramPane pane);

	void setTableModel(CombineProgramTableModel uiTableModel);

	// ui调用, 生成ProgramListBean并添加到界面
	void addNewProgramListBean2Ui();

	ArrayList<Pmt> getAllPmts();

	ActionListener getActionListener();

	void clearData();

	void setServiceName(String serviceName);
	String getServiceName();
	
	void setServiceProviderName(String providerName);
	String getSeviceProviderName();

}
