/*
 * A Swing editor for a MosaicDescriptor, with a tree on the left and field panels on the right.
 * The tree holds one root for the descriptor and one child per mosaic, each labelled by its
 * logical cell id. show loads a descriptor and rebuilds the tree. Each tree selection first writes
 * the mosaic on screen back through saveCurrent, then fills the right side with either the
 * descriptor-wide fields or the chosen mosaic's fields and its elementary cell table. changeToTree
 * saves once more, copies the descriptor-wide fields back and returns the same descriptor. show
 * must run before any selection or changeToTree, because des and jTreeModel are only set there.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.MosaicModel;

import com.obrinia.tsdump.tables.descriptors.Mosaic;
import com.obrinia.tsdump.tables.descriptors.MosaicChildren;
import com.obrinia.tsdump.tables.descriptors.MosaicDescriptor;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * Acts as its own listener for the buttons and the linkage combo box, and is the target of the
 * tree's selection delegate.
 */
public class MosaicDescriptorPane extends JPanel implements ShowTreeNodeObjectIF, ActionListener, ItemListener
{
	private static final long serialVersionUID = 1L;
	/**
	 * The descriptor being edited; it is set by show and edited in place, not copied.
	 */
	MosaicDescriptor des;
	JTree jtree;
	DefaultMutableTreeNode root;
	/**
	 * Holds the elementary cells of the mosaic on screen only. It is refilled on each mosaic
	 * selection and read back by saveCurrent.
	 */
	MosaicModel model;
	private JButton insert;
	private JButton modify;
	private JButton delete;
	private JButton clear;
	private JTable table;
	JNumberField number_of_horizontal_elementary_cellsText;
	JNumberField number_of_vertical_elementary_cellsText;
	JNumberField logical_cell_idText;
	JNumberField logical_cell_presentation_infoText;
	JNumberField bouquet_idText;
	JNumberField original_network_idText;
	JNumberField transport_stream_idText;
	JNumberField service_idText;
	JNumberField event_idText;
	JNumberField elementary_cell_idText;
	private JComboBox cell_linkage_infoCbo;
	JPanel tablePane;
	JPanel toppane;
	JPanel ttPane;
	/**
	 * Built by show around root; saveCurrent uses it to repaint a node whose label it has changed.
	 */
	DefaultTreeModel jTreeModel;
	JCheckBox mosaic_entry_pointCbo;
	/**
	 * The mosaic whose fields are on screen, or null when none is. saveCurrent writes into it, so
	 * it must be cleared whenever the descriptor changes.
	 */
	private Mosaic current;
	/**
	 * The tree node that belongs to current, relabelled after each save.
	 */
	private DefaultMutableTreeNode currentNode;

	MosaicDescriptorPane()
	{
		createUI();
	}
	
	private void createUI()
	{
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		
		JPanel left = buildLeft();
		add(left);
		JPanel right = buildRight();
		add(right);
	}
	
	private JPanel buildLeft()
	{
		JPanel pane = new JPanel();
		jtree = new JTree();
		// The handler is named by a string, so a rename of handleTreeSelectionEvent is not caught
		// at compile time.
		jtree.addTreeSelectionListener(new EventDelegate(this,"handleTreeSelectionEvent"));
		jtree.setPreferredSize(new Dimension(160,465));
		pane.add(jtree);
		return pane;
	}
	
	public void handleTreeSelectionEvent(TreeSelectionEvent e)
	{
		// Saves the mosaic shown before this selection, before its fields are overwritten. Without
		// this step, edits made to one mosaic would be lost when the user moves to another.
		saveCurrent();
		Object obj = e.getPath().getLastPathComponent();
		// Mosaic nodes are labelled "Logical_cell_id N". The root is labelled with the
		// descriptor's simple class name, and that label is how the root is told apart.
		String objName = (String)((DefaultMutableTreeNode) obj).getUserObject();
		if (obj instanceof DefaultMutableTreeNode&&!objName.equals(des.getClass().getSimpleName()))
		{
			toppane.setVisible(true);
			ttPane.setVisible(false);
			// Takes the token after the first space, for example "Logical_cell_id 12" gives "12",
			// which parses to 12.
			objName=(objName.split(" "))[1];
			int logicalCellId=Integer.parseInt(objName);
			
			// Finds the mosaic by logical cell id, not by tree position. If two mosaics share an
			// id, each match refills the fields, so the last one ends up as current.
			for (int i = 0; i < des.getMosaics().length; i++)
			{
				if(logicalCellId==des.getMosaics()[i].getLogical_cell_id())
				{
					current = des.getMosaics()[i];
					currentNode = (DefaultMutableTreeNode) obj;
					logical_cell_idText.setText(String.valueOf(des.getMosaics()[i].getLogical_cell_id()));
					logical_cell_presentation_infoText.setText(String.valueOf(des.getMosaics()[i].getLogical_cell_presentation_info()));
					model.clear();
					model.fillTableModel(des.getMosaics()[i].getMosaicChildrens());
					// JComboBox fires item events only when the index actually changes, so the
					// visibility branches below are also needed when the new mosaic has the same
					// linkage as the last one. An index outside 0 to 5 makes setSelectedIndex
					// throw IllegalArgumentException.
					cell_linkage_infoCbo.setSelectedIndex(des.getMosaics()[i].getCell_linkage_info());
					
					// Linkage 1 shows only the bouquet id, 2 and 3 show the network, stream and
					// service ids, and 4 adds the event id. Any other value hides them all. These
					// branches match itemStateChanged and saveCurrent.
					if(des.getMosaics()[i].getCell_linkage_info()==1)
					{
						bouquet_idText.setText(des.getMosaics()[i].getBouquet_id()+"");
						bouquet_idText.setVisible(true);
						original_network_idText.setVisible(false);
						transport_stream_idText.setVisible(false);
						service_idText.setVisible(false);
						event_idText.setVisible(false);
					}
					else if(des.getMosaics()[i].getCell_linkage_info()==2||des.getMosaics()[i].getCell_linkage_info()==3)
					{
						original_network_idText.setText(des.getMosaics()[i].getOriginal_network_id()+"");
						transport_stream_idText.setText(des.getMosaics()[i].getTransport_stream_id()+"");
						service_idText.setText(des.getMosaics()[i].getService_id()+"");
						bouquet_idText.setVisible(false);
						original_network_idText.setVisible(true);
						transport_stream_idText.setVisible(true);
						service_idText.setVisible(true);
						event_idText.setVisible(false);
					}
					else if(des.getMosaics()[i].getCell_linkage_info()==4)
					{
						original_network_idText.setText(des.getMosaics()[i].getOriginal_network_id()+"");
						transport_stream_idText.setText(des.getMosaics()[i].getTransport_stream_id()+"");
						service_idText.setText(des.getMosaics()[i].getService_id()+"");
						event_idText.setText(des.getMosaics()[i].getEvent_id()+"");
						bouquet_idText.setVisible(false);
						original_network_idText.setVisible(true);
						transport_stream_idText.setVisible(true);
						service_idText.setVisible(true);
						event_idText.setVisible(true);
					}
					else
					{
						bouquet_idText.setVisible(false);
						original_network_idText.setVisible(false);
						transport_stream_idText.setVisible(false);
						service_idText.setVisible(false);
						event_idText.setVisible(false);
					}
				}
			}
		
		}
		else
		{
			// Root selected: shows the descriptor-wide panel and hides the per-mosaic one.
			setMosaic_entry_point(des.getMosaic_entry_point());
			number_of_horizontal_elementary_cellsText.setText(String.valueOf(des.getNumber_of_horizontal_elementary_cells()));
			number_of_vertical_elementary_cellsText.setText(String.valueOf(des.getNumber_of_vertical_elementary_cells()));
			toppane.setVisible(false);
			ttPane.setVisible(true);
		}
		
	}
	
	/**
	 * Any value other than 1 leaves the box unchecked, so for example 0 and 3 both read back as 0
	 * later.
	 */
	public void setMosaic_entry_point(int mosaic_entry_point)
	{
		if(mosaic_entry_point==1)
		{
			mosaic_entry_pointCbo.setSelected(true);
		}
		else
		{
			mosaic_entry_pointCbo.setSelected(false);
		}
	}
	/**
	 * Gives 1 when the box is checked and 0 otherwise. It is the inverse of setMosaic_entry_point
	 * for the values 0 and 1.
	 */
	public int getMosaic_entry_point()
	{
		if (mosaic_entry_pointCbo.isSelected())
		{
			return 1;
		}
		else
			return 0;
	}
	
	/**
	 * Builds the per-mosaic form as a two-column grid, with the label in column 0 and the field in
	 * column 1. One constraints object is reused, so each add depends on the gridx and gridy set
	 * just before it.
	 */
	private JPanel rightTopPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		JLabel tag1 = new JLabel("Logical_cell_id");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(tag1, c);
		logical_cell_idText = new JNumberField(2, 0, 64);
		logical_cell_idText.setToolTipText("0" + "~" + 64);
		logical_cell_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(logical_cell_idText, c);
		
		JLabel tag2 = new JLabel("Logical_cell_presentation_info");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tag2, c);
		logical_cell_presentation_infoText = new JNumberField(1, 0, 8);
		logical_cell_presentation_infoText.setToolTipText("0" + "~" + 8);
		logical_cell_presentation_infoText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(logical_cell_presentation_infoText, c);
		
		JLabel tag3 = new JLabel("Cell_linkage_info");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(tag3, c);
		cell_linkage_infoCbo = new JComboBox();
		// The item order is significant: the selected index is stored directly as
		// cell_linkage_info, so undefined is 0 and event related is 4.
		cell_linkage_infoCbo.addItem("undefined");
		cell_linkage_infoCbo.addItem("bouquet related");
		cell_linkage_infoCbo.addItem("service related");
		cell_linkage_infoCbo.addItem("other mosaic related");
		cell_linkage_infoCbo.addItem("event related");
		cell_linkage_infoCbo.addItem("reserved for future use");
		cell_linkage_infoCbo.addItemListener(this);
		cell_linkage_infoCbo.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		pane.add(cell_linkage_infoCbo, c);
		
		JLabel tag4 = new JLabel("Bouquet_id");
		c.gridx = 0;
		c.gridy = 3;
		pane.add(tag4, c);
		bouquet_idText = new JNumberField(5, 0, 65536);
		bouquet_idText.setToolTipText("0" + "~" + 65536);
		bouquet_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(bouquet_idText, c);
		
		JLabel tag5 = new JLabel("Original_network_id");
		c.gridx = 0;
		c.gridy = 4;
		pane.add(tag5, c);
		original_network_idText = new JNumberField(5, 0, 65536);
		original_network_idText.setToolTipText("0" + "~" + 65536);
		original_network_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(original_network_idText, c);
		
		JLabel tag6 = new JLabel("Transport_stream_id");
		c.gridx = 0;
		c.gridy = 5;
		pane.add(tag6, c);
		transport_stream_idText = new JNumberField(5, 0, 65536);
		transport_stream_idText.setToolTipText("0" + "~" + 65535);
		transport_stream_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(transport_stream_idText, c);
		
		JLabel tag7 = new JLabel("Service_id");
		c.gridx = 0;
		c.gridy = 6;
		pane.add(tag7, c);
		service_idText = new JNumberField(5, 0, 65536);
		service_idText.setToolTipText("0" + "~" + 65536);
		service_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(service_idText, c);
		
		JLabel tag8 = new JLabel("Event_id");
		c.gridx = 0;
		c.gridy = 7;
		pane.add(tag8, c);
		event_idText = new JNumberField(5, 0, 65536);
		event_idText.setToolTipText("0" + "~" + 65536);
		event_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(event_idText, c);
		
		return pane;
	}
	/**
	 * Builds the descriptor-wide form: the entry-point check box and the horizontal and vertical
	 * cell counts.
	 */
	private JPanel buildTopPane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);
		
		mosaic_entry_pointCbo=new JCheckBox("Mosaic_entry_point");
		mosaic_entry_pointCbo.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(mosaic_entry_pointCbo, c);
		
		JLabel tag2 = new JLabel("Number_of_horizontal_elementary_cells");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tag2, c);
		number_of_horizontal_elementary_cellsText = new JNumberField(1, 0, 8);
		number_of_horizontal_elementary_cellsText.setToolTipText("0" + "~" + 8);
		number_of_horizontal_elementary_cellsText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(number_of_horizontal_elementary_cellsText, c);
		
		JLabel tag3 = new JLabel("Number_of_vertical_elementary_cells");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(tag3, c);
		number_of_vertical_elementary_cellsText = new JNumberField(1, 0, 8);
		number_of_vertical_elementary_cellsText.setToolTipText("0" + "~" + 8);
		number_of_vertical_elementary_cellsText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(number_of_vertical_elementary_cellsText, c);
		
		
		return pane;
	}
	
	/**
	 * Stacks the descriptor panel, the mosaic panel and the cell table vertically. The first two
	 * start hidden until a tree node is selected, while the table panel stays visible.
	 */
	private JPanel buildRight()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new BoxLayout(pane, BoxLayout.PAGE_AXIS));
		
		ttPane = buildTopPane();
		ttPane.setBorder(BorderFactory.createTitledBorder(""));
		ttPane.setVisible(false);
		pane.add(ttPane);
		
		toppane = rightTopPane();
		toppane.setVisible(false);
		toppane.setPreferredSize(new Dimension(550, 55));
		toppane.setBorder(BorderFactory.createTitledBorder(""));
		pane.add(toppane);
		
		tablePane = buildTablePane();
		tablePane.setBorder(BorderFactory.createTitledBorder(""));
		pane.add(tablePane);
		
		return pane;
	}
	
	/**
	 * Lays out the cell id field above the table, with the button column to the right of the
	 * table.
	 */
	private JPanel buildTablePane()
	{
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.setLayout(new GridBagLayout());
		JPanel northPane = buildTop();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(northPane, c);

		JPanel table = buildTable();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(table, c);

		c.gridx = 1;
		c.gridy = 1;
		pane.add(buildButtonPane2(), c);
		
		return pane;
	}
	/**
	 * build buttonPane.
	 */
	private JPanel buildButtonPane2()
	{
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		Dimension d = new Dimension(75, 27);

		c.insets = new Insets(0, 0, 5, 0);
		insert = new JButton("Insert");
		insert.setPreferredSize(d);
		insert.setActionCommand("insert");
		insert.addActionListener(this);
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(insert, c);

		modify = new JButton("Modify");
		modify.setPreferredSize(d);
		modify.setActionCommand("modify");
		modify.addActionListener(this);
		c.gridx = 0;
		c.gridy = 1;
		buttonPane.add(modify, c);

		delete = new JButton("Delete");
		delete.setPreferredSize(d);
		delete.setActionCommand("delete");
		delete.addActionListener(this);
		c.gridx = 0;
		c.gridy = 2;
		buttonPane.add(delete, c);

		clear = new JButton("Clear");
		clear.setPreferredSize(d);
		clear.setActionCommand("clear");
		clear.addActionListener(this);
		c.gridx = 0;
		c.gridy = 3;
		buttonPane.add(clear, c);

		return buttonPane;
	}
	private JPanel buildTop()
	{
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(5, 5, 5, 5);

		JLabel label = new JLabel("Elementary_cell_id");
		c.gridx = 0;
		c.gridy = 0;
		panel.add(label, c);

		elementary_cell_idText = new JNumberField(2, 0, 64);
		elementary_cell_idText.setToolTipText("0" + "~" + 64);
		elementary_cell_idText.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		c.gridy = 0;
		panel.add(elementary_cell_idText, c);

		return panel;
	}
	/**
	 * The table shows one column, the elementary cell id of each child of the current mosaic.
	 */
	private JPanel buildTable()
	{
		JPanel panel = new JPanel();
		String[] name =
		{ "elementary_cell_id"};

		model = new MosaicModel(null, name);
		table = new JTable(model);
		table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Keeps the cell id field in step with the selected row, so Modify starts from the row's
		// value. The event also fires when selectrow is called from actionPerformed.
		table.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{

			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				int index = table.getSelectionModel().getMinSelectionIndex();
				// -1 means nothing is selected, for example after the rows are cleared or removed.
				if (index == -1)
					return;
				MosaicChildren struct = model.getRowData(index);
				elementary_cell_idText.setText(String.valueOf(struct.getElementary_cell_id()));
			}

		});
		table.setPreferredScrollableViewportSize(new Dimension(450, 300));

		JScrollPane s = new JScrollPane(table);
		panel.add(s);
		return panel;
	}
	
	@Override
	public Object changeToTree()
	{
		// The new array has as many slots as the old one, but only the first child-count slots are
		// filled. Any slots beyond that stay null, and show stops reading at the first null.
		Mosaic[] mosaic=new Mosaic[des.getMosaics().length];
		TreeModel treeModel = jtree.getModel();
		
		// Writes the mosaic on screen back first, so the copy below picks up its latest values.
		saveCurrent();
		int length=((DefaultMutableTreeNode) treeModel.getRoot()).getChildCount();
		for (int i=0;i<length;i++)
		{
			// Copies by position and relabels each tree node with its mosaic's id. This relies on
			// the tree children being in the same order as the descriptor's mosaics, as show
			// builds them.
			mosaic[i] = des.getMosaics()[i];
			((DefaultMutableTreeNode) ((DefaultMutableTreeNode) treeModel.getRoot()).getChildAt(i)).setUserObject("Logical_cell_id "+mosaic[i].getLogical_cell_id());
		}
		
		des.setMosaic_entry_point(getMosaic_entry_point());
		// Integer.parseInt throws NumberFormatException if a count field is empty or not a number,
		// and the descriptor is then left partly updated.
		des.setNumber_of_horizontal_elementary_cells(Integer.parseInt(number_of_horizontal_elementary_cellsText.getText()));
		des.setNumber_of_vertical_elementary_cells(Integer.parseInt(number_of_vertical_elementary_cellsText.getText()));
		

		des.setMosaics(mosaic);
		return des;
	}

	/**
	 * Writes the per-mosaic fields and the cell table back into the mosaic that is shown.
	 */
	private void saveCurrent()
	{
		// Nothing has been shown since the last show call, so there is nothing to write.
		if (current == null)
			return;
		// Integer.parseInt throws NumberFormatException on an empty or non-numeric field, so the
		// fields must hold digits by this point.
		current.setLogical_cell_id(Integer.parseInt(logical_cell_idText.getText()));
		current.setLogical_cell_presentation_info(Integer.parseInt(logical_cell_presentation_infoText.getText()));
		current.setMosaicChildrens(model.getAll());
		current.setCell_linkage_info(cell_linkage_infoCbo.getSelectedIndex());
		// Only the ids relevant to the chosen linkage are written. The other ids keep their
		// previous values.
		if(cell_linkage_infoCbo.getSelectedIndex()==1)
		{
			current.setBouquet_id(Integer.parseInt(bouquet_idText.getText()));
		}
		else if(cell_linkage_infoCbo.getSelectedIndex()==2||cell_linkage_infoCbo.getSelectedIndex()==3)
		{
			current.setOriginal_network_id(Integer.parseInt(original_network_idText.getText()));
			current.setTransport_stream_id(Integer.parseInt(transport_stream_idText.getText()));
			current.setService_id(Integer.parseInt(service_idText.getText()));
		}
		else if(cell_linkage_infoCbo.getSelectedIndex()==4)
		{
			current.setOriginal_network_id(Integer.parseInt(original_network_idText.getText()));
			current.setTransport_stream_id(Integer.parseInt(transport_stream_idText.getText()));
			current.setService_id(Integer.parseInt(service_idText.getText()));
			current.setEvent_id(Integer.parseInt(event_idText.getText()));
		}
		// Relabels the node so that a changed logical cell id shows up in the tree and is matched
		// on the next selection.
		currentNode.setUserObject("Logical_cell_id "+current.getLogical_cell_id());
		jTreeModel.nodeChanged(currentNode);
	}

	@Override
	public void show(TreeNode node)
	{
		DefaultMutableTreeNode selected = ( DefaultMutableTreeNode) node;
		des = (MosaicDescriptor) selected.getUserObject();
		// Clearing these stops saveCurrent from writing the old descriptor's screen state into a
		// mosaic of the new one.
		current = null;
		currentNode = null;
		root = new DefaultMutableTreeNode(des.getClass().getSimpleName());
		Mosaic[] mosaic=des.getMosaics();
		// Stops at the first null entry, so mosaics after a gap get no tree node.
		for(int i=0;i<mosaic.length && mosaic[i]!=null;i++)
		{
			 DefaultMutableTreeNode dmt1 = new DefaultMutableTreeNode("Logical_cell_id "+mosaic[i].getLogical_cell_id());
			 root.add(dmt1);
		}
		
		// A fresh model replaces the old tree. No node is selected yet, so both field panels stay
		// as they were until the user picks one.
		jTreeModel=new DefaultTreeModel((TreeNode)root);
		jtree.setModel(jTreeModel);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("insert"))
		{
			// Insert appends the new cell and selects it. The selection listener then copies its
			// id back into the field.
			MosaicChildren struct = addOrModify();
			if (struct == null)
				return;
			model.insertRow(struct);
			selectrow(model.getRowCount() - 1);
		}
		else if (e.getActionCommand().equals("modify"))
		{
			MosaicChildren struct = addOrModify();
			if (struct == null)
				return;
			// Modify replaces the selected row. With no row selected it does nothing and shows no
			// message.
			int row = table.getSelectionModel().getMinSelectionIndex();
			if (row > -1)
			{
				model.updateRow(row, struct);
				selectrow(row);
			}
		}
		else if (e.getActionCommand().equals("delete"))
		{
			int returnVal = JOptionPane.showConfirmDialog(this, "Are you sure to delete this", "Confirm",
					JOptionPane.YES_NO_OPTION);
			// YES_OPTION and OK_OPTION share the same value, so this lets Yes through and stops on
			// No or on closing the dialog.
			if (returnVal != JOptionPane.OK_OPTION)
			{
				return;
			}
			else
			{
				int row = table.getSelectedRow();
				if (row > -1)
				{
					model.removeRow(row);
					// After removal the next row slides into the same index, so that row is
					// selected if there is one. Otherwise the previous row is selected. For
					// example, deleting row 2 of 3 leaves 2 rows and selects row 1, while deleting
					// the only row selects nothing.
					if (row <= table.getRowCount() - 1)
					{
						selectrow(row);
					}
					else
					{
						if (row != 0)
							selectrow(row - 1);
					}

					// With the table empty no selection event will refill the field, so it is
					// blanked here.
					if (table.getRowCount() == 0)
					{
						setDefault();
					}
				}
			}
		}
		else if (e.getActionCommand().equals("clear"))
		{
			int returnVal = JOptionPane.showConfirmDialog(this, "Are you sure to clear", "Confirm",
					JOptionPane.YES_NO_OPTION);
			if (returnVal != JOptionPane.OK_OPTION)
			{
				return;
			}
			else
			{
				model.clear();
				setDefault();
			}
		}
	}

	private void setDefault()
	{
		elementary_cell_idText.setText("");
	}

	/**
	 * Selects exactly one row. The list selection listener then puts that row's id into the cell
	 * id field.
	 */
	private void selectrow(int row)
	{
		table.setRowSelectionInterval(row, row);
	}

	/**
	 * Builds a new child from the cell id field for both Insert and Modify. It returns null after
	 * showing a message when the field is empty, and callers then stop.
	 */
	private MosaicChildren addOrModify()
	{
		MosaicChildren struct = new MosaicChildren();
		String str = elementary_cell_idText.getText();
		if (str != null && !"".equals(str))
		{
			struct.setElementary_cell_id(Integer.parseInt(str));
		}
		else
		{
			JOptionPane.showMessageDialog(this, "elementary_cell_idText should not be \"\"");
			return null;
		}
		return struct;
	}

	@Override
	public void itemStateChanged(ItemEvent e)
	{

		// Shows only the id fields that the chosen linkage uses. saveCurrent writes back only
		// those same fields, so hidden ids keep their earlier values in the mosaic.
		if (e.getSource() == cell_linkage_infoCbo)
		{
			int index = cell_linkage_infoCbo.getSelectedIndex();
			if (index == 1)
			{
				bouquet_idText.setVisible(true);
				original_network_idText.setVisible(false);
				transport_stream_idText.setVisible(false);
				service_idText.setVisible(false);
				event_idText.setVisible(false);
			}
			else if (index == 2 || index == 3)
			{
				bouquet_idText.setVisible(false);
				original_network_idText.setVisible(true);
				transport_stream_idText.setVisible(true);
				service_idText.setVisible(true);
				event_idText.setVisible(false);
			}
			else if (index == 4)
			{
				bouquet_idText.setVisible(false);
				original_network_idText.setVisible(true);
				transport_stream_idText.setVisible(true);
				service_idText.setVisible(true);
				event_idText.setVisible(true);
			}
			else
			{
				bouquet_idText.setVisible(false);
				original_network_idText.setVisible(false);
				transport_stream_idText.setVisible(false);
				service_idText.setVisible(false);
				event_idText.setVisible(false);
			}
		}
		
	}
}
