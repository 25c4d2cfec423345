/*
 * Swing editor panel for a DVB linkage descriptor: show(TreeNode) copies the LinkageDescriptor
 * held by a tree node into the form, and changeToTree validates the form and builds a new
 * descriptor, returning it or the boxed value -2 after an error dialog. The linkage type combo
 * drives the layout, and linkageTypeChange shows only the rows the chosen type needs: hand-over
 * and origin type, table type and bouquet ID, the SSU or notification loop panes, the user-defined
 * value and private data. Getters return -1 for a hidden field and -2 for a shown field that holds
 * no number. The optional-field setters treat -1 as "leave unchanged" and -2 as "disable". Layout
 * changes blank the fields they reveal and always clear the private data, so show must set the
 * type selections before the values that depend on them.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.HexTextArea;

import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.OuiLoop;
import com.obrinia.tsdump.tables.descriptors.PlatformIdDataLoop;
import com.obrinia.tsdump.tools.Translate;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * Listens to its own combos and buttons; show loads a tree node's descriptor into the form and
 * changeToTree turns the form back into a descriptor.
 */
public class LinkageDescriptorPane extends JPanel implements
		ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Parent frame, handed to the SSU and notification sub-panes when they are created.
	 */
	private JFrame owner;

	// component

	private JLabel jlTransportStreamId;
	private JLabel jlOriginalNetworkId;
	private JLabel jlServiceId;
	private JLabel jlLinkageType;
	private JLabel jlHandOverType;

	private JLabel jlOriginType;
	private JLabel jlNetworkId;
	private JLabel jlInitialServiceId;
	private JLabel jluser_defined_value;

	private JLabel jltable_type;
	private JLabel jlbouquet;
	private JLabel jltarget_event_id;
	private JLabel jltarget_listed;
	private JLabel jlevent_simulcast;

	/**
	 * The three ID fields at the top are always visible; the numeric fields further down appear
	 * only for linkage types that carry them.
	 */
	private JIntegerOnlyField jtfTransportStreamId;
	private JIntegerOnlyField jtfOriginalNetworkId;
	private JIntegerOnlyField jtfServiceId;

	private JIntegerOnlyField jtfNetworkId;
	private JIntegerOnlyField jtfInitialServiceId;

	private JIntegerOnlyField jtfbouquet;

	private JIntegerOnlyField jtftarget_event_id;
	private JIntegerOnlyField jtftarget_listed;
	private JIntegerOnlyField jtfevent_simulcast;
	/**
	 * Byte count used by Insert, and also set to the private data length when data is loaded.
	 */
	private JIntegerOnlyField jtflength;

	private JIntegerOnlyField jtfuser_defined_value;

	/**
	 * Each pane refers to its own text area.
	 */
	private HexTextArea contentArea;

	// for the values of some elements
	private JComboBox jcbLinkageType;
	private JComboBox jcbHandOverType;
	private JComboBox jcbOriginType;
	private JComboBox jcbtable_type;

	// for recording the selected item of some pull-down menu
	private int curLinkageType = -1;
	/**
	 * Starting at -1 means the first event for any index counts as a change and runs the matching
	 * ...Change method.
	 */
	private int curHandOverType = -1;
	private int curOriginType = -1;
	private int curTableType = -1;

	/**
	 * Descriptor last loaded by show or built by changeToTree; changeToTree replaces it with a
	 * fresh object on each call, even when validation then fails.
	 */
	private LinkageDescriptor instance = null;

	/**
	 * Node passed to show; its user object is cast to LinkageDescriptor.
	 */
	private DefaultMutableTreeNode node = null;

	/**
	 * Editor for the SSU OUI loops, shown only for combo index 8 (linkage type 0x09); getSSUSI
	 * returns null while it is hidden.
	 */
	private SSUPane ssupane;

	/**
	 * Editor for the platform ID loops, shown only for combo index 10 (linkage type 0x0B).
	 */
	private NotificationPane notificationpane;

	/**
	 * Wrapper around the private-data heading, hex area and Insert/Clear row, hidden as a whole by
	 * showPrivateDataPane(false).
	 */
	private JPanel privateDataPane;

	/**
	 * Wrapper holding both loop panes; it must be visible as well as the inner pane for either of
	 * them to show.
	 */
	private JPanel ssuAndnotificationPane;

	/**
	 * All components are built before listeners are registered, so setup calls such as
	 * jcbOriginType.setSelectedIndex(1) run before any handler is attached.
	 */
	public LinkageDescriptorPane(JFrame owner) {
		this.owner = owner;
		createGUI();
		initListener();
	}

	private void createGUI() {
		// Top holds the fixed fields and type combos, the centre holds the loop panes and private
		// data, and the bottom holds the network and initial service IDs.
		setLayout(new BorderLayout());
		JPanel linkageTypePanel = buildLinkageTypePane();
		JPanel linkageTypeOffPanel = buildLinkageTypeOffPane();
		JPanel nidAndisidPanel = getNidAndIsidPane();

		add(linkageTypePanel, BorderLayout.PAGE_START);
		add(linkageTypeOffPanel, BorderLayout.CENTER);
		add(nidAndisidPanel, BorderLayout.PAGE_END);

	}

	private void initListener() {
		// Only the combos are registered here; the Insert and Clear buttons get this listener when
		// they are built.
		jcbLinkageType.addActionListener(this);
		jcbHandOverType.addActionListener(this);

		jcbOriginType.addActionListener(this);
		jcbtable_type.addActionListener(this);
	}

	/**
	 * Lays out label/field pairs on a two-column grid with one row per field (gridy 0 to 11);
	 * every row after Linkage Type starts hidden and is revealed by linkageTypeChange and the
	 * other ...Change methods.
	 */
	private JPanel buildLinkageTypePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		Dimension d = new Dimension(250, 20);
		jlTransportStreamId = new JLabel("Transport Stream ID");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTransportStreamId, c);
		jtfTransportStreamId = new JIntegerOnlyField(5);
		jtfTransportStreamId.setPreferredSize(d);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfTransportStreamId, c);

		jlOriginalNetworkId = new JLabel("Original Network ID");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlOriginalNetworkId, c);
		jtfOriginalNetworkId = new JIntegerOnlyField(5);
		jtfOriginalNetworkId.setPreferredSize(d);
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfOriginalNetworkId, c);

		jlServiceId = new JLabel("Service ID");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlServiceId, c);
		jtfServiceId = new JIntegerOnlyField(5);
		jtfServiceId.setPreferredSize(d);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfServiceId, c);

		jlLinkageType = new JLabel("Linkage Type");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlLinkageType, c);
		// Item order sets the code: getLinkageType returns index + 1, so items 0 to 11 give
		// linkage types 0x01 to 0x0C, and the last item stands for a typed value from 128 to 254.
		jcbLinkageType = new JComboBox();
		jcbLinkageType.addItem("information service");
		jcbLinkageType.addItem("EPG service");
		jcbLinkageType.addItem("CA replacement service");
		jcbLinkageType.addItem("TS containing complete Network/Bouquet SI");
		jcbLinkageType.addItem("service replacement service");
		jcbLinkageType.addItem("data broadcast service");
		jcbLinkageType.addItem("RCS Map");
		jcbLinkageType.addItem("mobile hand-over");
		jcbLinkageType.addItem("System Software Update Service");
		jcbLinkageType.addItem("TS containing SSU BAT or NIT");
		jcbLinkageType.addItem("IP/MAC Notification Service");
		jcbLinkageType.addItem("TS containing INT BAT or NIT");
		jcbLinkageType.addItem("user defined");
		jcbLinkageType.setPreferredSize(d);
		jcbLinkageType.setActionCommand("LinkageType");
		c.gridx = 1;
		c.gridy = 3;
		pane.add(jcbLinkageType, c);

		jlHandOverType = new JLabel("Hand Over Type");
		jlHandOverType.setVisible(false);
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlHandOverType, c);
		// The index equals hand_over_type: 0 hides the network ID row and 1 to 3 show it.
		jcbHandOverType = new JComboBox();
		jcbHandOverType.addItem("reserved for future use");
		jcbHandOverType
				.addItem("DVB hand-over to an identical service in a neighbouring country");
		jcbHandOverType
				.addItem("DVB hand-over to a local variation of the same service");
		jcbHandOverType.addItem("DVB hand-over to an associated service");
		jcbHandOverType.setPreferredSize(d);
		jcbHandOverType.setVisible(false);
		jcbHandOverType.setActionCommand("handOverType");
		c.gridx = 1;
		c.gridy = 4;
		pane.add(jcbHandOverType, c);

		jlOriginType = new JLabel("Origin Type");
		jlOriginType.setVisible(false);
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlOriginType, c);
		// The index equals origin_type; 0 (NIT) shows the initial service ID row once linkage type
		// is 0x08.
		jcbOriginType = new JComboBox();
		jcbOriginType.addItem("NIT");
		jcbOriginType.addItem("SDT");
		// Starts on SDT; linkageTypeChange still switches it to NIT when mobile hand-over is
		// chosen.
		jcbOriginType.setSelectedIndex(1);
		jcbOriginType.setPreferredSize(d);
		jcbOriginType.setVisible(false);
		jcbOriginType.setActionCommand("originType");
		c.gridx = 1;
		c.gridy = 5;
		pane.add(jcbOriginType, c);

		jluser_defined_value = new JLabel("User Defined");
		jluser_defined_value.setVisible(false);
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jluser_defined_value, c);
		jtfuser_defined_value = new JIntegerOnlyField(3);
		jtfuser_defined_value.setPreferredSize(d);
		jtfuser_defined_value.setVisible(false);
		c.gridx = 1;
		c.gridy = 6;
		pane.add(jtfuser_defined_value, c);

		jltable_type = new JLabel("Table Type");
		jltable_type.setVisible(false);
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jltable_type, c);
		// The index is the table type value that changeToTree writes; index 2 reveals the bouquet
		// ID row, except under linkage combo index 9.
		jcbtable_type = new JComboBox();
		jcbtable_type.addItem("not defined");
		jcbtable_type.addItem("nit");
		jcbtable_type.addItem("bat");
		jcbtable_type.setPreferredSize(d);
		jcbtable_type.setVisible(false);
		jcbtable_type.setActionCommand("table_type");
		c.gridx = 1;
		c.gridy = 7;
		pane.add(jcbtable_type, c);

		jlbouquet = new JLabel("Bouquet ID");
		jlbouquet.setVisible(false);
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlbouquet, c);
		jtfbouquet = new JIntegerOnlyField(5);
		jtfbouquet.setVisible(false);
		jtfbouquet.setSize(d);
		c.gridx = 1;
		c.gridy = 8;
		pane.add(jtfbouquet, c);

		jltarget_event_id = new JLabel("target_event_id");
		jltarget_event_id.setVisible(false);
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jltarget_event_id, c);
		jtftarget_event_id = new JIntegerOnlyField(5);
		jtftarget_event_id.setVisible(false);
		jtftarget_event_id.setSize(d);
		c.gridx = 1;
		c.gridy = 9;
		pane.add(jtftarget_event_id, c);

		jltarget_listed = new JLabel("target_listed");
		jltarget_listed.setVisible(false);
		c.gridx = 0;
		c.gridy = 10;
		pane.add(jltarget_listed, c);
		jtftarget_listed = new JIntegerOnlyField(5);
		jtftarget_listed.setVisible(false);
		jtftarget_listed.setSize(d);
		c.gridx = 1;
		c.gridy = 10;
		pane.add(jtftarget_listed, c);

		jlevent_simulcast = new JLabel("event_simulcast");
		jlevent_simulcast.setVisible(false);
		c.gridx = 0;
		c.gridy = 11;
		pane.add(jlevent_simulcast, c);
		jtfevent_simulcast = new JIntegerOnlyField(5);
		jtfevent_simulcast.setVisible(false);
		jtfbouquet.setSize(d);
		c.gridx = 1;
		c.gridy = 11;
		pane.add(jtfevent_simulcast, c);

		return pane;
	}

	/**
	 * Stacks the SSU and notification panes, both hidden at first, above the private-data editor,
	 * and stores each piece in a field so linkageTypeChange and the getters can toggle and read
	 * them.
	 */
	public JPanel buildLinkageTypeOffPane() {

		JPanel pane = new JPanel(new BorderLayout());

		JPanel tssuAndnotificationPane = new JPanel(new BorderLayout());
		SSUPane tssupane = new SSUPane(owner);
		this.ssupane = tssupane;
		tssupane.setVisible(false);
		NotificationPane tnotificationpane = new NotificationPane(owner);
		this.notificationpane = tnotificationpane;
		tnotificationpane.setVisible(false);
		this.ssuAndnotificationPane = tssuAndnotificationPane;
		// The SSU pane goes in the BorderLayout centre and the notification pane in the south;
		// linkageTypeChange makes at most one of them visible at a time.
		tssuAndnotificationPane.add(tssupane);
		tssuAndnotificationPane.add(tnotificationpane, BorderLayout.SOUTH);

		pane.add(tssuAndnotificationPane, BorderLayout.NORTH);

		JPanel tprivateDataPane = new JPanel(new BorderLayout());
		this.privateDataPane = tprivateDataPane;

		JPanel aboutpane = new JPanel();
		JLabel jlabout = new JLabel("Private Data Information");
		aboutpane.add(jlabout);

		tprivateDataPane.add(aboutpane, BorderLayout.NORTH);

		// Hex editor for the private data bytes; getPrivateData reads it only while it is visible.
		HexTextArea tempcontentArea = new HexTextArea();
		this.contentArea = tempcontentArea;
		JScrollPane jsp = new JScrollPane(tempcontentArea);
		jsp.setPreferredSize(new Dimension(100, 150));

		tprivateDataPane.add(jsp, BorderLayout.CENTER);

		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
		JLabel length = new JLabel("Byte Length(Decimal)");
		NumberFormat nm = NumberFormat.getNumberInstance();
		nm.setGroupingUsed(false);
		nm.setParseIntegerOnly(true);
		JIntegerOnlyField tempJtflength = new JIntegerOnlyField(3);
		this.jtflength = tempJtflength;
		tempJtflength.setPreferredSize(new Dimension(40, 25));
		// The buttons keep their label as action command, which actionPerformed matches as
		// "Insert" and "Clear".
		JButton insert = new JButton("Insert");
		insert.addActionListener(this);
		JButton delete = new JButton("Clear");
		delete.addActionListener(this);
		buttonPane.add(length);
		buttonPane.add(tempJtflength);
		buttonPane.add(insert);
		buttonPane.add(delete);
		tprivateDataPane.add(buttonPane, BorderLayout.SOUTH);

		pane.add(tprivateDataPane, BorderLayout.SOUTH);

		return pane;
	}

	/**
	 * Builds the network ID and initial service ID rows, both hidden until handOverTypeChange or
	 * originTypeChange shows them for mobile hand-over.
	 */
	private JPanel getNidAndIsidPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		Dimension d = new Dimension(160, 20);

		jlNetworkId = new JLabel("Network ID");
		jlNetworkId.setVisible(false);
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlNetworkId, c);
		jtfNetworkId = new JIntegerOnlyField(5);
		jtfNetworkId.setPreferredSize(d);
		jtfNetworkId.setVisible(false);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfNetworkId, c);

		jlInitialServiceId = new JLabel("Initial Service ID");
		jlInitialServiceId.setVisible(false);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlInitialServiceId, c);
		jtfInitialServiceId = new JIntegerOnlyField(5);
		jtfInitialServiceId.setPreferredSize(d);
		jtfInitialServiceId.setVisible(false);
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfInitialServiceId, c);

		return pane;
	}

	/**
	 * -1 is the empty marker: it blanks the field instead of printing -1.
	 */
	public void setTransportStreamId(int transportStreamId) {
		if (transportStreamId == -1) {
			jtfTransportStreamId.setText("");
			return;
		}
		jtfTransportStreamId.setText(String.valueOf(transportStreamId));
	}

	/**
	 * Returns -1 for an empty or non-numeric field, which changeToTree reports as a missing value;
	 * the original network ID and service ID getters below work the same way.
	 */
	public int getTransportStreamId() {
		try {
			return Integer.parseInt(jtfTransportStreamId.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public void setOriginalNetworkId(int originalNetworkId) {
		if (originalNetworkId == -1) {
			jtfOriginalNetworkId.setText("");
			return;
		}
		jtfOriginalNetworkId.setText(String.valueOf(originalNetworkId));
	}

	public int getOriginalNetworkId() {
		try {
			return Integer.parseInt(jtfOriginalNetworkId.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	public void setServiceId(int serviceId) {
		if (serviceId == -1) {
			jtfServiceId.setText("");
			return;
		}
		jtfServiceId.setText(String.valueOf(serviceId));
	}

	public int getServiceId() {
		try {
			return Integer.parseInt(jtfServiceId.getText().trim());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Maps a descriptor's linkage_type to a combo index and rebuilds the layout. For example, 0x09
	 * gives index 8 (SSU). Any value from 128 to 254 goes to the last item, and the revealed
	 * user-defined field is then filled, so 200 selects "user defined" and shows 200.
	 */
	public void setLinkageType(int linkageType) {
		if (linkageType == -1) {
			// select the last entry ("user defined")
			jcbLinkageType.setSelectedIndex(jcbLinkageType.getItemCount() - 1);
			// The field stays empty and disabled, so changeToTree will ask for a value.
			jtfuser_defined_value.setText("");
			jtfuser_defined_value.setEnabled(false);
			jtfuser_defined_value.setVisible(true);
			return;
		}

		int index = linkageType - 1;

		if (linkageType >= 128 && linkageType <= 254) {
			index = jcbLinkageType.getItemCount() - 1;
		}
		// Resets and shows the rows for this type, which also clears the user-defined text and the
		// private data.
		linkageTypeChange(index);

		// The field is visible only after index 12 was selected, so standard types never write
		// into it.
		if (jtfuser_defined_value.isVisible())
			jtfuser_defined_value.setText(String.valueOf(linkageType));
		// Re-enables the field in case an earlier -1 call disabled it.
		jtfuser_defined_value.setEnabled(true);
	}

	/**
	 * While the user-defined field is shown, its number is the result (-1 if empty or
	 * non-numeric); otherwise the result is the combo index plus one, e.g. index 7 gives 0x08.
	 */
	public int getLinkageType() {
		if (jtfuser_defined_value.isVisible()) {
			try {
				int linkageType = Integer.parseInt(jtfuser_defined_value
						.getText().trim());
				return linkageType;
			} catch (Exception e1) {
				return -1;
			}
		} else if (jcbLinkageType.getSelectedIndex() == 13)
			return 128;
		else
			return jcbLinkageType.getSelectedIndex() + 1;
	}

	/**
	 * -1 keeps the current hand-over selection; other values select that index and show or hide
	 * the network ID row.
	 */
	public void setHandOverType(int handOverType) {
		if (handOverType == -1)
			return;
		handOverTypeChange(handOverType);
	}

	/**
	 * The hand-over type equals the combo index; the result is -1 when the row is hidden because
	 * the linkage type is not 0x08.
	 */
	public int getHandOverType() {
		if (jcbHandOverType.isVisible())
			return jcbHandOverType.getSelectedIndex();
		else
			return -1;
	}

	public void setOriginType(int originType) {
		if (originType == -1)
			return;
		originTypeChange(originType);
	}

	public int getOriginType() {
		if (jcbOriginType.isVisible()) {
			return jcbOriginType.getSelectedIndex();
		} else
			return -1;
	}

	/**
	 * Under combo index 9 (linkage 0x0A) only the selection changes, so no bouquet row appears;
	 * for other types tableTypeChange also shows the bouquet field when the value is 2.
	 */
	public void setTableType(int tableType) {
		if (tableType == -1)
			return;
		if (jcbLinkageType.getSelectedIndex() == 9)
			jcbtable_type.setSelectedIndex(tableType);
		else
			tableTypeChange(tableType);
	}

	private int getTableType() {
		if (jcbtable_type.isVisible()) {
			return jcbtable_type.getSelectedIndex();
		} else
			return -1;
	}

	/**
	 * -1 leaves the field untouched, -2 disables it, and any other value is shown and enables it;
	 * the same codes apply to the other optional numeric setters below.
	 */
	public void setBouquet_id(int bouquet_id) {
		if (bouquet_id == -1) {
			return;
		} else if (bouquet_id == -2) {
			jtfbouquet.setEnabled(false);
			return;
		} else {
			jtfbouquet.setText(String.valueOf(bouquet_id));
			jtfbouquet.setEnabled(true);
		}

	}

	/**
	 * Returns -1 when the row is hidden and -2 when it is shown but empty or non-numeric;
	 * changeToTree treats -2 as a missing value. The other optional getters follow the same rule.
	 */
	public int getBouquet_id() {
		if (jtfbouquet.isVisible()) {
			try {
				return Integer.parseInt(jtfbouquet.getText().trim());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	public void setTarget_event_id(int target_event_id) {
		if (target_event_id == -1) {
			return;
		} else if (target_event_id == -2) {
			jtftarget_event_id.setEnabled(false);
			return;
		} else {
			jtftarget_event_id.setText(String.valueOf(target_event_id));
			jtftarget_event_id.setEnabled(true);
		}
	}

	public int getTarget_event_id() {
		if (jtftarget_event_id.isVisible()) {
			try {
				return Integer.parseInt(jtftarget_event_id.getText().trim());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	public void setTarget_listed(int target_listed) {
		if (target_listed == -1) {
			return;
		} else if (target_listed == -2) {
			jtftarget_listed.setEnabled(false);
			return;
		} else {
			jtftarget_listed.setText(String.valueOf(target_listed));
			jtftarget_listed.setEnabled(true);
		}

	}

	public int getTarget_listed() {
		if (jtftarget_listed.isVisible()) {
			try {
				return Integer.parseInt(jtftarget_listed.getText().trim());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	public void setEvent_simulcast(int event_simulcast) {
		if (event_simulcast == -1) {
			return;
		} else if (event_simulcast == -2) {
			jtfevent_simulcast.setEnabled(false);
			return;
		} else {
			jtfevent_simulcast.setText(String.valueOf(event_simulcast));
			jtfevent_simulcast.setEnabled(true);
		}

	}

	public int getEvent_simulcast() {
		if (jtfevent_simulcast.isVisible()) {
			try {
				return Integer.parseInt(jtfevent_simulcast.getText().trim());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	/**
	 * A null or empty list leaves the SSU pane as it is; for a 0x09 descriptor, show has already
	 * emptied it through linkageTypeChange(8).
	 */
	public void setSSUSI(ArrayList<OuiLoop> ouiloops) {
		if (ouiloops == null || ouiloops.size() == 0) {
			return;
		}
		ssupane.addDatas(ouiloops);

	}

	/**
	 * Null while the pane is hidden; changeToTree asks for the list only under linkage type 0x09,
	 * which linkageTypeChange(8) reaches with the pane made visible.
	 */
	public ArrayList<OuiLoop> getSSUSI() {
		if (ssupane.isVisible())
			return ssupane.getDatas();
		else
			return null;
	}

	public void setNIS(ArrayList<PlatformIdDataLoop> loops) {
		if (loops == null || loops.size() == 0) {
			return;
		}
		notificationpane.addDatas(loops);

	}

	public ArrayList<PlatformIdDataLoop> getNIS() {
		if (notificationpane.isVisible())
			return notificationpane.getDatas();
		else
			return null;
	}

	public void setNetworkId(int networkId) {
		if (networkId == -1) {
			return;
		} else if (networkId == -2) {
			jtfNetworkId.setEnabled(false);
			return;
		} else {
			jtfNetworkId.setText(String.valueOf(networkId));
			jtfNetworkId.setEnabled(true);
		}

	}

	public int getNetworkId() {
		if (jtfNetworkId.isVisible()) {
			try {
				return Integer.parseInt(jtfNetworkId.getText());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	public void setInitialServiceId(Integer initialServiceId) {
		if (initialServiceId.intValue() == -1) {
			return;
		} else if (initialServiceId.intValue() == -2) {
			jtfInitialServiceId.setEnabled(false);
			return;
		} else {
			jtfInitialServiceId.setText(String.valueOf(initialServiceId));
			jtfInitialServiceId.setEnabled(true);
		}
	}

	public int getInitialServiceId() {
		if (jtfInitialServiceId.isVisible()) {
			try {
				return Integer.parseInt(jtfInitialServiceId.getText());
			} catch (Exception e) {
				return -2;
			}
		} else {
			return -1;
		}

	}

	/**
	 * Copies the array into a new buffer before handing it to the hex model, and shows its length
	 * in the byte-count field; null or empty input changes nothing.
	 */
	public void setPrivateData(byte[] content) {
		if (content == null || content.length == 0) {
			return;
		}
		try {

			byte[] buffer = new byte[content.length];

			for (int i = 0; i < buffer.length; i++) {
				buffer[i] = content[i];
			}

			contentArea.getModel().setData(buffer);

			jtflength.setText(String.valueOf(buffer.length));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Converts the model's Byte[] to byte[]. An empty array comes back when the area is hidden
	 * (combo indexes 9 and 11) or reading fails, so those types add no private bytes to
	 * descriptor_length.
	 */
	public byte[] getPrivateData() {
		if (contentArea.isVisible()) {
			try {
				Byte[] bytes = contentArea.getModel().getData();
				byte[] b = new byte[bytes.length];
				for (int i = 0; i < b.length; i++) {
					b[i] = bytes[i];
				}
				return b;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new byte[0];
	}

	/**
	 * Called by showPrivateDataPane on every linkage type change, so switching types discards any
	 * typed private data.
	 */
	public void clearContentArea() {
		if (contentArea != null) {
			contentArea.getModel().clear();
		}
		jtflength.setText("");
	}

	/**
	 * Validates the fields top to bottom and stops at the first problem with a dialog and the
	 * boxed value -2; otherwise it fills a new LinkageDescriptor, sums descriptor_length and
	 * returns the descriptor.
	 */
	public Object changeToTree() {
		instance = new LinkageDescriptor();
		// -1 means empty or non-numeric; values above 0xFFFF would not fit the 16-bit field.
		if (getTransportStreamId() == -1) {
			JOptionPane.showMessageDialog(null,
					"Please enter the value of the Transport Stream ID!");
			return -2;
		} else if (getTransportStreamId() > 0xFFFF) {
			JOptionPane
					.showMessageDialog(null,
							"The value of Transport Stream ID should be between 0 ~ 65535!");
			return -2;
		} else
			this.instance.setTransport_stream_id(getTransportStreamId());

		// The original network ID must be from 1 to 0xFFFF; zero is refused separately.
		if (getOriginalNetworkId() == -1) {
			JOptionPane.showMessageDialog(null,
					"Please enter the value of the Original Network ID!");
			return -2;
		} else if (getOriginalNetworkId() == 0) {
			JOptionPane.showMessageDialog(null,
					"Original Network ID value can not be 0!");
			return -2;
		} else if (getOriginalNetworkId() > 0xFFFF) {
			JOptionPane
					.showMessageDialog(null,
							"The value of Original Network ID should be between 0 ~ 65535!");
			return -2;
		} else
			this.instance.setOriginal_network_id(getOriginalNetworkId());

		// Service ID 0 is accepted only with combo index 3 (linkage type 0x04), which
		// linkageTypeChange also forces to 0.
		if (getServiceId() == -1) {
			JOptionPane.showMessageDialog(null,
					"Please enter the value of the Service ID!");
			return -2;
		} else if (getServiceId() == 0
				&& jcbLinkageType.getSelectedIndex() != 3) {
			JOptionPane
					.showMessageDialog(
							null,
							"Service ID only Linkage Type option (TS containing complete Network / Bouquet SI) when 0!");
			return -2;
		} else if (getServiceId() > 0xFFFF) {
			JOptionPane.showMessageDialog(null,
					"The value of Service ID should be between 0 ~ 65535!");
			return -2;
		} else
			this.instance.setService_id(getServiceId());

		// A user-defined linkage type must be a number from 128 to 254.
		if (jtfuser_defined_value.isVisible()) {
			if (getLinkageType() == -1) {
				JOptionPane.showMessageDialog(null,
						"Please enter User Defined value!");
				return -2;
			} else if (getLinkageType() < 128 || getLinkageType() > 254) {
				JOptionPane.showMessageDialog(null,
						"The value of User Defined should be between 128 ~ 254!");
				return -2;
			}
		}

		this.instance.setLinkage_type(getLinkageType());

		// Seven bytes are always present: transport_stream_id (2), original_network_id (2),
		// service_id (2) and linkage_type (1); each branch below adds its own bytes.
		int descriptor_length = 7;
		int linkage_type = getLinkageType();

		// Linkage type 0x04 always stores service ID 0.
		if (linkage_type == 0x04)
			this.instance.setService_id(0x0000);

		// Mobile hand-over adds one byte for hand-over and origin type, two for network_id when
		// hand-over type is 1 to 3, and two for initial_service_id when origin type is 0 (NIT).
		// For example, type 1 with NIT and 3 private bytes gives 7 + 1 + 2 + 2 + 3 = 15.
		if (linkage_type == 0x08) {
			int handOverType = getHandOverType();
			int originType = getOriginType();
			this.instance.setHand_over_type(handOverType);
			this.instance.setOrigin_type(originType);
			descriptor_length++;

			if (handOverType == 1 || handOverType == 2 || handOverType == 3) {
				if (getNetworkId() == -2) {
					JOptionPane.showMessageDialog(null,
							"Please enter the value of the Network ID!");
					return -2;
				} else if (getNetworkId() > 0xFFFF) {
					JOptionPane
							.showMessageDialog(null,
									"The value of Network ID should be between 0 ~ 65535!");
					return -2;
				} else
					this.instance.setNetwork_id(getNetworkId());
				descriptor_length += 2;

			}
			if (originType == 0) {
				if (getInitialServiceId() == -2) {
					JOptionPane
							.showMessageDialog(null,
									"Please enter the value of the Initial Service ID!");
					return -2;
				} else if (getInitialServiceId() > 0xFFFF) {
					JOptionPane
							.showMessageDialog(null,
									"The value of Initial Service ID should be between 0 ~ 65535!");
					return -2;
				} else
					this.instance.setInitial_service_id(getInitialServiceId());

				descriptor_length += 2;
			}
		}

		// For SSU, each OUI loop takes 4 bytes plus its selector bytes, and one byte holds
		// oui_data_length; two loops with 0 and 2 selector bytes give 4 + 6 = 10, so
		// descriptor_length becomes 7 + 1 + 10 = 18 before private data.
		if (linkage_type == 0x09) {
			ArrayList<OuiLoop> ouiloops = getSSUSI();
			int ouiDatalength = 0;
			for (OuiLoop loop : ouiloops) {
				ouiDatalength += 4 + loop.getSelector_lenth();
			}
			this.instance.setOui_data_length(ouiDatalength);
			descriptor_length++;
			this.instance.setOuiloops(ouiloops);
			descriptor_length += ouiDatalength;
		}

		// Linkage 0x0A adds only the table type byte; the bouquet row stays hidden for this type.
		if (linkage_type == 0x0A) {
			this.instance.setTableType(getTableType());
			descriptor_length++;

		}

		// IP/MAC notification follows the same pattern: 4 bytes per platform loop plus its name
		// loop bytes, plus one byte for the total length.
		if (linkage_type == 0x0B) {
			ArrayList<PlatformIdDataLoop> platformIdloops = getNIS();
			int platform_id_data_length = 0;
			for (PlatformIdDataLoop loop : platformIdloops) {
				platform_id_data_length += 4 + loop.getPlatform_name_loop_length();
			}
			this.instance.setPlatform_id_data_length(platform_id_data_length);
			descriptor_length++;
			this.instance.setPlatformIdloops(platformIdloops);
			descriptor_length += platform_id_data_length;
		}

		// Linkage 0x0C adds the table type byte, plus two more for bouquet_id when the table type
		// is 2 (bat).
		if (linkage_type == 0x0C) {
			int tableType = getTableType();
			this.instance.setTableType(tableType);
			descriptor_length++;

			if (tableType == 2) {
				if (getBouquet_id() == -2) {
					JOptionPane.showMessageDialog(null,
							"Please enter the value of the Bouquet ID!");
					return -2;
				} else if (getBouquet_id() > 0xFFFF) {
					JOptionPane
							.showMessageDialog(null,
									"The value of Bouquet ID should be between 0 ~ 65535!");
					return -2;
				} else
					this.instance.setBouquet_id(getBouquet_id());
				descriptor_length += 2;

			}
		}

		// The array is empty when the private-data area is hidden, so it adds nothing to
		// descriptor_length.
		byte[] privateData = getPrivateData();
		this.instance.setPrivate_data_bytes(privateData);

		this.instance.setPrivate_data_bytes_length(privateData.length);
		descriptor_length += privateData.length;

		this.instance.setDescriptor_length(descriptor_length);

		// Two extra entries hold the tag and length that precede the descriptor body; the private
		// data bytes are copied in from index 2.
		int[] content = new int[descriptor_length + 2];
		content[0] = this.instance.getDescriptor_tag();
		content[1] = this.instance.getDescriptor_length();
		int[] buffer = Translate.BuffertoInt(this.instance
				.getPrivate_data_bytes());
		System.arraycopy(buffer, 0, content, 2, buffer.length);
		instance.setContent(content);

		return instance;

	}

	/**
	 * Loads the node's LinkageDescriptor into the form. Order matters: setLinkageType rebuilds the
	 * layout and clears the private data and loop panes, and the hand-over, origin and table type
	 * setters blank the fields they reveal, so the loops, IDs and private data must be set after
	 * them.
	 */
	public void show(TreeNode node) {
		this.node = (DefaultMutableTreeNode) node;
		instance = (LinkageDescriptor) this.node.getUserObject();

		setTransportStreamId(instance.getTransport_stream_id());
		setOriginalNetworkId(instance.getOriginal_network_id());
		setServiceId(instance.getService_id());
		setLinkageType(instance.getLinkage_type());
		setHandOverType(instance.getHand_over_type());
		setOriginType(instance.getOrigin_type());
		setTableType(instance.getTableType());
		setBouquet_id(instance.getBouquet_id());
		setSSUSI(instance.getOuiloops());
		setNIS(instance.getPlatformIdloops());
		setNetworkId(instance.getNetwork_id());
		setInitialServiceId(instance.getInitial_service_id());
		setPrivateData(instance.getPrivate_data_bytes());

	}

	/**
	 * Combo events carry the combo's own action command and go to the matching ...Change method;
	 * button events carry "Insert" or "Clear".
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		String command = e.getActionCommand();
		if (o instanceof JComboBox) {
			if (command.equals(jcbLinkageType.getActionCommand())) {
				int index = jcbLinkageType.getSelectedIndex();
				// Comparing with the last handled index skips events that repeat the current
				// selection, so the fields are not reset again.
				if (index != curLinkageType) {
					linkageTypeChange(index);
					curLinkageType = index;
				}
			} else if (command.equals(jcbHandOverType.getActionCommand())) {
				int index = jcbHandOverType.getSelectedIndex();
				if (index != curHandOverType) {
					handOverTypeChange(index);
					curHandOverType = index;
				}
			} else if (command.equals(jcbOriginType.getActionCommand())) {
				int index = jcbOriginType.getSelectedIndex();
				if (index != curOriginType) {
					originTypeChange(index);
					curOriginType = index;
				}
			} else if (command.equals(jcbtable_type.getActionCommand())) {
				int index = jcbtable_type.getSelectedIndex();
				if (index != curTableType) {
					// Under linkage combo index 9 the table type is recorded but does not toggle
					// the bouquet row.
					if (jcbLinkageType.getSelectedIndex() != 9)
						tableTypeChange(index);
					curTableType = index;
				}
			}

		}

		// Inserts the number of zero bytes given in the byte-count field at the caret; an empty
		// count or "0" does nothing.
		if (command.equals("Insert")) {
			String strlength = jtflength.getText().trim();
			if (strlength == null || strlength.equals("")
					|| strlength.equals("0")) {
				return;
			}
			int length = Integer.parseInt(strlength);
			byte[] bytes = new byte[length];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = 0;
			}
			int index = 0;
			int offset = 0;

			int caretPos = contentArea.getCaretPosition();

			// A caret at 0 inserts at the front, a caret at the end of the text inserts after the
			// last byte's index, and any other position inserts before the byte under the caret.
			// The caret then moves past the new bytes, e.g. 4 bytes at the front leave it at
			// indexToOffset(4).
			if (caretPos == 0) {
				contentArea.getModel().insertByte(bytes, 0);
				offset = contentArea.indexToOffset(bytes.length);
				contentArea.setCaretPosition(offset);

			} else if (caretPos == contentArea.getDocument().getLength()) {
				index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index + 1);
				offset = contentArea.indexToOffset((index + 1 + bytes.length));
				contentArea.setCaretPosition(offset);

			} else {
				index = contentArea.offsetToIndex(caretPos);
				contentArea.getModel().insertByte(bytes, index);
				offset = contentArea.indexToOffset((index + bytes.length));
				contentArea.setCaretPosition(offset);
			}
			contentArea.requestFocusInWindow();
		}
		// Empties the model and puts the caret back at the start, but leaves the byte-count field
		// as it is.
		if (command.equals("Clear")) {
			contentArea.getModel().clear();
			contentArea.setCaretPosition(0);
			contentArea.requestFocusInWindow();
		}
	}

	/**
	 * Selects the origin type and shows a blank initial service ID row only for NIT (0) under
	 * linkage type 0x08. getLinkageType must already read 0x08, which is why linkageTypeChange(7)
	 * hides the user-defined field before calling this.
	 */
	private void originTypeChange(int value) {
		jcbOriginType.setSelectedIndex(value);

		if ((value == 0) && (getLinkageType() == 0x08)) {

			jlInitialServiceId.setVisible(true);
			jtfInitialServiceId.setText("");
			jtfInitialServiceId.setVisible(true);
		} else {
			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);
		}
		jtfInitialServiceId.setEnabled(true);

	}

	/**
	 * Hand-over types 1 to 3 show a blank, enabled network ID row and 0 hides it; any other value
	 * changes only the selection.
	 */
	private void handOverTypeChange(int value) {
		jcbHandOverType.setSelectedIndex(value);
		if (value == 1 || value == 2 || value == 3) {
			jlNetworkId.setVisible(true);
			jtfNetworkId.setText("");
			jtfNetworkId.setVisible(true);
			jtfNetworkId.setEnabled(true);
		} else if (value == 0) {
			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);
		}

	}

	/**
	 * Table type 2 (bat) shows an empty, enabled bouquet ID row; other values hide it.
	 */
	private void tableTypeChange(int value) {
		jcbtable_type.setSelectedIndex(value);
		if (value == 2) {
			jlbouquet.setVisible(true);
			jtfbouquet.setText("");
			jtfbouquet.setEnabled(true);
			jtfbouquet.setVisible(true);
		} else {
			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);
		}

	}

	/**
	 * Takes a combo index, not a linkage type, and sets visibility for every optional row; each
	 * branch ends with showPrivateDataPane, which clears the private data.
	 */
	public void linkageTypeChange(int value) {
		jcbLinkageType.setSelectedIndex(value);

		// Index 7, mobile hand-over: starts at hand-over type 0 and origin NIT, so the initial
		// service ID row appears and the network ID row is hidden.
		if (value == 7) {
			jtfServiceId.setEnabled(true);
			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			handOverTypeChange(0);
			jlHandOverType.setVisible(true);
			jcbHandOverType.setVisible(true);

			originTypeChange(0);
			jlOriginType.setVisible(true);
			jcbOriginType.setVisible(true);

			jltable_type.setVisible(false);
			jcbtable_type.setVisible(false);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);

			notificationpane.setVisible(false);

			ssuAndnotificationPane.setVisible(false);

			showPrivateDataPane(true);
		} else if (value == 8) {
			// Index 8, SSU: empties the SSU pane and shows it together with its wrapper.
			jtfServiceId.setEnabled(true);
			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			jltable_type.setVisible(false);
			jcbtable_type.setVisible(false);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.removeData();
			ssupane.setVisible(true);
			notificationpane.setVisible(false);
			ssuAndnotificationPane.setVisible(true);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);
			showPrivateDataPane(true);
		} else if (value == 9) {
			// Index 9, TS containing SSU BAT or NIT: shows the table type reset to 0 and hides the
			// private data.
			jtfServiceId.setEnabled(true);
			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			jcbtable_type.setSelectedIndex(0);
			jltable_type.setVisible(true);
			jcbtable_type.setVisible(true);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);
			notificationpane.setVisible(false);
			ssuAndnotificationPane.setVisible(false);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);

			showPrivateDataPane(false);
		} else if (value == 10) {
			// Index 10, IP/MAC notification: empties the notification pane and shows it.
			jtfServiceId.setEnabled(true);
			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			jltable_type.setVisible(false);
			jcbtable_type.setVisible(false);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);
			notificationpane.removeData();
			notificationpane.setVisible(true);
			ssuAndnotificationPane.setVisible(true);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);

			showPrivateDataPane(true);
		} else if (value == 11) {
			// Index 11: the table type is reset to 0 through tableTypeChange, which hides the
			// bouquet row; the private data is hidden.
			jtfServiceId.setEnabled(true);
			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			tableTypeChange(0);
			jltable_type.setVisible(true);
			jcbtable_type.setVisible(true);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);
			notificationpane.setVisible(false);
			ssuAndnotificationPane.setVisible(false);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);

			showPrivateDataPane(false);
		} else if (value == 12) {

			// Index 12, user defined: shows an empty, enabled value field that changeToTree checks
			// against 128 to 254.
			jtfServiceId.setEnabled(true);
			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jtfuser_defined_value.setText("");
			jtfuser_defined_value.setEnabled(true);
			jluser_defined_value.setVisible(true);
			jtfuser_defined_value.setVisible(true);

			jltable_type.setVisible(false);
			jcbtable_type.setVisible(false);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);
			notificationpane.setVisible(false);
			ssuAndnotificationPane.setVisible(false);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);

			showPrivateDataPane(true);
		} else {

			jtfServiceId.setEnabled(true);
			// Index 3 (linkage 0x04) fixes the service ID at 0 and disables the field, warning
			// first if another value would be overwritten.
			if (value == 3) {
				String str = jtfServiceId.getText().trim();
				if (str != null && !str.equals("") && !str.equals("0"))
					JOptionPane
							.showMessageDialog(null,
									"Service ID value will be set to 0!");
				jtfServiceId.setText("0");
				jtfServiceId.setEnabled(false);
			}

			jlHandOverType.setVisible(false);
			jcbHandOverType.setVisible(false);

			jlOriginType.setVisible(false);
			jcbOriginType.setVisible(false);

			jluser_defined_value.setVisible(false);
			jtfuser_defined_value.setVisible(false);

			jltable_type.setVisible(false);
			jcbtable_type.setVisible(false);

			jlbouquet.setVisible(false);
			jtfbouquet.setVisible(false);

			jltarget_event_id.setVisible(false);
			jtftarget_event_id.setVisible(false);

			jltarget_listed.setVisible(false);
			jtftarget_listed.setVisible(false);

			jlevent_simulcast.setVisible(false);
			jtfevent_simulcast.setVisible(false);

			ssupane.setVisible(false);
			notificationpane.setVisible(false);
			ssuAndnotificationPane.setVisible(false);

			jlNetworkId.setVisible(false);
			jtfNetworkId.setVisible(false);

			jlInitialServiceId.setVisible(false);
			jtfInitialServiceId.setVisible(false);
			showPrivateDataPane(true);
		}
	}

	/**
	 * Always clears the data and the byte count first, whether the section is being shown or
	 * hidden.
	 */
	private void showPrivateDataPane(boolean b) {
		clearContentArea();
		contentArea.setVisible(b);
		jtflength.setText("");
		jtflength.setVisible(b);
		privateDataPane.setVisible(b);
	}

	/**
	 * Standalone launcher that shows the pane in its own frame.
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame();
		frame.add(new LinkageDescriptorPane(frame));
		frame.pack();
		frame.setVisible(true);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

	}

}
