/*
 * Modal dialog that edits one ServiceMapping through a shared DataTransferBean. showService copies
 * the bean's mapping, if any, into the service ID, visible flag and channel number inputs. OK
 * validates them, builds a new mapping and stores it in the bean, while Cancel stores null; both
 * then dispose the dialog. Pressing action on the service ID field enables or disables OK by its
 * range.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.tools.Validate;
import cn.com.cysavo.si.ui.model.DataTransferBean;

import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Editor dialog for a ServiceMapping
 */
public class ServiceMappingViewPane extends JDialog 
    implements PropertyChangeListener, 
	           ActionListener {

    private static final long serialVersionUID = -6948615050583980231L;

    private JButton okButton;

    private JButton cancelButton;

    private DataTransferBean bean;
    /**
     * Holds the mapping last loaded by showService or built by createServiceMapping; OK hands the
     * built one to the bean.
     */
    private ServiceMapping service;

    private JLabel serviceIdLabel;
    private JLabel visibleFlagLabel;
    private JLabel logicChannelNumLabel;

    private JIntegerOnlyField logicChannelNumField;
    private JComboBox visibleFlagJcb;
    private JIntegerOnlyField serviceIdJtf;


    
    private static String SERVICE_ID = "Service ID";
    private static String VISIBLE_FLAG = "Visible Flag";
    private static String LOGIC_CHANNEL_NUMBER = "Logic Channel Number";


    public ServiceMappingViewPane(
	DataTransferBean bean) {
	this.bean = bean;
	createGUI();
    }

    private void createGUI() {
	Container container = getContentPane();
	container.setLayout(new BorderLayout());

	serviceIdLabel = new JLabel(SERVICE_ID);
	visibleFlagLabel = new JLabel(VISIBLE_FLAG);
	logicChannelNumLabel = new JLabel(LOGIC_CHANNEL_NUMBER);

	JPanel labelPane = new JPanel(new GridLayout(0, 1));
	labelPane.add(serviceIdLabel);
	labelPane.add(visibleFlagLabel);
	labelPane.add(logicChannelNumLabel);

	serviceIdJtf = new JIntegerOnlyField(5);
	serviceIdJtf.addActionListener(this);
	serviceIdJtf.setToolTipText("0 - 65535");
	serviceIdJtf.setIntegerOnlyText("0");
		serviceIdJtf.setNumberDocument();
	serviceIdJtf.addPropertyChangeListener("value", this);

	visibleFlagJcb = new JComboBox();
	visibleFlagJcb.addItem("true");
	visibleFlagJcb.addItem("false");
	visibleFlagJcb.addPropertyChangeListener("value", this); 

	logicChannelNumField = new JIntegerOnlyField(4);
	logicChannelNumField.setToolTipText("1 - 9999");
	logicChannelNumField.setIntegerOnlyText("1");
	logicChannelNumField.setNumberDocument();
	logicChannelNumField.addPropertyChangeListener("value", this);




	JPanel fieldPane = new JPanel(new GridLayout(0, 1));
	fieldPane.add(serviceIdJtf);
	fieldPane.add(visibleFlagJcb);
	fieldPane.add(logicChannelNumField);


	JPanel centerPane = new JPanel();
	centerPane.setLayout(new BorderLayout());
	centerPane.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
	centerPane.add(labelPane, BorderLayout.CENTER);
	centerPane.add(fieldPane, BorderLayout.LINE_END);

	add(centerPane, BorderLayout.CENTER);
	add(createButtonPane(), BorderLayout.SOUTH);
	
	setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	setTitle("Service");
	setResizable(false);
	setModal(true);		// pop-up window is modal
	pack();
    }

    /**
     * Returns -1 when the text does not parse, which lies outside 0 to 65535, so both validation
     * and the OK check reject it.
     */
    private int getServiceId() {
	try {
	    String s = serviceIdJtf.getText().toString();
	    return Integer.parseInt(s);
	} catch (Exception e) {
	}
	return -1;
    }

    private void setServiceId(int serviceId) {
	serviceIdJtf.setText(String.valueOf(serviceId));
    }

    /**
     * -1 on unparseable text likewise fails the 1 to 9999 check.
     */
    private int getLcn() {
	try {
	    return Integer.parseInt(logicChannelNumField.getText());
	} catch (Exception e) {
	}
	return -1;
    }

    private void setLcn(int lcn) {
	logicChannelNumField.setText(String.valueOf(lcn));
    }

    private int getVisibleFlag() {
	if (visibleFlagJcb.getSelectedItem().equals("true")) {
	    return 1;
	} 
	return 0;
    }

    /**
     * Only 1 selects "true" at index 0; any other value, such as 2, selects "false".
     */
    private void setVisibleFlag(int flag) {
	if (flag == 1) {
	    visibleFlagJcb.setSelectedIndex(0);
	} else {
	    visibleFlagJcb.setSelectedIndex(1);
	}
    }

    /**
     * Checks the service ID, then the channel number, focusing the first field that fails and
     * returning false with service unchanged. For example ID 70000 fails the first check, so the
     * channel number is never tested. Only when both pass is service replaced by a new mapping.
     */
    private boolean createServiceMapping() {
	boolean b = Validate.validate(
		null, 
		getServiceId(),
		0, 
		65535, 
		"Service Id:0~65535");
	if (!b) {
	    serviceIdJtf.requestFocus();
	    return b;
	}
	b = Validate.validate(
		null,
		getLcn(),
		1,
		9999,
		"Logical Channel Number:1~9999");
	if (!b) {
	    logicChannelNumField.requestFocus();
	    return b;
	}
	service = new ServiceMapping();
	service.setServiceId(getServiceId());
	service.setVisibleServideFlag(getVisibleFlag());
	service.setLogicalChannelNumber(getLcn());

	return true;
    }

    /**
     * With no mapping in the bean the fields keep their current text.
     */
    public void showService() {
	service = bean.getServiceMapping();
	if (service != null) {
	    setServiceId(service.getServiceId());
	    setVisibleFlag(service.getVisibleServideFlag());
	    setLcn(service.getLogicalChannelNumber());
	}
    }
    /**
     * The handlers are named by string here and called nowhere else in this class, so renaming
     * handleOkEvent or handleCancelEvent means changing these strings too.
     */
    private JPanel createButtonPane() {
	JPanel p = new JPanel();

	okButton = new JButton("OK");
	okButton.addActionListener(
		new EventDelegate(this, "handleOkEvent"));
	p.add(okButton);

	cancelButton = new JButton("Cancel");
	cancelButton.addActionListener(
		new EventDelegate(this, "handleCancelEvent"));
	p.add(cancelButton);

	return p;
    }

    /**
     * On failed validation the dialog stays open with focus on the field to correct.
     */
    public void handleOkEvent(ActionEvent e) {
	boolean b = createServiceMapping();
	if (!b) return;

	bean.setServiceMapping(service);
	dispose();
    }

    public void handleCancelEvent(ActionEvent e) {
	bean.setServiceMapping(null);
	dispose();
    }

    public void propertyChange(PropertyChangeEvent e) {
    }

    public void setService(ServiceMapping service) {
	this.service = service;
    }

    public void enableOkButton(boolean enable) {
	okButton.setEnabled(enable);
    }

    /**
     * Reacts only to the service ID field: OK is disabled when the ID is outside 0 to 65535,
     * including -1 from unparseable text, so "70000" disables it and "100" enables it.
     */
    public void actionPerformed(ActionEvent e) {
	Object o = e.getSource();
	if (o == serviceIdJtf) {
	    try {
		int serviceId = getServiceId();
		if (serviceId < 0 || serviceId > 65535) {
		    enableOkButton(false);
		} else {
		    enableOkButton(true);
		}
	    } catch (Exception exc) {
		enableOkButton(false);
	    }
	}
    }
}
