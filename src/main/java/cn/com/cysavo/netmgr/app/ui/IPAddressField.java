/*
 * Edits an IPv4 address inside a text-field-shaped container. Four NumberFields, all built with
 * the same arguments (3, 0, 0.0, 255.0), are laid out with dot labels in a nine-cell grid.
 * initUIModel must run before initUI, because initUI hands the shared IPFieldUIModel and arrow-key
 * listener to every octet field. Each octet also gets its own IPFieldUIModel property listener
 * that knows its previous and next neighbour. setIpAddress then fills in the fields.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.listener.IPFieldUIModel;
import cn.com.cysavo.netmgr.app.listener.LeftRightKeyListener;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * IP Address 元素
 * 
 */
public class IPAddressField extends JTextField {

	private static final long serialVersionUID = -5057945320197108690L;

	NumberField ip1;

	NumberField ip2;

	NumberField ip3;

	NumberField ip4;

	IPFieldUIModel ipFieldUiModel;

	LeftRightKeyListener leftRightKeyListener;

	public IPAddressField() {
		// By default the four fields show 0, 0, 0 and 0.
		this("0.0.0.0");
	}

	public IPAddressField(String strIpAddress) {
		super();
		initUIModel();
		initUI();
		setIpAddress(strIpAddress);
		System.out.println("lol");
	}

	public void initUIModel() {
		this.ipFieldUiModel = new IPFieldUIModel();
		this.leftRightKeyListener = new LeftRightKeyListener();
	}

	public void initUI() {
		this.ip1 = new NumberField(3, 0, 0.0, 255.0);
		this.ip2 = new NumberField(3, 0, 0.0, 255.0);
		this.ip3 = new NumberField(3, 0, 0.0, 255.0);
		this.ip4 = new NumberField(3, 0, 0.0, 255.0);

		this.ip1.setIpFieldUIModel(this.ipFieldUiModel);
		this.ip2.setIpFieldUIModel(this.ipFieldUiModel);
		this.ip3.setIpFieldUIModel(this.ipFieldUiModel);
		this.ip4.setIpFieldUIModel(this.ipFieldUiModel);

		this.ip1.addKeyListener(leftRightKeyListener);
		this.ip2.addKeyListener(leftRightKeyListener);
		this.ip3.addKeyListener(leftRightKeyListener);
		this.ip4.addKeyListener(leftRightKeyListener);

		// Listeners receive the (previous, next) pair, with null at the ends, chaining ip1 to ip4
		// in order.
		ip1.addPropertyChangeListener(new IPFieldUIModel(null, ip2));
		ip2.addPropertyChangeListener(new IPFieldUIModel(ip1, ip3));
		ip3.addPropertyChangeListener(new IPFieldUIModel(ip2, ip4));
		ip4.addPropertyChangeListener(new IPFieldUIModel(ip3, null));

		this.ipFieldUiModel.setNumberField(ip1);
		this.ipFieldUiModel.setNumberField(ip2);
		this.ipFieldUiModel.setNumberField(ip3);
		this.ipFieldUiModel.setNumberField(ip4);

		this.setPreferredSize(new Dimension(250, 25));
		// The nine cells are a leading blank, four octets, three dots and a trailing blank;
		// GridLayout makes them equal width across the 250-pixel preferred width.
		this.setLayout(new GridLayout(1, 9, 0, 0));
		this.ip1.setBorder(null);
		this.ip2.setBorder(null);
		this.ip3.setBorder(null);
		this.ip4.setBorder(null);
		this.add(createDot(""));
		this.add(ip1);
		this.add(createDot("."));
		this.add(ip2);
		this.add(createDot("."));
		this.add(ip3);
		this.add(createDot("."));
		this.add(ip4);
		this.add(createDot(""));
		// The outer field takes no focus, so keyboard focus lands only on the octet fields.
		this.setFocusable(false);
	}

	private JLabel createDot(String dot) {
		JLabel lb = new JLabel(dot);
		lb.setOpaque(false);
		return lb;
	}

	public void setIpAddress(String strIpAddress) {
		if (strIpAddress != null && strIpAddress.equals("")) {
			this.ip1.setText("");
			this.ip2.setText("");
			this.ip3.setText("");
			this.ip4.setText("");
		} else {
			if (strIpAddress == null || strIpAddress.indexOf(".") == -1
					|| strIpAddress.split("\\.").length != 4) {
				throw new UnsupportedOperationException("Invalid IP Address:"
						+ strIpAddress);
			} else {
				String[] strIp = strIpAddress.split("\\.");
				this.ip1.setText(strIp[0]);
				this.ip2.setText(strIp[1]);
				this.ip3.setText(strIp[2]);
				this.ip4.setText(strIp[3]);
			}
		}

	}
}
