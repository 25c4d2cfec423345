/*
 * Collects the elementary streams a user picks into one compound program and builds a program list
 * bean from them for the owning view. addAudioVideo appends each stream to pmts and, when a view
 * is attached, a table row; the remove button in actionPerformed deletes the same index from both.
 * createProgramListBean stamps names and counter values, then copies PCR, elementary PID and ECM
 * data with their channels, and addNewProgramListBean2Ui passes the result on.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.MX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.CombineProgramTableModel;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class CompoundProgramBean implements CompoundProgramBeanIF, ActionListener {
	private Logger logger=Logger.getLogger(this.getClass());
	private ProgramAssemblerPane programAssemblerPane = null;
	private CompoundProgramPane ui = null;
	
	private CombineProgramTableModel uiTableModel = null;

	private MX3000ContentBeanProducer producer = null;
	
	/**
	 * Streams in the order they were added; indexes match the table rows deleted by the remove
	 * action.
	 */
	private ArrayList<Pmt> pmts;

	private String serviceName = "";

	private String providerName = "";
	public String getSeviceProviderName(){
		return providerName;
	}
	public void setServiceProviderName(String serviceProviderName){
		if(serviceProviderName==null)
			providerName = "";
		else
			providerName = serviceProviderName;
	}
	public String getServiceName(){
		return serviceName;
	}
	public void  setServiceName(String serviceName){
		if(serviceName==null)
			this.serviceName="";
		else
			this.serviceName = serviceName;
	}
	public CompoundProgramBean(MX3000ContentBeanProducer producer) {
		pmts = new ArrayList<Pmt>();
		this.producer = producer;
	}
	public void clearData(){
		// A new list replaces the old one, so a list returned earlier by getAllPmts keeps its
		// contents.
		pmts = new ArrayList<Pmt>();
	}
	public void setProgramAssemblerPane(ProgramAssemblerPane programAssemblerPane) {
		this.programAssemblerPane = programAssemblerPane;
	}
	public void setUi (CompoundProgramPane ui){
		this.ui = ui;
	}
	public MX3000ContentBeanProducer getProducer() {
		return producer;
	}
	public void setTableModel(CombineProgramTableModel tableM){
		uiTableModel =tableM;
	}
	public void addAudioVideo(Pmt pmt){
		// Stream type and elementary PID go in as text in the first two columns; the third stays
		// empty.
		Object[] rowData = new Object[4];
		rowData[0] = String.valueOf(pmt.getstream_type());
		rowData[1] = String.valueOf(pmt.getelementary_PID());
		rowData[2] = null;
		pmts.add(pmt);
		if(ui!=null)
			uiTableModel.addRow(rowData);
	}
	public ArrayList<Pmt> getAllPmts(){
		return pmts;
	}
	public MX3000ProgramListBean createProgramListBean(){
		MX3000ProgramListBean plb = new MX3000ProgramListBean(true);
		plb = (MX3000ProgramListBean) createUniqueProgramListBean(plb);
		plb.setPmts(pmts);
		for(int i = 0;i<pmts.size();i++){
			// stream types 1 and 2 are video streams; their PCR PID is taken for the program
			boolean aV = (pmts.get(i).getstream_type()==1)|(pmts.get(i).getstream_type()==2);
			// With several video streams, the last one in the list decides the PCR channel and
			// PID; with none, both are left unset here.
			if(aV){
				int videoChannel = pmts.get(i).getChannel();
				int pcrPid = pmts.get(i).getPcrPid();
				plb.setPcrPidChannel(videoChannel);
				plb.setOld_pcr_pid(pcrPid);
			}
		}
		
		Vector<ElementaryPidMapping> epms = new Vector<ElementaryPidMapping>();
		for(int i = 0;i<pmts.size();i++){
			ElementaryPidMapping  epm = new ElementaryPidMapping(pmts.get(i));
			epm.setChannel(pmts.get(i).getChannel());
			epms.add(epm);
		}
		plb.setElementaryPids(epms);
		
		Vector<ECMPIDMapping> ecms = new Vector<ECMPIDMapping>();
		// Each stream's ECM mappings are tagged with its channel in place and gathered into one
		// list.
		for(int i = 0;i<pmts.size();i++){
			Pmt p = pmts.get(i);
			for(int j = 0;j<p.getECMPIDMapping().size();j++){
				ECMPIDMapping ecm = (ECMPIDMapping) p.getECMPIDMapping().elementAt(j);
				ecm.setChannel(p.getChannel());
				ecms.add(ecm);
			}
		}
		plb.setEcmPIDs(ecms);
		return plb;
	}
	public void addNewProgramListBean2Ui() {
		MX3000ProgramListBean plb = createProgramListBean();
		// setUi must have been called first, or ui is null here.
		ui.getOwnerUi().addProgramInfo(plb);
	}
	/**
	 * Counters shared by all instances: the first bean gets program number 100 and PMT PID 300,
	 * the next 101 and 301; the channel is always 200.
	 */
	public static final int channel_rad  = 200;
	public static int program_number_rad = 100;
	public static int pmt_pid_rad = 300;
	public ProgramListBean createUniqueProgramListBean(ProgramListBean bean){
		bean.setService_name(getServiceName());
		bean.setService_provider_name(getSeviceProviderName());
		bean.setChannel(channel_rad);
		bean.setOld_programNumber(program_number_rad ++);
		bean.setOld_pmt_pid(pmt_pid_rad++);
		return bean;
	}
	
	public ActionListener getActionListener() {
		return this;
	}
	public void actionPerformed(ActionEvent arg0) {
		Object o =arg0.getSource();
		if(o instanceof JButton){
			if("remove".equals(arg0.getActionCommand())){
				logger.info("remove table index");
				// A negative index means nothing is selected; the row is removed from both table
				// and list, then the same index is selected again.
				if(ui.getCurrentTableIndex()>=0 && uiTableModel.getRowCount()>0){
					uiTableModel.removeRow(ui.getCurrentTableIndex());
					pmts.remove(ui.getCurrentTableIndex());
					ui.getTable().getSelectionModel().setSelectionInterval(ui.getCurrentTableIndex(), ui.getCurrentTableIndex());
				}
			}
		}
	}
}
