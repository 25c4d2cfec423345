/*
 * Shows CI output settings for two channels side by side, fed from a DPM2008CiOutputInfoBean. The
 * bean constructor runs initModel and buildUI, registers this pane on the bean as UI and listener,
 * then shows the bean's current list. Later ciOutputInfos changes redraw the panes via
 * displayCiOutputInfos, which hops onto the Swing event thread before setCiOutputInfos routes
 * entries by channel. Apply and refresh go to a CiOutputInfoHandle; load and save go to a new
 * BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.CiOutputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DPM2008CiOutInfoPane extends PCiOutputInfoPane {
	private DPM2008CiOutputInfoBean ciOutputInfoBean = null;
	private CiOutputInfoHandle ciOutputInfoHandle = null;
	
	/**
	 * Created in buildCIOutInfoPane with index equal to channel number; null until then.
	 */
	private CiOutputInfoPane[] ciOutputInfoPanes;
	
	
	/**
	 * The bean is stored before any step that reads it, and displayValues runs last, once
	 * listeners are registered.
	 */
	public DPM2008CiOutInfoPane(DPM2008CiOutputInfoBean ciOutputInfoBean) {
		this();
		this.ciOutputInfoBean = ciOutputInfoBean ;
		initModel();
		buildUI();
		ciOutputInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	public DPM2008CiOutInfoPane() {
		
	}
	private void initListener(){
		ciOutputInfoBean.addPropertyChangeListener(this);
		ciOutputInfoHandle= new CiOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}
	/**
	 * Returns early when no bean is attached; exceptions are printed and swallowed.
	 */
	private void displayValues(){
		if (ciOutputInfoBean == null) {
			return ;
		}
		try {
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			displayCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Returns 1 before the panes exist and 2 afterwards.
	 */
	public int getCiOutputInfoCount() {
		if(ciOutputInfoPanes == null)
			return  1;
		return ciOutputInfoPanes.length;
	}
	/**
	 * Once the panes exist, an index other than 0 or 1 throws ArrayIndexOutOfBoundsException.
	 */
	public CiOutputInfoPane getCiOutputInfoPaneBy(int index) {
		if(ciOutputInfoPanes == null)
			return null;
		return ciOutputInfoPanes[index];
	}
	protected void initModel() {

		
	}
	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane#buildCIOutInfoPane()
	 */
	protected JPanel buildCIOutInfoPane() {
		// Builds pane, vertical separator, pane, laid out left to right.
		JPanel buildCIOutInfoPane = new JPanel();
		buildCIOutInfoPane.setLayout(new BoxLayout(buildCIOutInfoPane, BoxLayout.LINE_AXIS));
		ciOutputInfoPanes = new CiOutputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			ciOutputInfoPanes[i] = new CiOutputInfoPane();
			buildCIOutInfoPane.add(ciOutputInfoPanes[i]);
			if (i == 0) {
				JSeparator js = new JSeparator(SwingConstants.VERTICAL);
				buildCIOutInfoPane.add(js);  

			}
		}          
		return buildCIOutInfoPane;
	}

	/**
	 * The no-argument constructor attaches no bean or listeners.
	 */
	public static void main(String[] args) {
		JFrame jf = new JFrame("DPM2008CiOutInfoPane");
		jf.getContentPane().add(new DPM2008CiOutInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);
	}
	/**
	 * Event sources are compared by identity with the four buttons; any other source is ignored.
	 * Load and save each create a fresh BackupMgr4Dpm2008 and pass this pane with the bean's
	 * producer.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			ciOutputInfoHandle.applyAction(0);
		} else if (o == jbRefresh) {
			ciOutputInfoHandle.refreshAction();
		}else if (o == jbLoad) {
			BackupMgr4Dpm2008 backupMgr4Dpm2008 = new BackupMgr4Dpm2008();
			backupMgr4Dpm2008.loadFile(this,ciOutputInfoBean.getProducer());
		} else if (o==jbSave) {
			BackupMgr4Dpm2008 backupMgr4Dpm2008 = new BackupMgr4Dpm2008();
			backupMgr4Dpm2008.saveFile(this,ciOutputInfoBean.getProducer());
		}
		
	}
	/**
	 * Handles only ciOutputInfos events from a DPM2008CiOutputInfoBean; the new value is cast
	 * unchecked, and null ends in setCiOutputInfos returning.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof DPM2008CiOutputInfoBean && "ciOutputInfos".equals(propertyName) ) {
			logger.info("ci property change");
			Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>) newValue;
			displayCiOutputInfos(ciOutputInfos);
		}
				
	}
	public DPM2008CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}
	public CiOutputInfoHandle getCiOutputInfoHandle() {
		return ciOutputInfoHandle;
	}
	/**
	 * Off the event thread, a Runnable re-enters this method on the event thread, so the panes are
	 * updated only there.
	 */
	private void displayCiOutputInfos(final Vector<CiOutputInfo> ciOutputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCiOutputInfos(ciOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {
						displayCiOutputInfos(ciOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Skips channel -1 and ignores channels other than 0 and 1; a later entry with the same
	 * channel overwrites an earlier one. For channels [0, 1, 0], pane 0 ends with the third entry.
	 * Each sub-pane also gets this pane. Needs the panes to be built.
	 */
	private void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		if (ciOutputInfos==null) {
			return ;
		}
		for (CiOutputInfo ciOutputInfo : ciOutputInfos) {
			int channel = ciOutputInfo.getChannel();
			if (channel==-1) {
				continue;
			}
			if(channel==0){
				ciOutputInfoPanes[0].setCiOutputInfo(this, ciOutputInfo);
			}else if (channel==1) {
				ciOutputInfoPanes[1].setCiOutputInfo(this, ciOutputInfo);
			}
		}
		
	}

	/**
	 * Returns the same handler as getCiOutputInfoHandle.
	 */
	public CiOutputInfoHandle getCIHandle() {
		return ciOutputInfoHandle;
	}
}
