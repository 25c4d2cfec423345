/*
 * Swing pane for the two RF outputs of a DPM2008, keeping two RFOutputInfoPane sub-panes in step
 * with a DPM2008RfOutputInfoBean. The bean-taking constructor registers the pane as the bean's UI
 * and property listener, then fills the sub-panes from the bean. Later bean changes to
 * modulationOutputInfos are moved onto the event dispatch thread, and each RFOutputInfo goes to
 * the sub-pane whose index equals its channel. Status changes from an RFOutputInfo are forwarded
 * to that same sub-pane. Apply and Refresh go to RfOutputInfoHandle, and Save and Load go to
 * BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.DPM2008Parameter;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.RfOutputInfoHandle;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DPM2008RfOutInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = -2336949479342652840L;
	
	private DPM2008RfOutputInfoBean rfOutputInfoBean = null;
	private RfOutputInfoHandle rfOutputInfoHandle = null;
	
    /**
     * Indexed by RF channel: slot 0 is output A and slot 1 is output B. The array is created in
     * buildCenterPane.
     */
    private RFOutputInfoPane[] rfOutputInfoPanes;

	/**
	 * The order matters here. this() runs ModulationOutInfoPane(), whose buildUI creates
	 * rfOutputInfoPanes and the buttons before initListener and displayValue use them.
	 */
	public DPM2008RfOutInfoPane(DPM2008RfOutputInfoBean rfOutputInfoBean) {
		this();
		this.rfOutputInfoBean = rfOutputInfoBean;
		rfOutputInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Leaves rfOutputInfoBean and rfOutputInfoHandle null; main uses this form.
	 */
	public DPM2008RfOutInfoPane() {
	}

	/**
	 * Needs rfOutputInfoBean to be set first, because the bean is the first object registered
	 * with.
	 */
	private void initListener() {
		rfOutputInfoBean.addPropertyChangeListener(this);
		rfOutputInfoHandle = new RfOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}

	private void displayValue() {
		if (rfOutputInfoBean == null)
			return;
		// Exceptions are printed instead of thrown, so bad bean data does not abort construction.
		try {
			setModulationOutputInfos(rfOutputInfoBean.getModulationOutputInfos());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		// Builds two sub-panes side by side, with a vertical separator added only after the first.
		rfOutputInfoPanes = new RFOutputInfoPane[2];
		for (int i = 0; i < rfOutputInfoPanes.length; i++) {
			rfOutputInfoPanes[i] = new RFOutputInfoPane();
			pane.add(rfOutputInfoPanes[i]);
			if (i == 0) {
				JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
				pane.add(separator);
			}
		}
		return pane;
	}

    /**
     * Opens the pane in its own frame without a bean, so no values or bean listeners are set.
     */
    public static void main(String[] arg) {
    	JFrame frame = new JFrame("AgentPRfOutInfoPane");
    	frame.getContentPane().add(new DPM2008RfOutInfoPane());
    	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	frame.pack();
    	frame.setVisible(true);
    }
    
    @Override
    public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == jbApply) { 
		    rfOutputInfoHandle.applyAction(0);
		} else if (source == jbRefresh) {
			rfOutputInfoHandle.refreshAction();
		} else if ( source == jbLoad) {
        	// Each click creates a new BackupMgr4Dpm2008 and passes it this pane and the bean's
        	// producer.
        	BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
    		mgr.loadFile(this, rfOutputInfoBean.getProducer());
        } else if ( source == jbSave) {
        	BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
    		mgr.saveFile(this, rfOutputInfoBean.getProducer());
        } 
    }

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Two kinds of source arrive here. A bean "modulationOutputInfos" change redisplays the
		// whole list. An RFOutputInfo "rfOutputStatus" change with channel 0 or 1 is re-fired on
		// the sub-pane at that index.
		if (source instanceof DPM2008RfOutputInfoBean) {
			if ("modulationOutputInfos".equals(propertyName)) {
				@SuppressWarnings("unchecked")
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				displayModulationOutputInfos(modulationOutputInfos);
			}
		} else if (source instanceof RFOutputInfo) {
			RFOutputInfo rfOutputInfo = (RFOutputInfo) source;
			if (rfOutputInfo.getChannel() != -1 && "rfOutputStatus".equals(propertyName)) {
				if (rfOutputInfo.getChannel() == DPM2008Parameter.RF_FIRST_OUT_CHANNEL) {
					rfOutputInfoPanes[DPM2008Parameter.RF_FIRST_OUT_CHANNEL].firePropertyChange(evt);
				} else if (rfOutputInfo.getChannel() == DPM2008Parameter.RF_SECOND_OUT_CHANNEL) {
					rfOutputInfoPanes[DPM2008Parameter.RF_SECOND_OUT_CHANNEL].firePropertyChange(evt);
				}
			}
		}
	}
	
	public DPM2008RfOutputInfoBean getRfOutputInfoBean() {
		return this.rfOutputInfoBean;
	}
	
	public RfOutputInfoHandle getRfOutputInfoHandle() {
		return this.rfOutputInfoHandle;
	}

	/**
	 * Returns the sub-pane count, which is 2 once buildCenterPane has run and 1 before that.
	 */
	public int getRFOutputInfoCount() {
		if (this.rfOutputInfoPanes == null) {
			return 1;
		}
		return this.rfOutputInfoPanes.length;
	}
	
	public RFOutputInfoPane getRFOutputInfoPaneBy(int index) {
		if (this.rfOutputInfoPanes == null) {
			return null;
		}
		// index must be 0 or 1, otherwise the array access throws.
		return this.rfOutputInfoPanes[index];
	}
	
	private void displayModulationOutputInfos(
			final Vector<ModulationOutputInfo> modulationOutputInfos) {
		try {
			// Off the event dispatch thread the method posts itself through invokeLater, and the
			// rerun then takes the direct branch.
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputInfos(modulationOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
						@Override
						public void run() {
							displayModulationOutputInfos(modulationOutputInfos);
						}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setModulationOutputInfos(
			Vector<ModulationOutputInfo> modulationOutputInfos) {
		// A null list, null entries and entries without an RFOutputInfo are skipped.
		if (modulationOutputInfos == null) {
			return;
		}
		for (ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
			if (modulationOutputInfo == null) {
				continue;
			}
			RFOutputInfo rfOutputInfo = modulationOutputInfo.getRfOutputInfo();
			if (rfOutputInfo == null) {
				continue;
			}
			int channel = rfOutputInfo.getChannel();
			if (channel != -1) {
				// Clearing every listener before re-adding this pane means repeated updates with
				// the same RFOutputInfo leave this pane registered only once. An info with a
				// channel other than -1, 0 or 1 still gets the listener but updates no sub-pane.
				rfOutputInfo.removeAllPropertyChangeListener();
				if (channel == DPM2008Parameter.RF_FIRST_OUT_CHANNEL) {
					rfOutputInfoPanes[0].setRFOutputInfo(rfOutputInfo);
				} else if (channel == DPM2008Parameter.RF_SECOND_OUT_CHANNEL) {
					rfOutputInfoPanes[1].setRFOutputInfo(rfOutputInfo);
				}
				rfOutputInfo.addPropertyChangeListener(this);
			}		
		}
	}

	/**
	 * Returns the same handle as getRfOutputInfoHandle.
	 */
	public RfOutputInfoHandle getRFHandle() {
		return rfOutputInfoHandle;
	}
}
