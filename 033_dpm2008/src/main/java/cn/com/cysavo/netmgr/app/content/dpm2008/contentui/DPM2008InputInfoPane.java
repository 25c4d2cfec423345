/*
 * Shows the tuner input settings of two channels side by side and routes the panel's buttons to
 * handlers. Built with a DPM2008InputInfoBean, the pane wires Apply, Refresh, Save and Load and
 * fills two TunerInputInfoPane views from the bean's tuner list. Later changes to that list arrive
 * through propertyChange and use the same channel mapping. Apply and Refresh go to an
 * InputInfoHandle, while Save and Load go to a new BackupMgr4Dpm2008 given the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.backup.BackupMgr4Dpm2008;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class DPM2008InputInfoPane extends PInputInfoPane {
	private DPM2008InputInfoBean inputInfoBean = null;

	private InputInfoHandleIF inputInfoHandleIF = null;

	private TunerInputInfoPane[] tunerInputInfoPanes;

	public DPM2008InputInfoPane(DPM2008InputInfoBean inputInfoBean) {
		this();

		// The bean must be non-null, since setUI is called on it at once.
		this.inputInfoBean = inputInfoBean;
		this.inputInfoBean.setUI(this);

		initListener();

		displayValues(inputInfoBean);
	}

	/**
	 * Leaves the bean and handler null and adds no button listeners, so the buttons do nothing;
	 * main uses this form.
	 */
	public DPM2008InputInfoPane() {

	}

	private void initListener() {
		this.inputInfoHandleIF = new InputInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);

		jbSave.addActionListener(this);
		jbLoad.addActionListener(this);
	}

	/**
	 * Registers this pane on the bean, then hands each tuner entry to the view at its channel
	 * index. Channel 0 goes to the left view and 1 to the right; -1 and any other value are
	 * ignored. If two entries share a channel, the later one wins. Relies on tunerInputInfoPanes
	 * already being built.
	 */
	public void displayValues(DPM2008InputInfoBean inputInfoBean) {
		if (inputInfoBean == null)
			return;

		inputInfoBean.addPropertyChangeListener(this);

		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();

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
	 * Builds the input parameters pane.
	 */
	@Override
	protected JPanel buildInputInfoPane() {
		JPanel jp = new JPanel();
		jp.setLayout(new BoxLayout(jp, BoxLayout.LINE_AXIS));
		// The array index equals the channel number, which displayValues and setTunerInputInfos
		// rely on. The separator is added only after the first view, so it sits between the two.
		tunerInputInfoPanes = new TunerInputInfoPane[2];
		for (int i = 0; i < 2; i++) {
			tunerInputInfoPanes[i] = new TunerInputInfoPane();
			jp.add(tunerInputInfoPanes[i]);

			if (i == 0) {
				JSeparator js = new JSeparator(SwingConstants.VERTICAL);
				jp.add(js);
			}
		}

		return jp;
	}

	/**
	 * Main method for testing.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame("AgentPInputInfoPane");

		frame.getContentPane().add(new DPM2008InputInfoPane());

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if (source == this.jbApply) {
			inputInfoHandleIF.applyAction();
		} else if (source == this.jbRefresh) {
			inputInfoHandleIF.refreshAction();
		} else if (source == this.jbLoad) {
			BackupMgr4Dpm2008 backupMgr = new BackupMgr4Dpm2008();
			backupMgr.loadFile(this, this.inputInfoBean.getProducerIF());
		} else if (source == this.jbSave) {
			BackupMgr4Dpm2008 backupMgr = new BackupMgr4Dpm2008();
			backupMgr.saveFile(this, this.inputInfoBean.getProducerIF());
		}
	}

	/**
	 * Returns 1 before the views are built and 2 afterwards.
	 */
	public int getTunerInputInfoCount() {
		if (tunerInputInfoPanes == null)
			return 1;

		return tunerInputInfoPanes.length;
	}

	/**
	 * Once the views exist, channel must be 0 or 1; other values throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public TunerInputInfoPane getTunerInputInfoPaneBy(int channel) {
		if (tunerInputInfoPanes == null)
			return null;

		return tunerInputInfoPanes[channel];
	}

	/**
	 * Swaps the reference only: it does not call setUI, register for changes or redraw the views.
	 */
	public void setInputInfoBean(DPM2008InputInfoBean agentPInputInfoBean) {
		this.inputInfoBean = agentPInputInfoBean;
	}

	@Override
	public DPM2008InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * Uses the same channel mapping as displayValues but does not register on the bean; a null
	 * list leaves the views unchanged.
	 */
	public void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {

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

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		if (source instanceof DPM2008InputInfoBean) {
			if ("tunerInputInfos".equals(propertyName)) {
				logger.info("tuner input property change");
				setTunerInputInfos((Vector<TunerInputInfo>) newValue);
			}
		}

	}
}
