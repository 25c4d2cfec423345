/*
 * Modal dialog for entering one service mapping: service ID, visible flag and logical channel
 * number. Given a DataTransferBean that already holds a mapping, it prefills the fields from it.
 * On OK it builds a new ServiceMapping from the fields and stores it in the bean, while Cancel or
 * a parse failure stores null there, so the bean is how the caller learns the result. Range checks
 * run in the inner verifier as each number field is verified, and isRight reads the flags they
 * set.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.mux802.content.LCDVerifier;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.DataTransferBean;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class ServiceMappingViewPane extends JDialog {

	private static String SERVICE_ID = "Service ID";

	private static String VISIBLE_FLAG = "Visible Flag";

	private static String LOGIC_CHANNEL_NUMBER = "Logic Channel Number";
	
	private JLabel serviceIdLabel;

	private JLabel visibleFlagLabel;

	private JLabel logicChannelNumLabel;
	
	private NumberField serviceIdField;

	private NumberField logicChannelNumField;
	
	private JComboBox visibleFlagField;
	
	private JButton okButton ;
	
	private JButton cancelButton;
	
	private DataTransferBean bean;

	private GridBagConstraints c;
	
	private LCDVerifier verifier = new ServiceVerifier();
	
	/**
	 * Lets the anonymous button listeners name this dialog as the parent of the error message.
	 */
	private ServiceMappingViewPane instance = this;
	
	public ServiceMappingViewPane() {
		// createAndShowGUI calls showSelectedRowService, which skips prefilling while this
		// constructor leaves bean null.
		createAndShowGUI();
	}

	public ServiceMappingViewPane(JDialog owner, DataTransferBean bean) {
		super(owner);
		this.bean = bean;
		if (owner != null) {
			// Positioned before createAndShowGUI, because that call shows the modal dialog and
			// blocks until it closes.
			setLocation(owner);			
		}
		createAndShowGUI();		
	}
	private void setLocation(JDialog owner) {
		Point p = owner.getLocation();
		Dimension od = owner.getPreferredSize();
		// Uses the owner's preferred size to place the dialog's corner 100 left of and 50 above
		// the owner's centre; e.g. an owner at (100, 100) with preferred size 400 by 300 gives
		// (200, 200).
		setLocation(p.x + od.width / 2 - 100, p.y + od.height / 2  - 50);
	}
	
	private void createAndShowGUI() {
		Container container = this.getContentPane();
		c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 0, 0, 0);

		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());

		serviceIdLabel = new JLabel(SERVICE_ID, JLabel.LEFT);
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(serviceIdLabel, c);

		visibleFlagLabel = new JLabel(VISIBLE_FLAG, JLabel.LEFT);
		c.gridy = 1;
		centerPane.add(visibleFlagLabel, c);

		logicChannelNumLabel = new JLabel(LOGIC_CHANNEL_NUMBER, JLabel.LEFT);
		c.gridy = 2;
		centerPane.add(logicChannelNumLabel, c);

		serviceIdField = new NumberField(5);
		// Both number fields start flagged as invalid, so OK is refused until they pass the
		// verifier or are prefilled from an existing mapping.
		serviceIdField.setRight(false);
		serviceIdField.setToolTipText("0 - 65535");
		serviceIdField.setHorizontalAlignment(JLabel.LEFT);
		serviceIdField.setColumns(10);
		serviceIdField.setInputVerifier(verifier);
		serviceIdField.addFocusListener(verifier);
		serviceIdField.requestFocus();
		c.gridx = 2;
		c.gridy = 0;
		centerPane.add(serviceIdField, c);

		visibleFlagField = new JComboBox();
		visibleFlagField.setPreferredSize(new Dimension(114, 25));
		// The items are the Integers 1 and 0; createServiceMapping reads the selection back
		// through toString.
		visibleFlagField.addItem(1);
		visibleFlagField.addItem(0);
		c.gridy = 1;
		centerPane.add(visibleFlagField, c);

		logicChannelNumField = new NumberField(4);
		logicChannelNumField.setRight(false);
		logicChannelNumField.setToolTipText("1 - 9999");
		logicChannelNumField.setHorizontalAlignment(JLabel.LEFT);
		logicChannelNumField.setColumns(10);
		logicChannelNumField.setInputVerifier(verifier);
		logicChannelNumField.addFocusListener(verifier);
		c.gridy = 2;
		centerPane.add(logicChannelNumField, c);

		showSelectedRowService();

		centerPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

		container.add(centerPane, BorderLayout.CENTER);
		container.add(createButtonPane(), BorderLayout.SOUTH);

		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		setTitle("Service");
		setModal(true);
		
		pack();
		setVisible(true);
	}

	//收集输入的数据
	public void createServiceMapping() {
		// Without a bean there is nowhere to store the result, so nothing is built.
		if (bean == null)
			return;
		try {
			ServiceMapping service = new ServiceMapping();
			service.setServiceId(Integer.parseInt(serviceIdField.getText()));
			service.setVisibleServideFlag(Integer.parseInt(visibleFlagField.getSelectedItem().toString()));
			// Reserved is always written as 1, whatever the inputs.
			service.setReserved(1);
			service.setLogicalChannelNumber(Integer.parseInt(logicChannelNumField
					.getText()));

			bean.setServiceMaps(service);
		} catch (Exception e) {
			bean.setServiceMaps(null);
			e.printStackTrace();
		}
		
	}

	private void showSelectedRowService() {
		ServiceMapping service = bean == null ? null : bean.getServiceMaps();
		if (service != null) {
			// Prefilled values come from an existing mapping, so both fields are flagged valid
			// without being verified again.
			serviceIdField.setRight(true);
			logicChannelNumField.setRight(true);
			
			serviceIdField.setText(String.valueOf(service.getServiceId()));
			visibleFlagField.setSelectedItem(service.getVisibleServideFlag());
			logicChannelNumField.setText(String.valueOf(service
					.getLogicalChannelNumber()));
		}
	}

	private JPanel createButtonPane() {

		JPanel buttonPane = new JPanel();
		okButton = new JButton("OK");
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == okButton) {
					// isRight only reads the flags set by the verifier; it does not recheck the
					// field text.
					if (isRight()) {
						createServiceMapping();
						ServiceMappingViewPane.this.dispose();
					} else {
						JOptionPane.showMessageDialog(instance, "It has invalid value.", "Error", 0);
					}

				}
			}
		});
		buttonPane.add(okButton);

		cancelButton = new JButton("Cancel");
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (e.getSource() == cancelButton) {
					if (bean != null)
						bean.setServiceMaps(null);
					ServiceMappingViewPane.this.dispose();
				}
			}
		});

		buttonPane.add(cancelButton);

		return buttonPane;
	}
	
	class ServiceVerifier extends LCDVerifier {
		/**
		 * Returns true in every case, so focus may always leave the field; validity is recorded
		 * through the text colour and the setRight flag instead.
		 */
		public boolean verify(JComponent component) {
			if (component == serviceIdField) {
				verifyServiceId(serviceIdField.getInt(), serviceIdField);
			}
			if (component == serviceIdField) {
				verifyVisibleFlag();
			}
			if (component == logicChannelNumField) {
				verifylogicChannelNum(logicChannelNumField.getInt(), logicChannelNumField);
			}
			return true;
		}
		
		private void verifyServiceId(int id, NumberField nf) {
			// Service ID must fit 16 bits, 0 to 65535; values outside that range turn the text red
			// and mark the field invalid.
			if (id < 0 || id > 65535) {
				nf.setForeground(Color.red);
				nf.setRight(false);
			} else {
				nf.setForeground(Color.black);
				nf.setRight(true);
			}
		}
		
		private void verifyVisibleFlag() {
			
			
		}
		
		private void verifylogicChannelNum(int number, NumberField nf) {
			// Logical channel numbers 1 to 9999 are accepted; 0 or 10000, for example, turn the
			// field red and mark it invalid.
			if (number < 1 || number > 9999) {
				nf.setForeground(Color.red);
				nf.setRight(false);
			} else {
				nf.setForeground(Color.black);
				nf.setRight(true);
			}
		}
		
	}

	public static void main(String[] args) {
		new ServiceMappingViewPane();
	}

	/**
	 * OK proceeds only when both number fields are flagged valid; the visible flag comes from a
	 * fixed list and is not checked.
	 */
	public boolean isRight() {
		if (serviceIdField.isRight()
				&& logicChannelNumField.isRight()) {
			return true;
		} else {
		
			return false;
		}
	}
}
