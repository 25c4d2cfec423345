/*
 * Panel for the SMS card: a check box that turns the module on, a combo of serial ports listed by
 * SerialPortManager, and a bit-rate combo offering 9600 and 115200. Ports are listed before the
 * widgets are built; when a bean is given, its port, flag and bit rate are then written into the
 * widgets. Getters turn the selections back into ints for SmsConfigBean.apply, and setters select
 * matching items for SmsConfigBean.defaults.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.alarm.sms.SerialPortManager;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class SmsConfigPane extends JPanel implements CardEditionIF {

	private PropertySet languageSet = PropertySet.getInstance();

	private JComboBox portJCB;

	private JComboBox bitRateJCB;

	private JCheckBox jcb;

	private SmsConfigBean bean = null;

	/**
	 * Filled by countPort before build runs, since configPane iterates it and getPortJCB checks
	 * its length.
	 */
	private Object[] ports = null;

	public SmsConfigPane(SmsConfigBean bean) {

		this.bean = bean;

		countPort();
		build();

		setValue();
	}

	/**
	 * This constructor leaves bean null, so setValue is skipped.
	 */
	public SmsConfigPane() {
		countPort();
		build();

		if (this.bean != null)
			setValue();
	}

	private void countPort() {
		SerialPortManager.loadDriver();
		ports = SerialPortManager.getPortLists();
	}

	private void build() {

		JPanel main = new JPanel();

		main.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.fill = GridBagConstraints.HORIZONTAL;

		c.insets = new Insets(5, 5, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		// Rows 0, 2 (two rows tall) and 4; the empty panel in row 4 is a filler below the config
		// group.
		main.add(enableSmsFeaturePane(), c);

		c.gridx = 0;
		c.gridy = 2;
		c.gridheight = 2;
		main.add(configPane(), c);

		c.gridx = 0;
		c.gridy = 4;
		main.add(new JPanel(), c);

		this.setLayout(new BorderLayout());
		this.add(main, BorderLayout.CENTER);
	}

	private JPanel enableSmsFeaturePane() {

		JPanel pane = new JPanel();

		GridBagConstraints c = new GridBagConstraints();

		TitledBorder border = new TitledBorder(null, languageSet
				.getLanProperty("SMS Module"));

		pane.setBorder(border);

		jcb = new JCheckBox(languageSet.getLanProperty("Enable Sms Module"));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcb, c);

		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(300, 30));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(lb, c);

		return pane;
	}

	private JPanel configPane() {

		JPanel pane = new JPanel();

		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);

		TitledBorder border = new TitledBorder(null, languageSet
				.getLanProperty("SMS Config"));

		pane.setBorder(border);
		pane.setSize(new Dimension(100, 100));
		pane.setLayout(new GridBagLayout());

		JLabel portLB = new JLabel(languageSet.getLanProperty("Port"));

		portLB.setPreferredSize(new Dimension(80, 20));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(portLB, c);

		portJCB = new JComboBox();
		portJCB.setPreferredSize(new Dimension(100, 20));

		for (Object port : this.ports) {

			// Each port is added by its toString text, which getPortJCB later parses.
			portJCB.addItem(port.toString());

		}

		// an empty port list makes setSelectedIndex throw; show a placeholder instead
		try {

			portJCB.setSelectedIndex(0);

		} catch (IllegalArgumentException iae) {

			portJCB.addItem(languageSet.getLanProperty("No port"));
			portJCB.setSelectedIndex(0);

		}

		c.gridx = 1;
		pane.add(portJCB, c);

		JLabel lb = new JLabel("");
		lb.setPreferredSize(new Dimension(200, 30));
		c.gridx = 2;
		pane.add(lb, c);

		JLabel bitRateLB = new JLabel(languageSet.getLanProperty("BitRate"));
		bitRateLB.setPreferredSize(new Dimension(80, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(bitRateLB, c);

		bitRateJCB = new JComboBox();
		bitRateJCB.addItem("9600");

		// Rates are stored as strings: getBitRateJCB parses the selection and setBitRateJCB
		// selects by string, so any other rate leaves the selection unchanged.
		bitRateJCB.addItem("115200");
		bitRateJCB.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(bitRateJCB, c);

		return pane;
	}

	public int getBitRateJCB() {
		// Parses the selected text, e.g. "115200" gives 115200.
		return Integer.parseInt(this.bitRateJCB.getSelectedItem().toString());
	}

	public void setBitRateJCB(int bitrate) {
		this.bitRateJCB.setSelectedItem(new Integer(bitrate).toString());
	}

	// port items are named "COM<n>"
	public int getPortJCB() {
		// For example "COM3" gives 3. With no port listed the "No port" placeholder is selected,
		// and the bean keeps its port.
		if (this.ports.length == 0)
			return this.bean.getPort();
		return Integer.parseInt(this.portJCB.getSelectedItem().toString()
				.substring(3));
	}

	public void setPortJCB(int port) {
		// A port with no matching item leaves the selection unchanged, since the combo is not
		// editable.
		this.portJCB.setSelectedItem("COM" + port);
	}

	/**
	 * 1 checks and 0 unchecks the box; any other value leaves it as it was.
	 */
	public void setEnableModule(int enableModule) {
		if (enableModule == 1)
			jcb.setSelected(true);
		else if (enableModule == 0)
			jcb.setSelected(false);
	}

	/**
	 * Needs a non-null bean and runs after build, so the combos and check box already exist.
	 */
	private void setValue() {

		this.setPortJCB(this.bean.getPort());

		this.setEnableModule(this.bean.getEnableModule());

		this.setBitRateJCB(this.bean.getBitRate());

	}

	public int getEnableModule() {
		if (jcb.isSelected())
			return 1;

		else
			return 0;
	}

	@Override
	public SmsConfigBean getBean() {
		return this.bean;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// The cast throws ClassCastException for a model that is not an SmsConfigBean.
		this.bean = (SmsConfigBean) bean;
	}
}
