/*
 * Shows the RF output settings of two channels side by side and keeps them in step with a
 * DPM2008RfOutputInfoBean. Building the pane with a bean wires the four buttons and places each
 * RFOutputInfo from the bean's modulation outputs into the RFOutputInfoPane at its channel index,
 * registering this pane on each of those objects. When the bean's list changes, propertyChange
 * places the new objects. Status changes from an RFOutputInfo are forwarded to its view only while
 * that object is still in the bean's list. Apply and Refresh go to an RfOutputInfoHandle, and Save
 * and Load go to a new BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.RfOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.RfOutputInfoHandleIF;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

/**
 * Provides a pane displaying and modifying agent RF output Information.
 */
public class DPM2008RfOutInfoPane extends ModulationOutInfoPane {
	private static final long serialVersionUID = -2336949479342652840L;

	private DPM2008RfOutputInfoBean rfOutputInfoBean = null;

	private RfOutputInfoHandleIF rfOutputInfoHandleIF = null;

	private RFOutputInfoPane[] rfOutputInfoPanes;

	private void initListener() {
		this.rfOutputInfoHandleIF = new RfOutputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}

	/**
	 * Leaves the bean null and wires no buttons; main uses this form.
	 */
	public DPM2008RfOutInfoPane() {
	}

	/**
	 * Returns 1 before the views are built and 2 afterwards.
	 */
	public int getRFOutputInfoCount() {
		if (rfOutputInfoPanes == null)
			return 1;

		return rfOutputInfoPanes.length;
	}

	/**
	 * Once the views exist, channel must be 0 or 1.
	 */
	public RFOutputInfoPane getRFOutputInfoPaneBy(int channel) {
		if (rfOutputInfoPanes == null)
			return null;

		return rfOutputInfoPanes[channel];
	}

	/**
	 * Builds the central pane with the RF output parameters.
	 */
	protected JPanel buildCenterPane() {
		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.LINE_AXIS));
		// The array index equals the channel number; displayValue, setRfOutputInfos and
		// propertyChange index it directly.
		rfOutputInfoPanes = new RFOutputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			rfOutputInfoPanes[i] = new RFOutputInfoPane();
			jp.add(rfOutputInfoPanes[i]);

			if (i == 0) {
				JSeparator js = new JSeparator(SwingConstants.VERTICAL);
				jp.add(js);
			}
		}

		return jp;
	}

	/**
	 * The bean must be non-null, since setUI is called on it at once.
	 */
	public DPM2008RfOutInfoPane(
			DPM2008RfOutputInfoBean dpm2008RfOutputInfoBean) {
		this();

		this.rfOutputInfoBean = dpm2008RfOutputInfoBean;
		this.rfOutputInfoBean.setUI(this);

		initListener();

		displayValue();
	}

	/**
	 * Any exception in the loop is printed and ends it, so earlier channels may be updated while
	 * later ones are not.
	 */
	private void displayValue() {
		if (this.rfOutputInfoBean == null) {
			return;
		}

		try {
			this.rfOutputInfoBean.addPropertyChangeListener(this);

			Vector<ModulationOutputInfo> listTable = this.rfOutputInfoBean
					.getModulationOutputInfos();

			if (listTable == null) {
				return;
			}


			for (ModulationOutputInfo modulationOutputInfo : listTable) {
				if (modulationOutputInfo != null) {
				 
					RFOutputInfo rfOutputInfo = modulationOutputInfo
							.getRfOutputInfo();
					if (rfOutputInfo != null) {

						int channel = rfOutputInfo.getChannel();
						if (channel == -1) {
							continue;
						}

						// Removing every listener before adding this pane back keeps it registered
						// once, even when the same object is shown again; it also drops any other
						// listener on that object. An entry whose channel is neither 0 nor 1 is
						// not shown but still gets this pane as a listener.
						rfOutputInfo.removeAllPropertyChangeListener();
						if (channel == 0) {
							this.rfOutputInfoPanes[0]
									.setRFOutputInfo(rfOutputInfo);
						} else if (channel == 1) {
							this.rfOutputInfoPanes[1]
									.setRFOutputInfo(rfOutputInfo);
						}

						

						rfOutputInfo.addPropertyChangeListener(this);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Main method for testing.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("AgentPRfOutInfoPane");

		frame.getContentPane().add(new DPM2008RfOutInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == this.jbApply) {
			this.rfOutputInfoHandleIF.applyAction();
		} else if (source == this.jbRefresh) {
			this.rfOutputInfoHandleIF.refreshAction();
		} else if (source == this.jbLoad) {
			BackupMgr4Dpm2008 backupMgr = new BackupMgr4Dpm2008();
			backupMgr.loadFile(this, this.rfOutputInfoBean.getProducerIF());
		} else if (source == this.jbSave) {
			BackupMgr4Dpm2008 backupMgr = new BackupMgr4Dpm2008();
			backupMgr.saveFile(this, this.rfOutputInfoBean.getProducerIF());
		}
	}

	public DPM2008RfOutputInfoBean getRfOutputInfoBean() {
		return rfOutputInfoBean;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (source instanceof DPM2008RfOutputInfoBean) {
			if ("modulationOutputInfos".equals(propertyName)) {
				// Like displayValue, this path registers on the new RFOutputInfo objects, so their
				// status changes are forwarded.
				setRfOutputInfos((Vector<ModulationOutputInfo>) newValue);
			}
		} else if (source instanceof RFOutputInfo) {
			RFOutputInfo rfOutputInfo = (RFOutputInfo) source;
			
			int channel = rfOutputInfo.getChannel();
			if (channel == -1) {
				return;
			}

			// Events from RFOutputInfo objects no longer in the bean's list are dropped. For
			// example, after the list is replaced, an old channel-0 object that still fires
			// rfOutputStatus no longer updates the left view.
			if (!isCurrentRfOutputInfo(rfOutputInfo)) {
				return;
			}
			
			// Only rfOutputStatus is forwarded, and only to the view for the object's own channel.
			if ("rfOutputStatus".equals(propertyName)) {
				if (rfOutputInfo.getChannel() == 0) {
					this.rfOutputInfoPanes[0].firePropertyChange(evt);
				} else if (rfOutputInfo.getChannel() == 1) {
					this.rfOutputInfoPanes[1].firePropertyChange(evt);
				}
			}
		}
	}

	/**
	 * Places objects the same way as displayValue, but does not register on the bean or catch
	 * exceptions.
	 */
	private void setRfOutputInfos(Vector<ModulationOutputInfo> listTable) {
		if (listTable == null) {
			return;
		}

		for (ModulationOutputInfo modulationOutputInfo : listTable) {
			if (modulationOutputInfo == null) {
				continue;
			}

			RFOutputInfo rfOutputInfo = modulationOutputInfo
					.getRfOutputInfo();
			if (rfOutputInfo == null) {
				continue;
			}

			int channel = rfOutputInfo.getChannel();
			if (channel == -1) {
				continue;
			}

			 System.err.println("rf channel = " + channel);
			rfOutputInfo.removeAllPropertyChangeListener();
			if (channel == 0) {
				this.rfOutputInfoPanes[0].setRFOutputInfo(rfOutputInfo);
			} else if (channel == 1) {
				this.rfOutputInfoPanes[1].setRFOutputInfo(rfOutputInfo);
			}
			rfOutputInfo.addPropertyChangeListener(this);
		}

	}

	/**
	 * Compares references with ==, so an equal but different object counts as not current. A null
	 * bean or list gives false.
	 */
	private boolean isCurrentRfOutputInfo(RFOutputInfo rfOutputInfo) {
		if (this.rfOutputInfoBean == null) {
			return false;
		}
		Vector<ModulationOutputInfo> listTable = this.rfOutputInfoBean
				.getModulationOutputInfos();
		if (listTable == null) {
			return false;
		}
		for (ModulationOutputInfo modulationOutputInfo : listTable) {
			if (modulationOutputInfo != null
					&& modulationOutputInfo.getRfOutputInfo() == rfOutputInfo) {
				return true;
			}
		}
		return false;
	}

}
