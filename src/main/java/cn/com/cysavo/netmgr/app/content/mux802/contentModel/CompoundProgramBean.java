/*
 * Holds the elementary streams picked for one assembled program as a list of PMT entries, mirrors
 * each added entry as a row of the attached table model, and turns the list into a new
 * ProgramListBean for the owner UI. Removal through the remove button deletes the same index from
 * the table and the list so both stay aligned. Program numbers and PMT PIDs come from static
 * counters shared by every instance, so each created bean gets the next value.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.ProgramAssemblerPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.CombineProgramTableModel;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;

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
 * 
 *  Description:综合包数据.
 */
public class CompoundProgramBean implements CompoundProgramBeanIF,ActionListener{
	
	private Logger logger=Logger.getLogger(this.getClass());
	
	
	ProgramAssemblerPane programAssemblerPane=null;
	/**
	 * 远程UI
	 */
	CompoundProgramPane ui=null;
	
	/**
	 * 远程UI表格模型
	 */
	CombineProgramTableModel uiTableModel=null;
	Mux802ContentBeanProducerIF producer=null;
	
	/**
	 * PMT的集合
	 */
	ArrayList<Pmt> pmts=new ArrayList<Pmt>();
	/**
	 * The setters turn null into an empty string, so these two fields never hold null.
	 */
	private String serviceName = "";
    private String providerName = "";
    public static final int channel_rad=200;

    @Override
    public String getSeviceProviderName() {
        return providerName;
    }

    @Override
    public void setServiceProviderName(String providerName) {
        if(providerName==null)
        {
            this.providerName = "";
        }
        else
        {
            this.providerName = providerName;
        }
    }



    @Override
    public String getServiceName() {
        return this.serviceName;
    }

    @Override
    public void setServiceName(String serviceName) {
        if(serviceName==null)
        {
           this.serviceName = "";
        }
        else
        {
            this.serviceName = serviceName; 
        }
    }

	public CompoundProgramBean(Mux802ContentBeanProducerIF producerIF){
		this.producer=producerIF;
	}
	
	@Override
	public void clearData(){
		// A new list replaces the old one, so a list obtained earlier from getAllPmts keeps its
		// entries.
		pmts=new ArrayList<Pmt>();
	}
	
	public void setProgramAssemblerPane(ProgramAssemblerPane programAssemblerPane) {
		this.programAssemblerPane = programAssemblerPane;
	}
	
	@Override
	public void setUi(CompoundProgramPane ui) {
		this.ui=ui;
	}

	@Override
	public Mux802ContentBeanProducerIF getProducer() {
		return producer;
	}

	@Override
	public void setTableModel(CombineProgramTableModel tableM) {
		uiTableModel=tableM;
	}
	
	@Override
	public  void addAudioVideo(Pmt pmt){
		// Only the first two cells get text; the third is set to null and the fourth stays null.
		Object[] rowData=new Object[4];
		rowData[0]= String.valueOf(pmt.getStream_type());
		rowData[1]= String.valueOf(pmt.getElementary_PID());
		rowData[2]=null;
		// The entry is kept in the list even without a UI; the table row is added only once a UI
		// is set.
		pmts.add(pmt);
		if(ui!=null){
			uiTableModel.addRow(rowData);
			ui.getTable().updateUI();
			
		}
	}
	
	/**
	 * @return 返回视音频的类表
	 */
	@Override
	public ArrayList<Pmt> getAllPmts(){
		// Returns the live list, so changes made by the caller affect later program creation.
		return pmts;
	}
	
	/**
	 * 该方法会创建新的<code>ProgramListBean</code> 对象，并返回，
	 * 创建ProgramListBean对象时会先初始化唯一的节目名称，节目提供商，节目的原来频道号等；
	 */
	public ProgramListBean createProgramListBean(){
	    ProgramListBean plb=new ProgramListBean(true);
	    plb =createUniqueProgramListBean(plb);
	    plb.setPmtStreams(pmts);
	    //设置PcrPID
	    for(int i=0;i<pmts.size();i++)
	    {
	        int streamType=pmts.get(i).getStream_type();
	        // Stream types 1 and 2 are taken as video; the loop does not stop at a match, so with
	        // several such entries the last one's channel and PCR PID win.
	        if((streamType==1)|(streamType==2))
	        {
	            int videoChannel=pmts.get(i).getChannel();
	            int pcrPid=pmts.get(i).getPcrPid();
	            plb.setPcrPidChannel(videoChannel);
	            plb.setOld_pcr_pid(pcrPid);
	        }
	    }
	    //设置elementaryPIds
	    Vector<ElementaryPidMapping> epms=new Vector<ElementaryPidMapping>();
	    for(int i=0;i<pmts.size();i++)
	    {
	        ElementaryPidMapping epm=new ElementaryPidMapping(pmts.get(i));
	        epm.setChannel(pmts.get(i).getChannel());
	        epms.add(epm);
	    }
	    plb.setElementaryPids(epms);
	    
	    //设置ECMPIDMapping
	    Vector<ECMPIDMapping> ecms=new Vector<ECMPIDMapping>();
	    for(int i=0;i<pmts.size();i++)
	    {
	        Pmt p=pmts.get(i);
	        for(int j=0;j<p.getEcmPidInfos().size();j++)
	        {
	            // Each ECM mapping is tagged with its entry's channel before it is collected, so
	            // one entry with two ECM mappings adds two items with the same channel.
	            ECMPIDMapping ecm=p.getEcmPidInfos().elementAt(j);
	            ecm.setChannel(p.getChannel());
	            ecms.add(ecm);
	        }
	    }
	    plb.setEcmPIDs(ecms);
		return plb;
	}
	
	/**
	 * 获得ProgramListBean并将其传递给UI.
	 */
	@Override
	public void addNewProgramListBean2Ui(){
	    ProgramListBean plb=createProgramListBean();
         // Needs ui to be set; the bean is built from the current list on every call.
         ui.getOwnerUi().addProgramInfo(plb);
	}
	
	/**
	 * Post-increment hands out the current value: the first bean built gets program number 100 and
	 * PMT PID 300, the next 101 and 301, counted across all instances.
	 */
	public static int program_number_rad = 100;//下一个分配的节目号，每次递增
    public static int pmt_pid_rad = 300;//下一个分配的PMT PID，每次递增
    /**
     * 初始化唯一的节目名称，节目提供商，节目的原来频道号等；
     * @param bean
     */
    public ProgramListBean createUniqueProgramListBean(ProgramListBean bean) {

        bean.setService_name(getServiceName());
        bean.setService_provider_name(getSeviceProviderName());
        // Every bean gets the same channel, 200.
        bean.setChannel(channel_rad);
        bean.setOld_programNumber(program_number_rad++);
        bean.setOld_pmt_pid(pmt_pid_rad++);
        return bean;
        
    }

	
    /*
     * 返回事件处理器
     */
    @Override
    public ActionListener getActionListener(){
    	return this;
    }
    
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o=e.getSource();
		// Only a JButton whose action command is remove triggers removal.
		if((o instanceof JButton) &&"remove".equals(e.getActionCommand())){
			logger.info("remove table index");
			int index=ui.getCurrentTableIndex();
			// The row and the list entry are removed at the same index, which keeps table rows and
			// list positions matching.
			if(index>=0&&uiTableModel.getRowCount()>0){
				uiTableModel.removeRow(index);
				pmts.remove(index);
				// The removed index is re-selected while it is still in the table, so the next
				// row moves into the selection.
				if(index<uiTableModel.getRowCount())
					ui.getTable().getSelectionModel().setSelectionInterval(index, index);
			}
			
		}
		
	}
	

}
