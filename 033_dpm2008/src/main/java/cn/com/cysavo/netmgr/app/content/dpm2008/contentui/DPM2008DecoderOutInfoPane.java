/*
 * Shows decoder outputs as two DecoderOutputInfoPane sub-panes side by side, each fed the
 * DecoderOutputInfo whose channel matches its index. The bean constructor links a
 * DPM2008DecoderOutputInfoBean to this pane, wires Apply, Refresh, Load and Save, and shows the
 * current data. This pane listens to two sources: the bean, whose "decoderOutputInfo" change
 * reloads the sub-panes, and the first DecoderProgramInfo of each routed output, whose
 * "decoderProgamListInfo" changes go to one sub-pane picked by the event's propagation id. Apply
 * and Refresh go to a DecoderOutputInfoHandle, Load and Save to a new BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DecoderOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.DecoderOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DecoderOutputInfoHandleIF;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * <p>Description:DPM2008DecoderOutInfoPane.java</p>
 */
@SuppressWarnings("serial")
public class DPM2008DecoderOutInfoPane extends POutputInfoPane {
	
	private DPM2008DecoderOutputInfoBean decoderOutputInfoBean;
	
	private DecoderOutputInfoHandleIF decoderOutputInfoHandleIF;
	
	private DecoderOutputInfoPane[] decoderOutputInfoPanes;

	/**
	 * DPM2008DecoderOutInfoPane constructor
	 * @param decoderOutputInfoBean
	 */
	public DPM2008DecoderOutInfoPane(DPM2008DecoderOutputInfoBean decoderOutputInfoBean) {
		
		// displayValues indexes decoderOutputInfoPanes, which buildOutputInfoPane creates, so that
		// array must exist before the call below.
		this();

		this.decoderOutputInfoBean=decoderOutputInfoBean;
		
		decoderOutputInfoBean.setUI(this);
		
		this.initListener();
		
		this.displayValues();
	}

	/**
	 * DPM2008DecoderOutInfoPane constructor
	 */
	public DPM2008DecoderOutInfoPane() {
		super();
	}
	
	/**
	 * @return the decoderOutputInfoCount
	 */
	public int getDecoderOutputInfoCount() {
		
		// Reports 1 before the sub-pane array exists and 2 afterwards.
		if(decoderOutputInfoPanes==null)	
			return 1;
		
		return decoderOutputInfoPanes.length;
	}

	/**
	 * 
	 * @param index
	 * @return
	 */
	public DecoderOutputInfoPane getDecoderOutputInfoPaneBy(int index) {
		
		if(decoderOutputInfoPanes==null)	
			return null;
		
		return decoderOutputInfoPanes[index];
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane#buildOutputInfoPane()
	 */
	@Override
	protected JPanel buildOutputInfoPane() {
		
		JPanel outputPane = new JPanel();
		outputPane.setLayout(new BoxLayout(outputPane, BoxLayout.LINE_AXIS));
		// Index 0 receives channel 0 and index 1 channel 1, with one vertical separator between
		// them.
		decoderOutputInfoPanes = new DecoderOutputInfoPane[2];
		for(int i = 0; i < decoderOutputInfoPanes.length; i++) {
			decoderOutputInfoPanes[i] = new DecoderOutputInfoPane();
			outputPane.add(decoderOutputInfoPanes[i]);
			if(i==0) {
				JSeparator sep = new JSeparator(SwingConstants.VERTICAL);
				outputPane.add(sep);
			}
		}
		
		return outputPane;
	}
	
	private void initListener() {
		
		decoderOutputInfoHandleIF = new DecoderOutputInfoHandle(this);
		
		jbApply.addActionListener(this);
		
		jbRefresh.addActionListener(this);
		
		jbLoad.addActionListener(this);
		
		jbSave.addActionListener(this);
	}
	
	/**
	 * displayValues
	 */
	private void displayValues() {
		
		// Without a bean nothing is registered or shown, as with the no-argument constructor.
		if(decoderOutputInfoBean==null) 
			return;
		
		try{
			decoderOutputInfoBean.addPropertyChangeListener(this);
			
			Vector<DecoderOutputInfo> decoderOutputInfos = decoderOutputInfoBean.getDecoderOutputInfos();
			if(decoderOutputInfos!=null){
				Iterator<DecoderOutputInfo> iter = decoderOutputInfos.iterator();
				while(iter.hasNext()){
					DecoderOutputInfo info = iter.next();
					int channel = info.getChannel();
					// For each output with a channel, all listeners are cleared from its first
					// program info while the sub-pane loads, then this pane is added back, so it
					// is registered once even after repeated calls. Each such output needs a first
					// program info; a failure is caught below and printed.
					if(channel!=-1){
			    		//a: remove programInfo listener 	
			    		((DecoderProgramInfo)info.getDecoderProgramInfos().get(0)).removeAllPropertyChangeListener();
						       		
						if(channel==0)
							decoderOutputInfoPanes[0].setDecoderOutputInfo(this,info);
						else if(channel==1)
							decoderOutputInfoPanes[1].setDecoderOutputInfo(this,info);
			    		
						//b: add programInfo listener 	
			    		((DecoderProgramInfo)info.getDecoderProgramInfos().get(0)).addPropertyChangeListener(this);
					}
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		
		JFrame frame = new JFrame("DPM2008DecoderOutputInfoPane");
		// No bean and no button listeners are attached, so the window only previews the layout.
		frame.getContentPane().add(new DPM2008DecoderOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.POutputInfoPane#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		
		Object object=event.getSource();
		
		// Only button events are handled, matched by identity; Load and Save need
		// decoderOutputInfoBean, which only the bean constructor sets.
		if(object instanceof JButton){
			
			if(object==jbApply){
				
				decoderOutputInfoHandleIF.applyAction();
				
			}else if(object==jbRefresh){
				
				decoderOutputInfoHandleIF.refreshAction();
				
			}else if(object==jbLoad){
				
				BackupMgr4Dpm2008 fileMF = new BackupMgr4Dpm2008();
				fileMF.loadFile(this, decoderOutputInfoBean.getProducerIF());
				
			}else if(object==jbSave){
				
				BackupMgr4Dpm2008 fileMF = new BackupMgr4Dpm2008();
				fileMF.saveFile(this, decoderOutputInfoBean.getProducerIF());
				
			}
		}
	}

	/**
	 * @return the decoderOutputInfoBean
	 */
	public DPM2008DecoderOutputInfoBean getDecoderOutputInfoBean() {
		return decoderOutputInfoBean;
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
		
		Object propagationId = evt.getPropagationId();
		
		if(source instanceof DPM2008DecoderOutputInfoBean) {

			// The bean's property is named "decoderOutputInfo" in the singular and carries a
			// Vector of DecoderOutputInfo.
			if("decoderOutputInfo".equals(propName)) {
				
				logger.info("decoder property change");
				
				this.setDecoderOutputInfos((Vector<DecoderOutputInfo>)newValue);

			}
			
		}else if(source instanceof DecoderProgramInfo) {
			
			if("decoderProgamListInfo".equals(propName)){
				
				// Program info events are routed by propagation id: Integer 0 goes to the first
				// sub-pane and Integer 1 to the second. Since equals(0) compares with a boxed
				// Integer, an id of another numeric type, such as Long 0, matches neither and the
				// event is not forwarded.
				if(propagationId.equals(0))
					decoderOutputInfoPanes[0].firePropertyChange(evt);
				else if(propagationId.equals(1))
					decoderOutputInfoPanes[1].firePropertyChange(evt);
			}
		}

	}

	/**
	 * 
	 * @param decoderOutputInfos
	 */
	public void setDecoderOutputInfos(Vector<DecoderOutputInfo> decoderOutputInfos) {

		// Like displayValues, this re-registers the program info listeners, so new program infos
		// from this path are observed.
		if(decoderOutputInfos!=null){
			Iterator<DecoderOutputInfo> iter = decoderOutputInfos.iterator();
			while(iter.hasNext()){
				DecoderOutputInfo info = iter.next();
				int channel = info.getChannel();
				
				// Unlike displayValues there is no try block here, so an exception from a missing
				// first program info reaches the caller, such as propertyChange.
				if(channel!=-1){
					
					((DecoderProgramInfo)info.getDecoderProgramInfos().get(0)).removeAllPropertyChangeListener();
					if(channel==0) {
						decoderOutputInfoPanes[0].setDecoderOutputInfo(this,info);
					}else if(channel==1) {
						decoderOutputInfoPanes[1].setDecoderOutputInfo(this,info);
					}	
					((DecoderProgramInfo)info.getDecoderProgramInfos().get(0)).addPropertyChangeListener(this);

				}
			}
		}

	}

}
