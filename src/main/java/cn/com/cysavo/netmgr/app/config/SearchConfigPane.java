/*
 * A panel for editing search settings: an exclusive Subnet/Device radio pair, a fixed-size spacer
 * and a labelled IP address field stacked in a GridBagLayout. The getters read the widgets
 * directly, while the setters post their changes to the event thread with invokeLater. A getter
 * called right after a setter on the same thread can therefore still see the old value. The
 * no-argument constructor leaves the bean null, so getBean returns null until setBean is called.
 * SearchConfigBean.apply reads the selection through the two public mode codes.
 */
package cn.com.cysavo.netmgr.app.config;

import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.ui.CardEditionIF;
import cn.com.cysavo.ui.CardEditionModelIF;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class SearchConfigPane extends JPanel implements CardEditionIF {

	private PropertySet languageSet = PropertySet.getInstance();

	private JIpAddressField ipField = null;

	private SearchConfigBean searchBean = null;

	/**
	 * The ButtonGroup in buildSelectionPane makes these exclusive, and Subnet starts selected.
	 */
	private JRadioButton jrbSubnet, jrbDevice;

	/**
	 * Mode codes returned by getSelectItem and accepted by setSelectItem.
	 */
	public static int SUBNET_IS_SELECTED = 1;

	public static int DEVICE_IS_SELECTED = 2;

	public SearchConfigPane(SearchConfigBean bean) {
		searchBean = bean;
		initGUI();
	}

	public SearchConfigPane() {
		initGUI();
	}

	/**
	 * Reports device whenever Subnet is not selected.
	 */
	public int getSelectItem() {
		if (jrbSubnet.isSelected()) {
			return SUBNET_IS_SELECTED;
		} else {
			return DEVICE_IS_SELECTED;
		}
	}

	public String getIpAddr() {
		return ipField.getIpAddress();
	}

	/**
	 * Unknown codes fall back to Subnet, so setSelectItem(0) selects Subnet.
	 */
	public void setSelectItem(int selectItem) {

		final int item = selectItem;

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				if (item == SUBNET_IS_SELECTED) {
					jrbSubnet.setSelected(true);
				} else if (item == DEVICE_IS_SELECTED) {
					jrbDevice.setSelected(true);
				} else {
					jrbSubnet.setSelected(true);
				}
			}
		});

	}

	/**
	 * The field changes only when the event thread runs the posted task.
	 */
	public void setIpAddress(String ipAddress) {
		final String ipAddr = ipAddress;
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				ipField.setIpAddress(ipAddr);
			}
		});

	}

	private void initGUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// These insets are reused for every cell added with c.
		c.insets = new Insets(5, 5, 5, 5);// 分别标识内部组件与边界之间的距离

		JPanel selectionPane = buildSelectionPane();
		c.gridwidth = 1;// 横向宽度
		c.gridx = 0;
		c.gridy = 0;
		this.add(selectionPane, c);

		// Fills row 1 with a 150x80 spacer between the radio panel and the IP row.
		JPanel tempPane = new JPanel();
		tempPane.setLayout(new BorderLayout());
		JLabel tempLabel = new JLabel("   ");
		tempLabel.setPreferredSize(new Dimension(150, 80));
		tempPane.add(tempLabel, BorderLayout.CENTER);
		c.gridx = 0;
		c.gridy = 1;
		this.add(tempPane, c);

		JPanel ipInfoPane = buildIpInfoPane();
		// Rows 2 to 4 hold nothing, and GridBagLayout gives empty rows zero height, so this row
		// sits directly under the spacer.
		c.gridy = 5;
		this.add(ipInfoPane, c);

	}

	private JPanel buildSelectionPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Spacers at columns 0 and 3 pad the buttons. Column 2 is empty and so takes no width.
		JLabel temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(30, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(temp, c);

		jrbSubnet = new JRadioButton("Subnet");
		jrbSubnet.setPreferredSize(new Dimension(100, 20));
		jrbSubnet.setSelected(true);
		c.gridx = 1;
		pane.add(jrbSubnet, c);

		temp = new JLabel("   ");
		temp.setPreferredSize(new Dimension(50, 20));
		c.gridx = 3;
		pane.add(temp, c);

		jrbDevice = new JRadioButton("Device");
		jrbDevice.setPreferredSize(new Dimension(100, 20));
		c.gridx = 4;
		pane.add(jrbDevice, c);

		ButtonGroup group = new ButtonGroup();
		group.add(jrbSubnet);
		group.add(jrbDevice);

		// 为radio选择按钮添加边框
		Border border = BorderFactory.createLineBorder(Color.lightGray);
		pane.setBorder(BorderFactory.createTitledBorder(border));
		return pane;

	}

	private JPanel buildIpInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// The label text comes from PropertySet under the key "SearchIP".
		JLabel jlIpAddr = new JLabel(languageSet.getLanProperty("SearchIP"),
				JLabel.LEFT);
		jlIpAddr.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpAddr, c);
		ipField = new JIpAddressField();
		// The IP field spans two grid columns to the right of the label.
		c.gridwidth = 2;
		c.gridx = 1;
		pane.add(ipField, c);

		return pane;
	}

	@Override
	public CardEditionModelIF getBean() {
		return searchBean;
	}

	@Override
	public void setBean(CardEditionModelIF bean) {
		// Accepts only a SearchConfigBean; any other model throws ClassCastException.
		this.searchBean = (SearchConfigBean) bean;
	}

	/**
	 * Demo frame built with the no-argument constructor, so no bean is attached.
	 */
	public static void main(String[] args) {

		JFrame jf = new JFrame();
		jf.setSize(new Dimension(600, 400));
		jf.add(new SearchConfigPane());
		jf.setVisible(true);

	}

}
