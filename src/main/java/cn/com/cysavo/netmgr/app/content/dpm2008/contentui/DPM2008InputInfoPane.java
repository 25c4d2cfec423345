/*
 * Shows the input settings of two independent tuners as two side-by-side TunerInputInfoPane
 * instances, filled from a DPM2008InputInfoBean. A "tunerInputInfos" change on the bean is moved
 * onto the Swing event thread and then split by channel, so that channel 0 goes to the first
 * sub-pane and channel 1 to the second. Apply and Refresh go to an InputInfoHandle, and Load and
 * Save go to a BackupMgr4Dpm2008.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

/**
 * 解码器调谐器输入设置面板，
 * 面板由两个TunerInputInfoPane组成，即解码器有两块独立的调谐器
 */
public class DPM2008InputInfoPane extends PInputInfoPane {

	private DPM2008InputInfoBean inputInfoBean = null;
	private InputInfoHandle inputInfoHandle = null;

	
	/**
	 * Holds the two tuner sub-panes, with the index equal to the channel; it stays null until
	 * buildInputInfoPane runs.
	 */
	private TunerInputInfoPane[] tunerInputInfoPanes;

	/**
	 * The UI is built before displayValues runs, because displayValues writes into the sub-pane
	 * array.
	 */
	public DPM2008InputInfoPane(DPM2008InputInfoBean inputInfoBean) {
		this();
		this.inputInfoBean = inputInfoBean;
		this.buildUI();
		inputInfoBean.setUI(this);
		this.initListener();

		this.displayValues();
	}

	public DPM2008InputInfoPane() {
	}

	private void initListener() {
		this.inputInfoBean.addPropertyChangeListener(this);
		this.inputInfoHandle = new InputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}

	/**
	 * Returns at once when no bean is set, for example after the no-arg constructor.
	 */
	private void displayValues() {
		if (inputInfoBean == null) {
			return;
		}
		try {
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
					.getTunerInputInfos();
			this.displayTunerInputInfos(tunerInputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected JPanel buildInputInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.LINE_AXIS));
		// Two tuners are fixed here, and the separator is placed only between them.
		tunerInputInfoPanes = new TunerInputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			tunerInputInfoPanes[i] = new TunerInputInfoPane();

			pane.add(tunerInputInfoPanes[i]);
			if (i == 0) {
				JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
				pane.add(separator);
			}
		}
		return pane;
	}

	public static void main(String[] args) {

		// The PropertySet is created and discarded, so only its constructor's side effects matter.
		new PropertySet();

		JFrame frame = new JFrame("AgentPInputInfoPane");
		frame.getContentPane().add(new DPM2008InputInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();

		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();

		if (o == jbApply) {
			// The handle receives the fixed argument 0.
			this.inputInfoHandle.applyAction(0);
		} else if (o == jbRefresh) {
			this.inputInfoHandle.refreshAction();
		} else if (o == jbLoad) {
			// A new backup manager is created on each click and given this pane and the bean's
			// producer.
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.loadFile(this, inputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Dpm2008 mgr = new BackupMgr4Dpm2008();
			mgr.saveFile(this, inputInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();

		String propertyName = evt.getPropertyName();

		Object newValue = evt.getNewValue();
		// Only the bean's "tunerInputInfos" property is acted on; all other events are ignored.
		if (source instanceof DPM2008InputInfoBean) {
			if ("tunerInputInfos"
					.equals(propertyName)) {
				logger.info("tuner input property change");
				@SuppressWarnings("unchecked")
				Vector<TunerInputInfo> tunerInputInfos = (Vector<TunerInputInfo>) newValue;
				this.displayTunerInputInfos(tunerInputInfos);
			}
		}
	}

	public InputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}

	/**
	 * Returns 1 before the panes are built, otherwise 2.
	 */
	public int getTunerInputInfoCount() {
		if (tunerInputInfoPanes == null) {
			return 1;

		}
		return tunerInputInfoPanes.length;
	}

	/**
	 * Returns null before the panes are built; an index outside 0 to 1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public TunerInputInfoPane getTunerInputInfoPaneBy(int channel) {
		if (tunerInputInfoPanes == null) {
			return null;
		}
		return tunerInputInfoPanes[channel];
	}

	public DPM2008InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * Applies the update directly on the event thread, or otherwise queues this same method with
	 * invokeLater so the update runs there.
	 */
	private void displayTunerInputInfos(final Vector<TunerInputInfo> tunerInputInfos) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				
				this.setTunerInputInfos(tunerInputInfos);
				
			} else {
				Runnable runnable = new Runnable() {
					@Override
					public void run() {

						DPM2008InputInfoPane.this.displayTunerInputInfos(tunerInputInfos);

					}
				};

				SwingUtilities.invokeLater(runnable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null list does nothing, and entries with a channel other than 0 or 1, such as -1, are
	 * skipped.
	 */
	private void setTunerInputInfos(final Vector<TunerInputInfo> tunerInputInfos) {

		if (tunerInputInfos == null) {
			return;
		}
		for (TunerInputInfo tunerInputInfo : tunerInputInfos) {
			int channel = tunerInputInfo.getChannel();
			if (channel == -1) {
				continue;
			}

			if (channel == 0) {
				tunerInputInfoPanes[0].setTunerInputInfo(tunerInputInfo);
			} else if (channel == 1) {
				tunerInputInfoPanes[1].setTunerInputInfo(tunerInputInfo);
			}

		}
	}

	/**
	 * Returns the same handle as getInputInfoHandle.
	 */
	public InputInfoHandle getInputHandle() {
		return inputInfoHandle;
	}
}
