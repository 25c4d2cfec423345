/*
 * Shows two QAM output channels side by side, each in a DTM2008ModulationQamOutPane, filled from
 * the ModulationOutputInfo list held by a DTM2008ModulationOutInfoBean. The bean constructor links
 * bean and pane, registers the pane as listener on the bean and on each channel record, then fills
 * the subpanes. Property events are routed by source: a new list from the bean rebinds both
 * subpanes, while status changes from a QamOutputInfo update the subpane picked by its channel
 * number. Apply and Refresh go to a QamOutputInfoHandle; Load and Save go to the BackupMgr4Dtm2008
 * singleton.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.backup.BackupMgr4Dtm2008;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener.QamOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.QamOutputInfoHandleIF;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

public class DTM2008ModulationOutInfoPane extends ModulationOutInfoPane {

	private DTM2008ModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Overwritten on every loop pass in displayValues and setQamOutputInfos, so it ends up holding
	 * the QAM info of the last record seen.
	 */
	private QamOutputInfo qamOutputInfo;
	private QamOutputInfoHandleIF qamOutputInfoHandleIF = null;
	/**
	 * Always two elements, created in buildCenterPane; the index equals the channel number, 0 for
	 * channel A and 1 for channel B.
	 */
	private DTM2008ModulationQamOutPane[] qamOutPane;
	private JSeparator jsQam;

	public DTM2008ModulationOutInfoPane(DTM2008ModulationOutInfoBean modulationOutInfoBean) {
		// The bean field is still null while this() runs; it is assigned only afterwards.
		this();
		this.modulationOutInfoBean = modulationOutInfoBean;
		modulationOutInfoBean.setUI(this);
		// initListener needs the bean assigned above, and displayValues needs qamOutPane, which
		// exists only after buildCenterPane has run.
		initListener();
		displayValues();
	}

	public DTM2008ModulationOutInfoPane() {
		super();
	}

	private void initListener() {
		// Apply and Refresh clicks are forwarded to this handle by actionPerformed.
		qamOutputInfoHandleIF = new QamOutputInfoHandle(this);
		modulationOutInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	private void displayValues() {
		// Reached when the no-argument constructor was used, since it leaves the bean null.
		if (modulationOutInfoBean == null) {
			return;
		}
		try {
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			for (ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
				modulationOutputInfo.addPropertyChangeListener(this);
				qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				qamOutputInfo.addPropertyChangeListener(this);
				// Records are matched by channel number, so a record with channel 2 gets listeners
				// attached but is shown in neither subpane.
				if (modulationOutputInfo.getChannel() == 0) {
					qamOutPane[0].setQamOutputInfo(qamOutputInfo);
					qamOutPane[0].getChannelPane().setChannelName("channel A");
				} else if (modulationOutputInfo.getChannel() == 1) {
					qamOutPane[1].setQamOutputInfo(qamOutputInfo);
					qamOutPane[1].getChannelPane().setChannelName("channel B");
				}
			}
		} catch (Exception e) {
			// Any exception, such as a null list, is printed and the remaining records are
			// skipped.
			e.printStackTrace();
		}
	}

	protected void buildUI() {
		setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		centerPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(centerPane, BorderLayout.CENTER);

		JPanel buttonPane = buildButtonPane();
		add(buttonPane, BorderLayout.SOUTH);
	}

	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = c.BOTH;

		// channel A：
		qamOutPane = new DTM2008ModulationQamOutPane[2];
		for (int i = 0; i < qamOutPane.length; i++) {
			qamOutPane[i] = new DTM2008ModulationQamOutPane();
		}

		// Grid layout is one row: column 0 channel A, column 1 the vertical separator, column 2
		// channel B.
		JPanel leftPane = qamOutPane[0];
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 1;
		pane.add(leftPane, c);
		// channel B
		jsQam = new JSeparator(SwingConstants.VERTICAL);
		c.gridx = 1;
		c.gridy = 1;
		c.gridwidth = 1;
		pane.add(jsQam, c);
		JPanel rightPane = qamOutPane[1];
		c.gridx = 2;
		c.gridy = 1;
		c.gridwidth = 1;
		pane.add(rightPane, c);
		return pane;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o instanceof DTM2008ModulationOutInfoBean) {
			// The cast happens before the property name is checked; the value is only used for the
			// "modulationOutputInfos" property.
			Vector<ModulationOutputInfo> modulationOutputInfos =  (Vector<ModulationOutputInfo>) newValue;
			if (propertyName.equals("modulationOutputInfos")) {
				setQamOutputInfos(((DTM2008ModulationOutInfoBean) o).getModulationOutputInfos());
				for (ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
					modulationOutputInfo.addPropertyChangeListener(this);
					modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(this);
				}
				// Binding here is by list position, not by getChannel, so the list must hold at
				// least two entries; with one, get(1) throws.
				QamOutputInfo qamOutputInfo1 = modulationOutputInfos.get(0)
						.getQamOutputInfo();
				QamOutputInfo qamOutputInfo2 = modulationOutputInfos.get(1)
						.getQamOutputInfo();
				qamOutPane[0].setQamOutputInfo(qamOutputInfo1);
				qamOutPane[1].setQamOutputInfo(qamOutputInfo2);
			}
		} else if (o instanceof QamOutputInfo) {
			QamOutputInfo qamOutputInfo = (QamOutputInfo) o;
			int channel = qamOutputInfo.getChannel();
			// The channel number indexes qamOutPane directly, so only 0 and 1 are accepted; both
			// status properties must carry Integer values for the casts below.
			if (channel == 0 || channel ==1 ) {
				if (propertyName.equals("qamStartupStatus")) {
					qamOutPane[channel].setCOutStartupStatus((Integer) newValue);
				} else if (propertyName.equals("qamTransducerStatus")) {
					qamOutPane[channel].setCOutTransducerStatus((Integer) newValue);
				}
			}
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		if (o == jbApply) {
			qamOutputInfoHandleIF.applyAction();
		} else if (o == jbRefresh) {
			qamOutputInfoHandleIF.refreshAction();
		} else if (o == jbLoad) {

			// Load and Save both pass this pane and the bean's producer interface to the backup
			// manager.
			BackupMgr4Dtm2008.getInstance().loadFile(this, modulationOutInfoBean.getProducerIF());

		} else if (o == jbSave) {

			BackupMgr4Dtm2008.getInstance().saveFile(this, modulationOutInfoBean.getProducerIF());
		}
	}

	public void setQamOutputInfos(Vector<ModulationOutputInfo> modulationOutputInfos) {
		// With an empty vector the field keeps its previous value.
		for (int i = 0; i < modulationOutputInfos.size(); i++) {
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(i);
			qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		}
	}

	public DTM2008ModulationQamOutPane[] getQamPane() {
		return qamOutPane;
	}

	public DTM2008ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}
}
