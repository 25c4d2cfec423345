/*
 * Edits one transport-stream entry of a NIT in the SI tree and adds descriptor nodes beneath it.
 * show() records the selected tree node and copies its transport stream ID and original network ID
 * into two number fields. changeToTree() validates those fields and writes them back into the
 * node's object. Each add button builds a new, empty descriptor, wraps it in a tree node and
 * passes it to the owning SiEditPane, which inserts it under the recorded node. The selectedNode
 * field is shared by all of these paths, so show() must run before changeToTree() or any add
 * button is used.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.tools.Validate;

import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.HDSimulcastLogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LinkageDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptorV1;
import com.obrinia.tsdump.tables.descriptors.PrivateDataSpecifierDescriptor;
import com.obrinia.tsdump.tables.descriptors.SatelliteDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceListDescriptor;
import com.obrinia.tsdump.tables.descriptors.T2DeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.TerrestrialDeliverySystemDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The pane is registered as a plain ActionListener only for the user-defined button. The other
 * buttons use EventDelegate objects that name a public handle... method of this class as a string.
 */
public class TsPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener {

	private static final long serialVersionUID = 1L;
	private JNumberField jnfTsId;
	private JNumberField jnfOnId;
	private JButton jbAddLcn;
	private JButton jbAddCable;
	private JButton jbAddTerrestrial;
	private JButton jbAddSatellite;
	private JButton jbAddServiceList;
	private JButton jbAddHDSimulcastLCN;
	private JButton jbAddPrivateDataSpec;
	private JButton jbAddLinkage;
	private JButton jbAddUserDefined;
	private JComboBox jcbLcdTag;
	/**
	 * This is the node most recently passed to show(). It is both the object edited by
	 * changeToTree() and the parent of every added descriptor node. It stays null until show()
	 * runs.
	 */
	private DefaultMutableTreeNode selectedNode;
	/**
	 * This is the owning editor. It inserts new nodes into the tree and selects them.
	 */
	private SiEditPane siPane;
	private PropertySet languageSet;
	
	public TsPane(SiEditPane siPane) {
		this.siPane = siPane;
		languageSet = PropertySet.getInstance();
		createGUI();
	}
	
	private void createGUI() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 20, 5, 20);
		
		JLabel jlTsId = new JLabel("Transport Stream ID");
		c.gridx = 0;
		c.gridy = 0;
		add(jlTsId, c);
		
		// Both ID fields hold 16-bit values, matching the 0 to 65535 range that validateTsId and
		// validateOriginalNetworkId enforce again before saving.
		jnfTsId = new JNumberField(5, 0, 65535);
		jnfTsId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		add(jnfTsId, c);
		
		JLabel jlOnId = new JLabel("Original Network ID");
		c.gridx = 0;
		c.gridy = 1;
		add(jlOnId, c);
		
		jnfOnId = new JNumberField(5, 0, 65535);
		jnfOnId.setToolTipText("0 ~ 65535");
		c.gridx = 1;
		add(jnfOnId, c);
		
		jbAddLcn = new JButton("Add LCN");
		// The string passed to EventDelegate matches the public handler name below. Renaming a
		// handler without changing this string breaks the link between button and method.
		jbAddLcn.addActionListener(new EventDelegate(this, "handleAddDesEvent"));
		c.gridx = 0;
		c.gridy = 2;
		add(jbAddLcn, c);
		
		jcbLcdTag = new JComboBox();
		jcbLcdTag.setPreferredSize(new Dimension(120, 20));
		// Item order matters: isLcdV1() treats index 0 as version 1 and any other index as version
		// 2.
		jcbLcdTag.addItem("V1(tag=0x83)");
		jcbLcdTag.addItem("V2(tag=0x87)");
		c.gridx = 1;
		c.gridy = 2;
		add(jcbLcdTag, c);
		
		jbAddCable = new JButton("Add Cable Descriptor");
		jbAddCable.addActionListener(new EventDelegate(this, "handleAddCableDesEvent"));
		c.gridx = 0;
		c.gridy = 3;
		add(jbAddCable, c);
		
		jbAddTerrestrial = new JButton("Add Terrestrial Descriptor");
		jbAddTerrestrial.addActionListener(new EventDelegate(this, "handleAddTerrestrialDesEvent"));
		c.gridy = 4;
		add(jbAddTerrestrial, c);
		
		jbAddSatellite = new JButton("Add Satellite Descriptor");
		jbAddSatellite.addActionListener(new EventDelegate(this, "handleAddSatelliteDesEvent"));
		c.gridy = 5;
		add(jbAddSatellite, c);
		
		jbAddServiceList = new JButton("Add ServiceList Descriptor");
		jbAddServiceList.addActionListener(new EventDelegate(this, "handleAddServiceListDesEvent"));
		c.gridy = 6;
		add(jbAddServiceList, c);
		
		jbAddHDSimulcastLCN = new JButton
		("<html> Add HD Simulcast Logical <br> Channel Descriptor</html>");
		jbAddHDSimulcastLCN.addActionListener(
				new EventDelegate(this, "handleAddHDSimulcastLCNDesEvent"));
		c.gridy = 7;
		add(jbAddHDSimulcastLCN, c);
		
		jbAddPrivateDataSpec = new JButton(
				"<html> Add Private Data <br> Specifier Descriptor</html>");
		jbAddPrivateDataSpec.addActionListener(
				new EventDelegate(this, "handleAddPrivateDataSpecifierDesEvent"));
		c.gridy = 8;
		add(jbAddPrivateDataSpec, c);
		
		jbAddLinkage = new JButton("Add Linkage Descriptor");
		jbAddLinkage.addActionListener(new EventDelegate(this, "handleAddLinkageDesEvent"));
		c.gridy = 9;
		add(jbAddLinkage, c);
		
		jbAddUserDefined = new JButton("Add User Defined Descriptor");
		jbAddUserDefined.addActionListener(this);
		c.gridy = 10;
		add(jbAddUserDefined, c);
	}
	
	/**
	 * Writes the field values into the selected Nit and returns that Nit on success. If any
	 * validation step fails, or the node holds something other than a Nit, it returns the Integer
	 * -2 instead. In both failure cases the object is left unchanged.
	 */
	@Override
	public Object changeToTree() {
		Object o = selectedNode.getUserObject();
		if (o instanceof Nit) {
        	Nit nitTs = (Nit) o;
        	/*校验*/
        	int result = validateNitTsInfo();
        	// The IDs are parsed only after all checks pass, so stringToInt receives non-empty,
        	// numeric, in-range text. On failure neither ID is written, so the object never keeps
        	// a half-applied edit.
        	if (result == 0) {
        		String tsId = getTsId();
            	int id = Validate.getInstance().stringToInt(tsId);
            	String originalNetworkId = getOriginalNetworkId();
            	int onId = Validate.getInstance().stringToInt(originalNetworkId);
            	nitTs.setTransport_stream_id(id);
            	nitTs.setOriginal_network_id(onId);
        	} else {
        		return -2;
        	}
        	return nitTs;
        }
		return -2;
	}
	
	@Override
	public void show(TreeNode node) {
		// The node is stored even when its object is not a Nit. In that case the fields keep their
		// previous values, but later adds still attach under this node.
		selectedNode = (DefaultMutableTreeNode) node;
        Object o = selectedNode.getUserObject();
        if (o instanceof Nit) {
            Nit ts = (Nit) o;
            setTsId(ts.getTransport_stream_id());
            setOriginalNetworkId(ts.getOriginal_network_id());
        }
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		// Only the user-defined button is wired to this listener, so other sources are ignored
		// here.
		if (o == jbAddUserDefined) {
			addUserDefinedDescriptor();
		}
	}
	
	private String getTsId() {
		// Whitespace is trimmed here, so " 12 " passes the checks and is parsed as 12.
		return jnfTsId.getText().trim();
	}
	    
    private void setTsId(int tsId) {
    	jnfTsId.setText(String.valueOf(tsId));
	}
	
    private String getOriginalNetworkId() {
    	return jnfOnId.getText().trim();
    }
	
    private void setOriginalNetworkId(int originalNetworkId) {
    	jnfOnId.setText(String.valueOf(originalNetworkId));
    }
    
    private boolean isLcdV1() {
    	return jcbLcdTag.getSelectedIndex() == 0;
    }
    
    /**
     * The combo box picks the class: the V1 entry creates a LogicalChannelDescriptorV1, and any
     * other selection creates a LogicalChannelDescriptor. The new node is added under the current
     * selection.
     */
    public void handleAddDesEvent(ActionEvent e) {
    	Descriptor lcd = null;
    	Object o;
    	if (isLcdV1()) {
    		o = new LogicalChannelDescriptorV1();
    	} else {
    		o = new LogicalChannelDescriptor();
    	}
        DefaultMutableTreeNode lcdNode = new DefaultMutableTreeNode(o);
        siPane.addNodeAndShowSelection(lcdNode, selectedNode);
    }
    
    public void handleAddCableDesEvent(ActionEvent e) {
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(
    			new CableDeliverySystemDescriptor());
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddTerrestrialDesEvent(ActionEvent e) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TerrestrialDeliverySystemDescriptor());
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddSatelliteDesEvent(ActionEvent e) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(new SatelliteDeliverySystemDescriptor());
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddT2DeliverySystemDesEvent(ActionEvent e) {
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(new T2DeliverySystemDescriptor());
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddServiceListDesEvent(ActionEvent e) {
    	ServiceListDescriptor serviceListDes = new ServiceListDescriptor();
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(serviceListDes);
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddHDSimulcastLCNDesEvent(ActionEvent e) {
    	HDSimulcastLogicalChannelDescriptor hdSimulcastLcdDes = 
    			new HDSimulcastLogicalChannelDescriptor();
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(hdSimulcastLcdDes);
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddPrivateDataSpecifierDesEvent(ActionEvent e) {
    	PrivateDataSpecifierDescriptor privateDataSpecDes = new PrivateDataSpecifierDescriptor();
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(privateDataSpecDes);
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    public void handleAddLinkageDesEvent(ActionEvent e) {
    	LinkageDescriptor linkageDes = new LinkageDescriptor();
    	DefaultMutableTreeNode node = new DefaultMutableTreeNode(linkageDes);
        siPane.addNodeAndShowSelection(node, selectedNode);
    }
    
    private void addUserDefinedDescriptor() {
    	// A plain Descriptor rather than a subclass represents a user-defined descriptor. The
    	// renderer then labels it by class name and tag.
    	Descriptor des = new Descriptor();
    	DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
    	siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}
    
    /**
     * The checks run in a fixed order and stop at the first failure. Codes: 0 means all passed, 1
     * means an empty field, 2 means a non-numeric field, and -2 means out of range. The order
     * ensures stringToInt is only reached after both strings are non-empty and numeric. For
     * example, "70000" passes the first two checks and then fails validateTsId with -2.
     */
    private int validateNitTsInfo() {
    	int result;
    	/*非空字符校验*/
    	result = validateVacantString4NitTs();
    	if (result == 0) {
    		/*数字型变量校验*/
    		result = validateNumeric4NitTs();
    		if (result == 0) {
    			result = validateTsId();
    			if (result == 0) {
    				result = validateOriginalNetworkId();
    			}
    		}
    	}
    	return result;
    }
    
    private int validateVacantString4NitTs() {
    	int result = 0;
    	String tsId = getTsId();
    	String originalNetworkId = getOriginalNetworkId();
    	// The message text is looked up in the language property set by key, so the dialog wording
    	// depends on the active language.
    	String errorMessage = languageSet.getLanProperty("Null Error");
    	boolean isSuccess = !(Validate.getInstance().
				isVacantString(tsId, this, errorMessage));
    	if (isSuccess) {
			isSuccess = !(Validate.getInstance().
					isVacantString(originalNetworkId, this, errorMessage));
			if (isSuccess) {
				result = 0;
			} else {
				result = 1;
			}
		} else {
			result = 1;
		}
    	return result;
    }
    
    private int validateNumeric4NitTs() {
    	int result = 0;
    	String tsId = getTsId();
    	String originalNetworkId = getOriginalNetworkId();
    	String errorMessage = languageSet.getLanProperty("Number Format Error");
		boolean isSuccess = Validate.getInstance().
				isNumeric(tsId, this, errorMessage);
		if (isSuccess) {
			isSuccess = Validate.getInstance().
					isNumeric(originalNetworkId, this, errorMessage);
			if (isSuccess) {
				result = 0;
			} else {
				result = 2;
			}
		} else {
			result = 2;
		}
		return result;
    }
    
    /**
     * This relies on the earlier checks: by now the text is numeric, so the parsed value can be
     * compared against the 16-bit range. For example, 65535 passes and 65536 gives -2.
     */
    private int validateTsId() {
    	int result = 0;
    	String tsId = getTsId();
    	int id = Validate.getInstance().stringToInt(tsId);
    	if (id < 0 || id > 65535) {
    		Validate.getInstance().showWarningMessageDialog(this, 
    				"Transport Stream ID: 0 ~ 65535");
    		result = -2;
    	} else {
    		result = 0;
    	}
    	return result;
    }
    
    /**
     * Mirrors validateTsId for the original network ID, with the same 0 to 65535 range and the
     * same -2 code on failure.
     */
    private int validateOriginalNetworkId() {
    	int result = 0;
    	String originalNetworkId = getOriginalNetworkId();
    	int id = Validate.getInstance().stringToInt(originalNetworkId);
    	if (id < 0 || id > 65535) {
    		Validate.getInstance().showWarningMessageDialog(this, 
    				"Original Network ID: 0 ~ 65535");
    		result = -2;
    	} else {
    		result = 0;
    	}
    	return result;
    }
}
