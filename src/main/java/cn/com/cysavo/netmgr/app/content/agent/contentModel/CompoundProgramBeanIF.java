/*
 * Declares the contract for the compound-program editor's model: it is wired to a producer, panes
 * and a table model, collects selected PMT entries through addAudioVideo, and turns them into a
 * new program that addNewProgramListBean2Ui hands to the UI.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.tables.Pmt;

import java.awt.event.ActionListener;
import java.util.ArrayList;

public interface CompoundProgramBeanIF {

	public AgentCntBeanProducerIF getProducer();
	public void setProgramAssemblerPane(ProgramAssemblerPane programAssemblerPane);
	
	/**
	 * In CompoundProgramBean this returns false without adding anything when the PMT is of stream
	 * type 1 or 2 and a PMT of that same type is already selected.
	 */
	public boolean addAudioVideo(Pmt pmt);
	public void setUi(CompoundProgramPane ui);
	
	public void setTableModel(CombineProgramTableModel tableM);

	public void addNewProgramListBean2Ui();
	
	public ArrayList<Pmt> getAllPmts();
	public ActionListener getActionListener();
	
	/**
	 * In CompoundProgramBean only the PMT list is replaced; rows already in the table model stay.
	 */
	public void clearData();
	
	public void setServiceName(String name);
	public String getServiceName();
	
	public void setServiceProviderName(String name);
	public String getSeviceProviderName();

	public int getServiceType();
	public void  setServiceType(int serviceType);
}
