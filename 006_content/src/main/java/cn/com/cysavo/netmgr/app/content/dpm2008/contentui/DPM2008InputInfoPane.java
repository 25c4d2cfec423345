/*
 * Shows tuner input settings for two channels side by side, fed from a DPM2008InputInfoBean. The
 * bean constructor registers this pane as the bean's UI and listener, then shows the bean's
 * current list. Later tunerInputInfos changes redraw the panes through displayTunerInputInfos,
 * which moves work onto the Swing event thread. Apply and refresh go to an InputInfoHandle; load
 * and save go to a new BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DPM2008InputInfoPane extends PInputInfoPane {
	
	private DPM2008InputInfoBean inputInfoBean = null;
	private InputInfoHandle inputInfoHandle = null;
	
	
	/**
	 * One sub-pane per channel, built in buildInputInfoPane, where index equals channel number;
	 * null until then.
	 */
	private TunerInputInfoPane[] tunerInputInfoPanes;

	
	/**
	 * The bean is stored first because initListener and displayValues both read it.
	 */
	public DPM2008InputInfoPane(DPM2008InputInfoBean inputInfoBean) {
		this();
		this.inputInfoBean = inputInfoBean ;
		inputInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	public DPM2008InputInfoPane() {
		
	}
	private void initListener(){
		inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new InputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}
	/**
	 * Returns early when no bean is attached; exceptions are printed and swallowed.
	 */
	private void displayValues(){
		if (inputInfoBean == null) {
			return ;
		}
		try {
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			displayTunerInputInfos(tunerInputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	/**
	 * Gives pane, vertical separator, pane, laid out left to right.
	 */
	@Override
	protected JPanel buildInputInfoPane() {
		JPanel buildInputInfoPane = new JPanel();
		buildInputInfoPane.setLayout(new BoxLayout(buildInputInfoPane, BoxLayout.LINE_AXIS));
		tunerInputInfoPanes = new TunerInputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			tunerInputInfoPanes[i] = new TunerInputInfoPane();
			buildInputInfoPane.add(tunerInputInfoPanes[i]);
			if (i == 0) {
				JSeparator js = new JSeparator(SwingConstants.VERTICAL);
				buildInputInfoPane.add(js);  
			}
		}          
		return buildInputInfoPane;
	}
	/**
	 * Uses the no-argument constructor, so no bean, listeners or values are attached.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame jf = new JFrame("AgentPInputInfoPane");
		jf.getContentPane().add(new DPM2008InputInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);
	}
	
	/**
	 * Event sources are matched by identity; any other source is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			inputInfoHandle.applyAction(0);
		} else if (o == jbRefresh) {
			inputInfoHandle.refreshAction();
		}else if (o == jbLoad) {
			BackupMgr4Dpm2008 backupMgr4Dpm2008 = new BackupMgr4Dpm2008();
			backupMgr4Dpm2008.loadFile(this,inputInfoBean.getProducer());
		} else if (o==jbSave) {
			BackupMgr4Dpm2008 backupMgr4Dpm2008 = new BackupMgr4Dpm2008();
			backupMgr4Dpm2008.saveFile(this,inputInfoBean.getProducer());
		}
		
	}
	/**
	 * Only tunerInputInfos events from a DPM2008InputInfoBean are handled; the new value is cast
	 * unchecked.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {
		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();
		if (o instanceof DPM2008InputInfoBean && "tunerInputInfos".equals(propertyName)) {
			logger.info("tuner input property change");
			Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>) newValue;
			displayTunerInputInfos(tunerInputInfos);
		}
		
	}



	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}
	/**
	 * Returns 1 before the panes exist and 2 afterwards.
	 */
	public int getTunerInputInfoCount() {
		if(tunerInputInfoPanes == null)
			return  1;
		return tunerInputInfoPanes.length;
	}
	/**
	 * An index other than 0 or 1 throws ArrayIndexOutOfBoundsException once the panes exist.
	 */
	public TunerInputInfoPane getTunerInputInfoPaneBy(int index) {
		if(tunerInputInfoPanes == null)
			return null;
		return tunerInputInfoPanes[index];
	}
	public DPM2008InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}
	
	/**
	 * Off the event thread, this re-posts itself with invokeLater, so the panes are only touched
	 * on the event thread.
	 */
	private void displayTunerInputInfos(final Vector<TunerInputInfo> tunerInputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerInputInfos(tunerInputInfos);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayTunerInputInfos(tunerInputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Skips channel -1 and ignores channels other than 0 and 1; a later entry for the same channel
	 * overwrites an earlier one. For channels [1, -1, 0], pane 1 gets the first entry and pane 0
	 * the third. Needs the panes to be built.
	 */
	private void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {
		if (tunerInputInfos==null) {
			return ;
		}
		for (TunerInputInfo tunerInputInfo : tunerInputInfos) {
			int channel = tunerInputInfo.getChannel();
			if (channel==-1) {
				continue;
			}
			if(channel==0){
				tunerInputInfoPanes[0].setTunerInputInfo(tunerInputInfo);
			}else if (channel==1) {
				tunerInputInfoPanes[1].setTunerInputInfo(tunerInputInfo);
			}
		}
		
	}
	
	
	
}
