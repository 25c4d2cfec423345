/*
 * Places the CI output views of channel A and channel B side by side and keeps them in step with a
 * DTM2008CiOutputInfoBean. The bean constructor builds the UI, hands itself to the bean with
 * setUI, subscribes to the bean's property changes and then shows the bean's current infos. Later
 * "ciOutputInfos" events redraw the views. Apply and Refresh go to a CiOutInfoHandle, and Load and
 * Save go to the BackupMgr4Dtm2008 singleton with the bean's producer. View updates run on the
 * Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PCiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.CiOutInfoHandle;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class DTM2008CiOutputInfoPane extends PCiOutputInfoPane {

	private static final long serialVersionUID = 1L;

	private CiOutInfoHandle ciOutInfoHandle = null;

	private DTM2008CiOutputInfoBean ciOutputInfoBean = null;

	private CiOutputInfoPane[] ciOutputInfoPane;

	/**
	 * The bean must be assigned before initListener and displayValues, which both dereference it.
	 * buildUI runs before displayValues because displayValues writes into the child panes that
	 * buildUI creates.
	 */
	public DTM2008CiOutputInfoPane(DTM2008CiOutputInfoBean ciOutputInfoBean) {
		this();
		this.ciOutputInfoBean = ciOutputInfoBean;
		buildUI();
		this.ciOutputInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Sets no bean; main uses it, and displayValues returns early when the bean is null.
	 */
	public DTM2008CiOutputInfoPane() {
		super();
	}

	private void initListener() {
		ciOutputInfoBean.addPropertyChangeListener(this);
		this.ciOutInfoHandle = new CiOutInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		if (this.ciOutputInfoBean == null) {
			return;
		}
		try {
			Vector<CiOutputInfo> ciOutputInfos = this.ciOutputInfoBean
					.getCiOutputInfos();
			displayCiOutputInfos(ciOutputInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	protected void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel panel = buildCIInfoPane();
		JPanel buttonPane = buildButtonPane();

		this.add(panel, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCIInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));

		// There are exactly two child panes, indexed by channel 0 and 1; setCiOutputInfos and
		// getCiOutputInfoPane rely on this indexing.
		ciOutputInfoPane = new CiOutputInfoPane[2];

		for (int i = 0; i < 2; ++i) {
			ciOutputInfoPane[i] = new CiOutputInfoPane();
			if (i == 0) {
				ciOutputInfoPane[i].setChannelName(languageSet
						.getLanProperty("Channel")
						+ " A");
			} else if (i == 1) {
				ciOutputInfoPane[i].setChannelName(languageSet
						.getLanProperty("Channel")
						+ " B");
			}
		}

		pane.add(ciOutputInfoPane[0]);
		pane.add(new JSeparator(SwingConstants.VERTICAL));
		pane.add(ciOutputInfoPane[1]);

		return pane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new DTM2008CiOutputInfoPane());
		frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			ciOutInfoHandle.applyCiInfo(1);
		} else if (o == jbRefresh) {
			ciOutInfoHandle.refreshCiInfo();
		} else if (o == jbLoad) {
			// Load and Save read the producer from the bean, so they work only on a pane built
			// with the bean constructor.
			BackupMgr4Dtm2008.getInstance().loadFile(this,
					ciOutputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Dtm2008.getInstance().saveFile(this,
					ciOutputInfoBean.getProducer());
		}
	}

	/*
	 * event from DTM2008CiOutputInfoBean
	 * 
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent arg0) {

		Object o = arg0.getSource();
		String propertyName = arg0.getPropertyName();
		Object newValue = arg0.getNewValue();

		// Only the ciOutputInfos property from this bean type is handled. The new value is cast
		// unchecked to a Vector of CiOutputInfo, so the bean must fire it with that type.
		if (o instanceof DTM2008CiOutputInfoBean) {
			if ("ciOutputInfos".equals(propertyName)) {
				Vector<CiOutputInfo> ciOutputInfos = (Vector<CiOutputInfo>) newValue;
				displayCiOutputInfos(ciOutputInfos);
			}
		}
	}

	private void displayCiOutputInfos(final Vector<CiOutputInfo> ciOutputInfos) {
		try {
			// Off the event thread, the same call is queued with invokeLater and re-enters this
			// method on the event thread, where the first branch applies it. Exceptions are only
			// printed, so a failed update is not reported to the caller.
			if (SwingUtilities.isEventDispatchThread()) {
				setCiOutputInfos(ciOutputInfos);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCiOutputInfos(ciOutputInfos);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void setCiOutputInfos(Vector<CiOutputInfo> ciOutputInfos) {
		// Infos are routed by channel: 0 goes to the A view, 1 to the B view, and any other
		// channel is ignored. This pane is passed along so each view can reach the bean.
		for (CiOutputInfo ciOutputInfo : ciOutputInfos) {
			if (ciOutputInfo.getChannel() == 0) {
				ciOutputInfoPane[0].setCiOutputInfo(ciOutputInfo, this);
			} else if (ciOutputInfo.getChannel() == 1) {
				ciOutputInfoPane[1].setCiOutputInfo(ciOutputInfo, this);
			}
		}
	}

	public CiOutInfoHandle getCiOutInfoHandle() {
		return ciOutInfoHandle;
	}

	public DTM2008CiOutputInfoBean getCiOutputInfoBean() {
		return this.ciOutputInfoBean;
	}
	
	/**
	 * Only 0 and 1 are valid; any other value throws ArrayIndexOutOfBoundsException.
	 */
	public CiOutputInfoPane getCiOutputInfoPane(int channel){
		return this.ciOutputInfoPane[channel];
	}
}
