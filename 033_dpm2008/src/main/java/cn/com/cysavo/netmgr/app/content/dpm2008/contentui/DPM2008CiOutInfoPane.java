/*
 * Holds two CiOutputInfoPane sub-panes side by side, split by a vertical separator, and routes
 * each CiOutputInfo from a DPM2008CiOutputInfoBean to the sub-pane matching its channel: 0 to the
 * first, 1 to the second, -1 skipped. The bean constructor builds the layout, links the bean to
 * this pane, wires the Apply, Refresh, Save and Load buttons and shows the bean's current data. A
 * later "ciOutputInfos" change on the bean repeats the routing. Apply and Refresh go to a
 * CiOutputInfoHandle; Save and Load go to a new BackupMgr4Dpm2008 with the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.CiOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.CiOutputInfoHandleIF;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * <p>Description:DPM2008CiOutInfoPane.java</p>
 */
@SuppressWarnings("serial")
public class DPM2008CiOutInfoPane extends PCiOutputInfoPane {
	
	private DPM2008CiOutputInfoBean ciOutputInfoBean=null;
	
	private CiOutputInfoHandleIF ciOutputInfoHandleIF=null;
	
	private CiOutputInfoPane[] ciOutputInfoPanes;

	public DPM2008CiOutInfoPane(DPM2008CiOutputInfoBean ciOutputInfoBean) {
		
		// displayValues indexes ciOutputInfoPanes, which buildCIOutInfoPane creates, so that array
		// must be set before the call below.
		this();

		this.ciOutputInfoBean=ciOutputInfoBean;
		
		ciOutputInfoBean.setUI(this);
		
		//listener
		this.initListener();
		
		//display
		this.displayValues(ciOutputInfoBean);
		
	}

	public DPM2008CiOutInfoPane() {
		super();
		
	}
	
	private void initListener() {
		
		ciOutputInfoHandleIF = new CiOutputInfoHandle(this);
		
		jbApply.addActionListener(this);
		
		jbRefresh.addActionListener(this);
				
		jbSave.addActionListener(this);
		
		jbLoad.addActionListener(this);
		
	}
	
	private void displayValues(DPM2008CiOutputInfoBean ciOutputInfoBean) {
		
		// Registers this pane for the bean's changes, then routes the current infos by channel;
		// any exception is printed, leaving the sub-panes as far as they were filled.
		if(ciOutputInfoBean==null) return;
		
		try{
			ciOutputInfoBean.addPropertyChangeListener(this);
			
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos!=null){
				Iterator<CiOutputInfo> iter = ciOutputInfos.iterator();
				while(iter.hasNext()){
					CiOutputInfo info = iter.next();
					int channel = info.getChannel();
					if(channel==-1) continue;
					
					if(channel==0)
						ciOutputInfoPanes[0].setCiOutputInfo(this, info);
					else if(channel==1)
						ciOutputInfoPanes[1].setCiOutputInfo(this, info);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	/**
	 * @return the ciOutputInfoCount
	 */
	public int getCiOutputInfoCount() {
		
		// Reports 1 before the sub-pane array exists and 2 once buildCIOutInfoPane has run.
		if(ciOutputInfoPanes==null)	
			return 1;
		
		return ciOutputInfoPanes.length;
	}

	/**
	 * 
	 * @param index
	 * @return
	 */
	public CiOutputInfoPane getCiOutputInfoPaneBy(int index) {
		
		if(ciOutputInfoPanes==null)	
			return null;
		
		// Valid indexes are 0 and 1; others throw ArrayIndexOutOfBoundsException.
		return ciOutputInfoPanes[index];
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#initModel()
	 */
	@Override
	protected void initModel() {

	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#buildCIOutInfoPane()
	 */
	protected JPanel buildCIOutInfoPane() {
		
		JPanel ciOutputPane = new JPanel();
		ciOutputPane.setLayout(new BoxLayout(ciOutputPane, BoxLayout.LINE_AXIS));
		
		// Index 0 shows channel 0 and index 1 channel 1; the separator is added only after the
		// first.
		this.ciOutputInfoPanes = new CiOutputInfoPane[2];
		for(int i = 0; i < ciOutputInfoPanes.length; i++) {
			ciOutputInfoPanes[i] = new CiOutputInfoPane();
			ciOutputPane.add(ciOutputInfoPanes[i]);
			if(i==0) {
				JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
				ciOutputPane.add(sep);
			}
		}
		
		return ciOutputPane;
		
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		// The no-argument constructor attaches no bean and no button listeners, so this only
		// previews the layout.
		JFrame frame = new JFrame("DPM2008CiOutInfoPane");
		frame.getContentPane().add(new DPM2008CiOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
	}
	
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object obj = arg0.getSource();
		// Load and Save each make a fresh BackupMgr4Dpm2008 and need ciOutputInfoBean, which only
		// the bean constructor sets.
		if(obj == jbApply)
			ciOutputInfoHandleIF.applyAction();
		else if(obj == jbRefresh)
			ciOutputInfoHandleIF.refreshAction();
		else if( obj == jbLoad) {
			BackupMgr4Dpm2008 backupMF = new BackupMgr4Dpm2008();
			backupMF.loadFile(this, ciOutputInfoBean.getProducerIF());
		}else if( obj == jbSave) {
			BackupMgr4Dpm2008 backupMF = new BackupMgr4Dpm2008();
			backupMF.saveFile(this, ciOutputInfoBean.getProducerIF());
		}
	}

	/**
	 * @return the ciOutputInfoBean
	 */
	public DPM2008CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}
	
	/**
	 * 
	 * @param ciOutputInfos
	 */
	public void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		
		// Same channel routing as displayValues without registering a listener; a null vector does
		// nothing and channels other than 0 and 1 are skipped.
		if(ciOutputInfos!=null){
			Iterator<CiOutputInfo> iter = ciOutputInfos.iterator();
			while(iter.hasNext()){
				CiOutputInfo info = iter.next();
				int channel = info.getChannel();
				if(channel==-1) continue;
				
				if(channel==0)
					ciOutputInfoPanes[0].setCiOutputInfo(this, info);
				else if(channel==1)
					ciOutputInfoPanes[1].setCiOutputInfo(this, info);
			}
		}
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// Only the bean's "ciOutputInfos" property is acted on; its new value must be a Vector of
		// CiOutputInfo.
		if(source instanceof DPM2008CiOutputInfoBean) {
			if("ciOutputInfos".equals(propName)) {
				logger.info("ci property change");
				this.setCiOutputInfos((Vector<CiOutputInfo>)newValue);
			}
		}
		
		
	}

}
