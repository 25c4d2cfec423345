package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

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

/**
 * Collects the PMT streams chosen for one compound program, mirrors them row for row in the table
 * model, and builds a ProgramListBean from them.
 */
public class CompoundProgramBean implements CompoundProgramBeanIF ,ActionListener{
	private Logger logger = Logger.getLogger(this.getClass());
	
	private ProgramAssemblerPane programAssemblerPane = null;	//program selection tab
	private CompoundProgramPane ui = null;				//program compound pane
	private CombineProgramTableModel uiTableModel = null;//combin program table model
	private AgentCntBeanProducerIF producer = null;
	
	
	private ArrayList<Pmt> pmts = new ArrayList<Pmt>();	//selected pmts
	private String serviceName = "";
	private String providerName = "";
	private int serviceType = -1;
	
	public CompoundProgramBean(AgentCntBeanProducerIF producerIF){
		producer = producerIF;
	}
	

	public String getSeviceProviderName() {
		return providerName;
	}



	public void setServiceProviderName(String serviceProviderName) {
	   if(serviceProviderName == null)
		   providerName = "";
	   else
		   providerName = serviceProviderName;
	}



	public String getServiceName() {
		return serviceName;
	}



	public void setServiceName(String serviceName) {
		if(serviceName == null)
		   this.serviceName = "";
	   else
		   this.serviceName = serviceName;
	}



	public void clearData(){
		pmts = new ArrayList<Pmt>();
	}
	
	public void setProgramAssemblerPane(ProgramAssemblerPane programAssemblerPane){
		this.programAssemblerPane = programAssemblerPane;
	}
	
	public void setUi(CompoundProgramPane ui){
		this.ui = ui;
	}
	
	public AgentCntBeanProducerIF getProducer() {
		return producer;
	}


	public void setTableModel(CombineProgramTableModel tableM){
		this.uiTableModel = tableM;
	}

	
	/**
	 * Returns false without adding when the incoming stream has type 1 or 2 and a stream of that
	 * same type is already held, so each of those types appears at most once. Other stream types
	 * are always added.
	 */
	public boolean addAudioVideo(Pmt pmt){
		//test the same stream type is or not existed in combined table
		for(Pmt temp_pmt : pmts){
			if((pmt.getStream_type() == 2 || pmt.getStream_type() == 1) 
				&& (temp_pmt.getStream_type() == pmt.getStream_type()) )
				return false;
		}
		
		Object data[] = new Object[4];
		data[0] = String.valueOf(pmt.getStream_type());
		data[1] = String.valueOf(pmt.getElementary_PID());
		data[2] = null; //pcr pid channel is left empty
		
		// The row is added to the table only when a ui is set, while pmts always grows; removal by
		// table index relies on both lists staying in the same order.
		pmts.add(pmt);
		if(ui != null)
			uiTableModel.addRow(data);
		
		return true;
	}
	
	public ArrayList<Pmt> getAllPmts(){
		return pmts;
	}
	
	
	/**
	 * create program list bean for a new audioVideo program(s)
	 */
	public ProgramListBean createProgramListBean(){
		ProgramListBean plb = new ProgramListBean(true);//new program
		
		//set under pmt bean list
		plb.setPmts(pmts);
		
		
		//give old_pmt_pid and old_programNumber
		//give old_pcr_pid and pcrPidChannel
		//set version number : set all pmt version to 1
		plb.setOldPmtVersionNumber(1);//compound version is 1
		plb.setNewPmtVersionNumber(1);
		
		//set name
		plb.setService_name(getServiceName());
		plb.setService_provider_name(getSeviceProviderName());
		plb.setService_type(getServiceType());
		
		// The first stream of type 1 or 2 supplies channel, old PMT PID and old program number.
		// For example, with streams of types 3, 2 and 1, the type-2 stream is used.
		boolean b_videoExisted = false;
		//program number is taken from the video stream
		for(Pmt pmt : pmts){
			if(pmt.getStream_type() == 2 || pmt.getStream_type() == 1){
				plb.setChannel(pmt.getChannel());
				plb.setOld_pmt_pid(pmt.getPmt_pid());
				plb.setOld_programNumber(pmt.getPragramNumber());
				b_videoExisted = true;
				break;
			}
		}
		//without video, the first stream gives the program data
		if(pmts.size()!=0 && (!b_videoExisted))
		{
			plb.setChannel(pmts.get(0).getChannel());
			plb.setOld_pmt_pid(pmts.get(0).getPmt_pid());
			plb.setOld_programNumber(pmts.get(0).getPragramNumber());
			plb.setOld_pcr_pid(pmts.get(0).getElementary_PID());
		}	
		//give pcr pid and its channel from the video stream
		for(int i = 0; i < pmts.size(); i++){
			Pmt pmt = pmts.get(i);
			boolean bFind = (pmt.getStream_type() == 1) | 
							(pmt.getStream_type() == 2);
			if(bFind){
				int pcrPidChannel = pmt.getChannel();
				int old_pcr_pid = pmt.getPcrPid();
				plb.setPcrPidChannel(pcrPidChannel);
				plb.setOld_pcr_pid(old_pcr_pid);
			}

		}
		
		//set ElementaryPidMapping
		Vector<ElementaryPidMapping> epms = new Vector<ElementaryPidMapping>();
		for(int i = 0; i < pmts.size(); i++){
			ElementaryPidMapping epm = new ElementaryPidMapping(pmts.get(i));
			epm.setChannel(pmts.get(i).getChannel());
			epms.add(epm);
		}
		plb.setElementaryPids(epms);
		
		//set ECMPIDMapping
		Vector<ECMPIDMapping> ecms = new Vector<ECMPIDMapping>();
		// The ECM mappings held by each Pmt are changed in place by setChannel, not copied, and
		// then added to the list.
		for(int i = 0; i < pmts.size(); i++){
			Pmt p = pmts.get(i);
			for(int j = 0; j < p.getECMPIDMapping().size(); j++){
				ECMPIDMapping ecm = p.getECMPIDMapping().elementAt(j);
				ecm.setChannel(p.getChannel());
				ecms.add(ecm);
			}
		}
		plb.setEcmPIDs(ecms);
		

		return plb;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBeanIF#addNewProgramListBean2Ui()
	 */
	public void addNewProgramListBean2Ui(){
		ProgramListBean plb = createProgramListBean();//create new program list
		ui.setProgram(plb);
	}


	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentModel.CompoundProgramBeanIF#getActionListener()
	 */
	public ActionListener getActionListener(){
		return this;
	}
	
	
	/**
	 * Handles only JButton events whose command is "remove". The same index is removed from the
	 * table model and from pmts, so both must keep matching order.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
			String actionCmd = e.getActionCommand();
			if((actionCmd != null) && (actionCmd.equals("remove"))){
				logger.info("remove table index");
				int index = ui.getCurrentTableIndex();
				if(index >= 0 && (uiTableModel.getRowCount() > 0)){
					//update ui table model
					uiTableModel.removeRow(index);
					//update pmts which is related to table
					pmts.remove(index);
					//update select row
					if(index < uiTableModel.getRowCount())
						ui.getTable().getSelectionModel().setSelectionInterval(index, index);
				}
			}
		}
	}


	public int getServiceType() {
		return serviceType;
	}


	/**
	 * A value of -1 is stored as 1, so getServiceType returns -1 only until a setter call is made.
	 */
	public void setServiceType(int serviceType) {
		if(serviceType == -1)
			serviceType = 1;
		this.serviceType = serviceType;
	}

}
