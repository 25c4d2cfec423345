/*
 * Swing form for one transport stream entry held as a Nit in a tree node. show(node) records the
 * node and its Nit and copies the transport stream ID and original network ID into two number
 * fields; changeToTree validates those fields and writes them back into the same Nit. Each add
 * button builds a new descriptor, wraps it in a new DefaultMutableTreeNode and passes it to the
 * shared SiEditPane with the recorded node as parent. show must run before changeToTree or any add
 * button, because both use the node and Nit that show stores.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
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

public class TsPane extends JPanel implements ShowTreeNodeObjectIF,ActionListener
{
	private static final long serialVersionUID = 1L;
	
	private JNumberField tsIdJtf;
	private JNumberField onIdJtf;
	private JButton addDesBtn;   
	private JButton addCableBtn;
	private JButton addTerrestrialBtn;
	private JButton addSatelliteBtn;
	private JButton jbAddServiceList;
	private JButton jbAddHDSimulcastLCN;
	private JButton jbAddPrivateDataSpec;
	private JButton jbAddLinkage;
	private JButton jbAddUserDefined;
	/**
	 * isLcdV1 reads this when Add LCN is pressed: index 0 picks the V1 class and index 1 the other
	 * class.
	 */
	private JComboBox lcdTag;      //增加Logical Channel Descriptor
	
	/**
	 * Node passed to the last show call; it becomes the parent of every node the add buttons
	 * create.
	 */
	private DefaultMutableTreeNode selectedNode;
	
	/**
	 * User object of selectedNode; changeToTree updates this same object and returns it.
	 */
	private Nit ts;
	
	/**
	 * Owner pane that inserts each new descriptor node into the tree and selects it.
	 */
	private SiEditPane siPane;
	
	public TsPane(SiEditPane siPane)
	{
		this.siPane = siPane;
		createGUI();
	}
	
	private void createGUI()
	{
		this.setLayout(new GridBagLayout());
		// One constraints object serves every component, and each add reuses the values left by
		// the one before, so each row sets only the fields that change.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5,20,5,20);
		
		JLabel tsIdJl = new JLabel("Transport Stream ID");
		
		c.gridx = 0;
		c.gridy = 0;
		this.add(tsIdJl,c);
		
		tsIdJtf = new JNumberField(5,0,65535);
		tsIdJtf.setToolTipText("0-65535");
		
		c.gridx = 1;
		this.add(tsIdJtf,c);
		
		JLabel onIdJl = new JLabel("Original Network ID");
		
		c.gridx = 0;
		c.gridy = 1;
		this.add(onIdJl,c);
		
		onIdJtf = new JNumberField(5,0,65535);
		onIdJtf.setToolTipText("0-65535");
		
		c.gridx = 1;
		this.add(onIdJtf,c);
		
		//----------------------------------------------
		addDesBtn = new JButton("Add LCN");
		// Handlers are bound by passing their name as a string to EventDelegate, which is why they
		// are public; that string and the method name go together.
		addDesBtn.addActionListener(new EventDelegate(this,"handleAddDesEvent"));
		
		c.gridx = 0;
		c.gridy = 2;
		this.add(addDesBtn,c);
		
		lcdTag = new JComboBox();
		lcdTag.setPreferredSize(new Dimension(120,20));
		lcdTag.addItem("V1(tag=0x83)");
		lcdTag.addItem("V2(tag=0x87)");
		
		c.gridx = 1;
		c.gridy = 2;
		this.add(lcdTag,c);
		//----------------------------------------------
		addCableBtn = new JButton("Add Cable Descriptor");
		addCableBtn.addActionListener(new EventDelegate(this,"handleAddCableDesEvent"));
		
		c.gridx = 0;
		c.gridy = 3;
		this.add(addCableBtn,c);
		
		//addTerrestrialBtn
		addTerrestrialBtn = new JButton("Add Terrestrial Descriptor");
		addTerrestrialBtn.addActionListener(new EventDelegate(this,"handleAddTerrestrialDesEvent"));
		
		c.gridx = 0;
		c.gridy = 4;
		this.add(addTerrestrialBtn,c);
		
		//addSatelliteBtn
		addSatelliteBtn = new JButton("Add Satellite Descriptor");
		addSatelliteBtn.addActionListener(new EventDelegate(this,"handleAddSatelliteDesEvent"));
		
		c.gridx = 0;
		c.gridy = 5;
		this.add(addSatelliteBtn,c);
		
		//jbAddServiceList
		jbAddServiceList = new JButton("Add ServiceList Descriptor");
		jbAddServiceList.addActionListener(new EventDelegate(this,"handleAddServiceListDesEvent"));
		
		c.gridx = 0;
		c.gridy = 6;
		this.add(jbAddServiceList,c);
		
		//jbAddHDSimulcastLCN
		jbAddHDSimulcastLCN = new JButton("<html> Add HD Simulcast Logical <br> Channel Descriptor</html>");
		jbAddHDSimulcastLCN.addActionListener(new EventDelegate(this,"handleAddHDSimulcastLCNDesEvent"));
		
		// gridx is not reset here and stays 0 from the satellite row, so these buttons also sit in
		// the first column.
		c.gridy = 7;
		this.add(jbAddHDSimulcastLCN,c);
		
		//jbAddPrivateDataSpec
		jbAddPrivateDataSpec = new JButton("<html> Add Private Data <br> Specifier Descriptor</html>");
		jbAddPrivateDataSpec.addActionListener(new EventDelegate(this,"handleAddPrivateDataSpecifierDesEvent"));
		
		c.gridy = 8;
		this.add(jbAddPrivateDataSpec,c);
		
		//jbAddLinkage
		jbAddLinkage = new JButton("Add Linkage Descriptor");
		jbAddLinkage.addActionListener(new EventDelegate(this,"handleAddLinkageDesEvent"));
		
		c.gridy = 9;
		this.add(jbAddLinkage,c);
		
		jbAddUserDefined = new JButton("Add User Defined Descriptor");
		// This button uses the panel itself as listener, and actionPerformed tells it apart by its
		// source.
		jbAddUserDefined.addActionListener(this);
		
		c.gridy = 10;
		this.add(jbAddUserDefined,c);
	}
	
	private void setTsId(int tsId)
	{
		tsIdJtf.setText(String.valueOf(tsId));
	}
	
	private int getTsId()
	{
		// -1 is returned on empty or non-numeric text; it lies outside 0..65535, so the range
		// check in changeToTree rejects it.
		int ret = -1;
		try
		{
			ret = Integer.parseInt(tsIdJtf.getText());
		}
		catch(Exception e)
		{
		}
		return ret;
	}
	
	private void setOnId(int onId)
	{
		onIdJtf.setText(String.valueOf(onId));
	}
	
	private int getOnId()
	{
		// Same -1 fallback as getTsId, rejected by the same range check.
		int ret = -1;
		try
		{
			ret = Integer.parseInt(onIdJtf.getText());
		}
		catch(Exception e)
		{
		}
		return ret;
	}
	
	//返回当前选择使用V1,否则使用v2
	private boolean isLcdV1()
	{
		//确定标签，是v1 还是v2
		return lcdTag.getSelectedIndex() == 0;
	}
	
	public void handleAddDesEvent(ActionEvent e)
	{
		Descriptor lcd = null;
		
		Object o = null;
		// Combo index 0 creates LogicalChannelDescriptorV1; any other index creates
		// LogicalChannelDescriptor.
		if(isLcdV1())
		{
			o = new LogicalChannelDescriptorV1();
		}
		else
		{
			o = new LogicalChannelDescriptor();
		}
		
		DefaultMutableTreeNode lcdNode = new DefaultMutableTreeNode(o);

		// The new node goes under selectedNode, the Nit node from the last show.
		siPane.addNodeAndShowSelection(lcdNode, selectedNode);
	}
	
	public void handleAddCableDesEvent(ActionEvent e)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new CableDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddTerrestrialDesEvent(ActionEvent e)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new TerrestrialDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddSatelliteDesEvent(ActionEvent e)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new SatelliteDeliverySystemDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddServiceListDesEvent(ActionEvent e)
	{
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(new ServiceListDescriptor());
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddHDSimulcastLCNDesEvent(ActionEvent e)
	{
		HDSimulcastLogicalChannelDescriptor hdSimulcastLcdDes = new HDSimulcastLogicalChannelDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(hdSimulcastLcdDes);
		
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddPrivateDataSpecifierDesEvent(ActionEvent e)
	{
		PrivateDataSpecifierDescriptor privateDataSpecDes = new PrivateDataSpecifierDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(privateDataSpecDes);
		
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public void handleAddLinkageDesEvent(ActionEvent e)
	{
		LinkageDescriptor linkageDes = new LinkageDescriptor();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(linkageDes);
	
		siPane.addNodeAndShowSelection(node, selectedNode);
	}
	
	public Object changeToTree()
	{
		// The original network ID is checked first and then the transport stream ID. The first
		// failure returns the Integer -2 in place of the Nit and leaves ts unchanged. Example: an
		// empty TS field makes getTsId return -1, which fails 0..65535, so the result is -2.
		boolean b = Validate.getInstance().validate(this,
				getOnId(),0,65535,"Original Network ID:0~65535");
		if(!b)
			return -2;
		
		b = Validate.getInstance().validate(this,getTsId(),
				0,65535,"Transport Stream ID:0~65535");
		if(!b)
			return -2;
	
		// This is reached only when both checks pass, so both IDs are written together. Each
		// getter parses the field text again.
		ts.setOriginal_network_id(getOnId());
		ts.setTransport_stream_id(getTsId());
		
		return ts;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == jbAddUserDefined)
		{
			addUserDefinedDescriptor();
		}
	}

	private void addUserDefinedDescriptor() 
	{
		// A user-defined entry starts as a plain Descriptor, not one of the specific subclasses.
		Descriptor des = new Descriptor();
		DefaultMutableTreeNode privateDataNode = new DefaultMutableTreeNode(des);
		siPane.addNodeAndShowSelection(privateDataNode, selectedNode);
	}
	
	public void show(TreeNode node)
	{
		// The node must be a DefaultMutableTreeNode whose user object is a Nit; any other type
		// fails these casts with ClassCastException.
		selectedNode = (DefaultMutableTreeNode)node;
		ts = (Nit)selectedNode.getUserObject();
		setTsId(ts.getTransport_stream_id());
		setOnId(ts.getOriginal_network_id());
	}
}
