/*
 * A modal dialog for entering or editing one cable entry: a transport stream ID, an original
 * network ID, a frequency, outer FEC, modulation, symbol rate, inner FEC, and a table of channel
 * lists. The constructor builds every component, then attaches the OK and Close listeners, each of
 * which receives this dialog. Callers fill the fields through the setters and read them back
 * through the getters. The setters and getters convert between the numeric codes and the combo-box
 * indexes, and the getters return -1 or -2 when a field is empty or cannot be parsed. The
 * channel-list table goes through ChannelListTableModel, and getLcd packs those lists into a
 * LogicalChannelDescriptor.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.AddChannelListListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.CancelNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.DeleteChannelListListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.EditChannelListListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.OkNitCableInfoListener;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.ChannelListTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.app.ui.ViewOfFinal;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class NitCableInfoPane extends JDialog {
	private Logger logger =Logger.getLogger(getClass());
	/**
	 * Shared by every add in buildCableInfoPane, so each component's settings carry over to the
	 * next unless they are reassigned; GridBagLayout copies the constraints on add, so later
	 * changes do not move components already placed.
	 */
	private GridBagConstraints  c;
	//组件
	private JLabel jlTsId;
	private JLabel jlOriginalNetworkId;
	private JLabel jlFrequency;
	private JLabel jlFecOuter;
	private JLabel jlModulation;
	private JLabel jlSymbolRate;
	private JLabel jlFecInner;
	private JLabel jlLCD;
	
	private JTextField jtfTsId;
	private JTextField jtfOriginalNetworkId;
	private JTextField jtfFrequency;
	private JTextField jtfSymbolRate;
	private JComboBox  jcbFecOuter;
	private JComboBox  jcbModulation;
	private JComboBox  jcbFecInner;
	private JButton		jbOk;
	private JButton		jbCancel;
	
	private JFrame frame;
	private JTable table;

	private JTable channelListTable;
	private ChannelListTableModel channelListModel;
	private JButton   addButton;
	private JButton   editButton;
	private JButton   deleteButton;
	
	private PropertySet 	languageSet=null; // 语言包
	private OkNitCableInfoListener okListener=null;
	private CancelNitCableInfoListener cancelListener=null;
	private Vector<NitCableInfo> nitCableInfos=null;
	public final static byte    NEW_CABLEINFO=1;
	public final static byte    ALTER_CABLEINFO=2;
	/**
	 * Set in the constructor from the dialog title; it stays 0 when the title matches neither
	 * localized title, as with the empty title in main.
	 */
	private byte    uiType=0;
	
	public NitCableInfoPane(JFrame frame,String title){
		super(frame,title);
		this.frame=frame;
		this.languageSet=PropertySet.getInstance();
		// The mode is chosen by matching the title against the localized "Add Nit Cable Info" and
		// "Alter Nit Cable Info" strings, so the caller must pass exactly one of those strings to
		// get a non-zero uiType.
		if(languageSet.getLanProperty("Add Nit Cable Info").equals(title))
			uiType=NitCableInfoPane.NEW_CABLEINFO;
		else if(languageSet.getLanProperty("Alter Nit Cable Info").equals(title))
			uiType=NitCableInfoPane.ALTER_CABLEINFO;
		// Being modal, the later setVisible() call blocks its caller until the dialog is closed.
		this.setModal(true);
		// The constraints must exist before buildUI, which uses them for every grid cell.
		c=new GridBagConstraints();
		c.insets=new Insets(5,5,5,5);
		buildUI();
		displayValues();
		// This must run after buildUI, because the OK and Close buttons it wires are created in
		// buildButtonPane; called earlier, jbOk would still be null.
		initListener();
		
	}
	
	private void displayValues(){
		
	}
	
	private void initListener(){
		okListener=new OkNitCableInfoListener(this);
		this.jbOk.addActionListener(okListener);
		cancelListener=new CancelNitCableInfoListener(this);
		jbCancel.addActionListener(cancelListener);
	}
	
	private void buildUI(){
		this.setLayout(new BorderLayout());
		JPanel cableInfoPane =buildCableInfoPane();
		JPanel buttonPane    =buildButtonPane();
		this.add(cableInfoPane,BorderLayout.CENTER);
		this.add(buttonPane,BorderLayout.SOUTH);
		
	}
	
	private JPanel buildCableInfoPane(){
		JPanel cableInfoPane =new JPanel();
		cableInfoPane.setBorder(BorderFactory.createEmptyBorder(20,20,5,20));
		cableInfoPane.setLayout(new GridBagLayout());
		// Every label and input below shares fill BOTH and gridwidth 2, so labels take grid
		// columns 0–1 and inputs take columns 2–3, one row per gridy.
		c.fill=GridBagConstraints.BOTH;
		
		jlTsId =new JLabel(this.languageSet.getLanProperty("TS ID"),SwingConstants.LEFT);
		jlTsId.setPreferredSize(new Dimension(142,20));
		c.gridwidth=2;
		c.gridx=0;
		c.gridy=0;
		cableInfoPane.add(jlTsId,c);
		
		jtfTsId =new JTextField();
		jtfTsId.setPreferredSize(new Dimension(142,20));
		c.gridx=2;
		cableInfoPane.add(jtfTsId,c);
		
		jlOriginalNetworkId  =new JLabel(this.languageSet.getLanProperty("Original Network ID"),SwingConstants.LEFT);
		jlOriginalNetworkId.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=1;
		cableInfoPane.add(jlOriginalNetworkId,c);
		
		jtfOriginalNetworkId =new JTextField();
		jtfOriginalNetworkId.setPreferredSize(new Dimension(142,20));
		c.gridx=2;
		cableInfoPane.add(jtfOriginalNetworkId,c);
		
		jlFrequency  =new JLabel(this.languageSet.getLanProperty("Cable Frequency"),SwingConstants.LEFT);
		jlFrequency.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=2;
		cableInfoPane.add(jlFrequency,c);
		
		jtfFrequency =new JTextField();
		jtfFrequency.setPreferredSize(new Dimension(142,20));
		c.gridx=2;
		cableInfoPane.add(jtfFrequency,c);
		
		jlFecOuter  =new JLabel(this.languageSet.getLanProperty("FEC Outer"),SwingConstants.LEFT);
		jlFecOuter.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=3;
		cableInfoPane.add(jlFecOuter,c);
		
		// The selected index is what setFecOuter and getFecOuter convert to and from the codes 1
		// and 2, so reordering or inserting items changes the stored values.
		jcbFecOuter =new JComboBox();
		jcbFecOuter.setPreferredSize(new Dimension(142,20));
		jcbFecOuter.addItem("no outer FEC coding");
		jcbFecOuter.addItem("RS(204/188)");
		c.gridx=2;
		cableInfoPane.add(jcbFecOuter,c);
		
		jlModulation =new JLabel(this.languageSet.getLanProperty("Modulation"),SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=4;
		cableInfoPane.add(jlModulation,c);
		
		// Indexes 0 to 4 stand for codes 1 to 5 in setModulation and getModulation, and clearText
		// picks index 2 as the default.
		jcbModulation =new JComboBox();
		jcbModulation.setPreferredSize(new Dimension(142,20));
		jcbModulation.addItem("16 QAM");
		jcbModulation.addItem("32 QAM");
		jcbModulation.addItem("64 QAM");
		jcbModulation.addItem("128 QAM");
		jcbModulation.addItem("256 QAM");
		c.gridx=2;
		cableInfoPane.add(jcbModulation,c);
		
		jlSymbolRate  =new JLabel(this.languageSet.getLanProperty("Cable SymbolRate"),SwingConstants.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=5;
		cableInfoPane.add(jlSymbolRate,c);
		
		jtfSymbolRate =new JTextField();
		jtfSymbolRate.setPreferredSize(new Dimension(142,20));
		c.gridx=2;
		cableInfoPane.add(jtfSymbolRate,c);
		
		jlFecInner  =new JLabel(this.languageSet.getLanProperty("FEC Inner"),SwingConstants.LEFT);
		jlFecInner.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=6;
		cableInfoPane.add(jlFecInner,c);
		
		// Index 0 pairs with code 15 and indexes 1 to 6 with codes 1 to 6 in setFecInner and
		// getFecInner, so the item order is tied to those switches.
		jcbFecInner =new JComboBox();
		jcbFecInner.setPreferredSize(new Dimension(142,20));
		jcbFecInner.addItem("no conv. Coding");
		jcbFecInner.addItem("1/2 conv. code rate");
		jcbFecInner.addItem("2/3 conv. code rate");
		jcbFecInner.addItem("3/4 conv. code rate");
		jcbFecInner.addItem("5/6 conv. code rate");
		jcbFecInner.addItem("7/8 conv. code rate");
		jcbFecInner.addItem("8/9 conv. code rate");
		c.gridx=2;
		cableInfoPane.add(jcbFecInner,c);
		
		jlLCD  =new JLabel("LCD",SwingConstants.LEFT);
		jlLCD.setPreferredSize(new Dimension(142,20));
		c.gridx=0;
		c.gridy=7;
		cableInfoPane.add(jlLCD,c);
		
		JPanel lcdTablePane   =createLCDTablePane();
		c.gridx=2;
		cableInfoPane.add(lcdTablePane,c);
		
		return cableInfoPane;
		
	}
	
	private JPanel createLCDTablePane(){
		JPanel pane =new JPanel();
		pane.setLayout(new BorderLayout());
		pane.setPreferredSize(new Dimension(200,140));
		// The model is created here and kept in a field, so getLcd, setLcd, clearText and the
		// channel-list listeners all work on this same instance.
		channelListModel=new ChannelListTableModel();
		channelListTable=new JTable(channelListModel);
		channelListTable.setPreferredScrollableViewportSize(new Dimension(200,100));
		pane.add(new JScrollPane(channelListTable),BorderLayout.CENTER);
		pane.add(createTableButtonPane(),BorderLayout.SOUTH);
		return pane;
	}
	
	private JPanel createTableButtonPane(){
		// The relative paths are resolved against the process working directory; if a file is
		// absent, ImageIcon throws no error and the button simply shows no image.
		ImageIcon addIcon   = new ImageIcon("./images/newtopic.gif");
		ImageIcon editIcon	 = new ImageIcon("./images/note.gif");
		ImageIcon deleteIcon = new ImageIcon("./images/trash.gif");
		JPanel  pane =new JPanel();
		Dimension bd=new Dimension(45,25);
		
		addButton=new JButton(addIcon);
		addButton.setToolTipText("Add");
		addButton.setPreferredSize(bd);
		addButton.setActionCommand("Add");
		// The Add, Edit and Delete listeners each get this dialog, presumably to reach the channel
		// table and model through getChannelListTable and getChannelListModel.
		addButton.addActionListener(new AddChannelListListener(this));
		pane.add(addButton);
		
		editButton=new JButton(editIcon);
		editButton.setToolTipText("Edit");
		editButton.setPreferredSize(bd);
		editButton.setActionCommand("Edit");
		editButton.addActionListener(new EditChannelListListener(this));
		pane.add(editButton);
		
		deleteButton=new JButton(deleteIcon);
		deleteButton.setToolTipText("Delete");
		deleteButton.setPreferredSize(bd);
		deleteButton.setActionCommand("Delete");
		deleteButton.addActionListener(new DeleteChannelListListener(this));
		pane.add(deleteButton);
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel buttonPane=new JPanel();
		jbOk     =new JButton(this.languageSet.getLanProperty("OK"));
		jbOk.setActionCommand("Ok");
		buttonPane.add(jbOk);
		jbCancel =new JButton(this.languageSet.getLanProperty("Close"));
		jbCancel.setActionCommand("Cancel");
		buttonPane.add(jbCancel);
		return buttonPane;
	}
	
	/**
	 * This is an overload, not an override of setVisible(boolean). When an owner frame is given,
	 * it places the dialog's top-left corner 200 pixels up and left of the frame's centre. It then
	 * packs and shows the dialog, and because the dialog is modal the call returns only after it
	 * closes.
	 */
	public void setVisible(){
		if(frame!=null){
			Point p=ViewOfFinal.getCenterOf(frame);
			this.setLocation((int)p.getX()-200,(int)p.getY()-200);
		}
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// pack must come before showing the dialog so that the preferred sizes set in buildUI
		// decide its size.
		this.pack();
		this.setResizable(false);
		this.setVisible(true);
	}
	
	
	
	/**
	 * -1 means no value and shows the default "1". Any other value is cut to its low 16 bits, so
	 * 70000 displays as 4464 and -2 displays as 65534.
	 */
	public void setTsId(int tsId){
		 if(tsId!=-1){
			 tsId=tsId&0xFFFF;
			jtfTsId.setText(String.valueOf(tsId));
		 }else
			 jtfTsId.setText("1");
	}
	
	/**
	 * Unlike setTsId, this applies no 16-bit mask, so every value except -1 is shown exactly as
	 * given.
	 */
	public void setOriginalNetworkId(int originalNetworkId){
		 if(originalNetworkId!=-1)
			jtfOriginalNetworkId.setText(String.valueOf(originalNetworkId));
		 else
			jtfOriginalNetworkId.setText("1");
	}
	
	/**
	 * Returns -1 for a blank field and -2 for text that Integer.parseInt rejects, such as "abc" or
	 * "1.5", so callers can tell missing input from bad input. This only works because real IDs
	 * are never negative.
	 */
	public int getTsId(){
		String tsId=jtfTsId.getText().trim();
		try{
			if(tsId.equals(""))
				return -1;
			else
				return Integer.parseInt(tsId);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public int getOriginalNetworkId(){
		String originalNetworkId=jtfOriginalNetworkId.getText().trim();
		try{
			if(originalNetworkId.equals(""))
				return -1;
			else
				return Integer.parseInt(originalNetworkId);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	public void setFrequency(String frequency){
		 jtfFrequency.setText(frequency);
	}
	
	/**
	 * Returns the trimmed text as is (for example " 474 " becomes "474"), with no numeric check; a
	 * blank field gives "".
	 */
	public String getFrequency(){
		String frequency=jtfFrequency.getText().trim();
		if(frequency.equals(""))
			return "";
		else
			return frequency;
	}
	
	/**
	 * Code 1 selects "no outer FEC coding" and code 2 selects "RS(204/188)"; any other code leaves
	 * the current selection unchanged.
	 */
	public void setFecOuter(int fecOuter){
		switch(fecOuter){
			case 1:
				jcbFecOuter.setSelectedIndex(0);
				break;
			case 2:
				jcbFecOuter.setSelectedIndex(1);
				break;
		}
	}
	
	/**
	 * This is the inverse of setFecOuter. It returns -1 only when nothing is selected, since
	 * getSelectedIndex gives -1 in that case.
	 */
	public int getFecOuter(){
		int index=jcbFecOuter.getSelectedIndex();
		switch(index){
			case 0:
				return 1;
			case 1:
				return 2;
			default:
				return -1;
		}
	}
	
	/**
	 * A code n from 1 to 5 selects index n-1, so 3 selects "64 QAM"; codes outside that range
	 * leave the selection unchanged.
	 */
	public void setModulation(int modulation){
		switch(modulation){
			case 1:
				jcbModulation.setSelectedIndex(0);
				break;
			case 2:
				jcbModulation.setSelectedIndex(1);
				break;
			case 3:
				jcbModulation.setSelectedIndex(2);
				break;
			case 4:
				jcbModulation.setSelectedIndex(3);
				break;
			case 5:
				jcbModulation.setSelectedIndex(4);
				break;
		}
	}
	
	/**
	 * Returns the selected index plus one, so the default "64 QAM" at index 2 gives 3; it returns
	 * -1 when nothing is selected.
	 */
	public int getModulation(){
		int index=jcbModulation.getSelectedIndex();
		
		switch(index){
			case 0:
				return 1;
			case 1:
				return 2;
			case 2:
				return 3;
			case 3:
				return 4;
			case 4:
				return 5;
			default:
				return -1;
		}
	}
	
	/**
	 * Writes any value as is, so -1 appears as "-1"; there is no default as there is in setTsId.
	 */
	public void setSymbolRate(int symbolRate){
		jtfSymbolRate.setText(String.valueOf(symbolRate));
	}
	
	/**
	 * Uses the same sentinels as getTsId: -1 when blank, -2 when the text is not an integer.
	 */
	public int getSymbolRate(){
		String symbolRate=jtfSymbolRate.getText().trim();
		try{
			if(symbolRate.equals(""))
				return -1;
			else
				return Integer.parseInt(symbolRate);
		}catch(NumberFormatException nfe){
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Codes 1 to 6 select the same index, and code 15 selects index 0 ("no conv. Coding"); any
	 * other code leaves the selection unchanged.
	 */
	public void setFecInner(int fecInner){
		switch(fecInner){
			case 1:
				jcbFecInner.setSelectedIndex(1);
				break;
			case 2:
				jcbFecInner.setSelectedIndex(2);
				break;
			case 3:
				jcbFecInner.setSelectedIndex(3);
				break;
			case 4:
				jcbFecInner.setSelectedIndex(4);
				break;
			case 5:
				jcbFecInner.setSelectedIndex(5);
				break;
			case 6:
				jcbFecInner.setSelectedIndex(6);
				break;
			case 15:
				jcbFecInner.setSelectedIndex(0);
				break;
		}
	}
	
	/**
	 * This is the inverse of setFecInner: index 0 returns 15, indexes 1 to 6 return their own
	 * number, and no selection returns -1.
	 */
	public int getFecInner(){
		int index=jcbFecInner.getSelectedIndex();
		
		switch(index){
			case 0:
				return 15;
			case 1:
				return 1;
			case 2:
				return 2;
			case 3:
				return 3;
			case 4:
				return 4;
			case 5:
				return 5;
			case 6:
				return 6;
			default:
				return -1;
		}
	}
	
	/**
	 * The descriptor length is the sum, over all lists, of 6 plus the list's name length plus its
	 * descriptor length. For example, lists with name lengths 4 and 3 and descriptor lengths 8 and
	 * 0 give (6+4+8)+(6+3+0) = 27. With no lists the length is 0.
	 */
	public LogicalChannelDescriptor getLcd(){
		ChannelList[] channelLists =channelListModel.getChannelLists();
		int length=0;
		for(int i=0;i<channelLists.length; i++){
			length+= 6+channelLists[i].getChannelListNameLength()+channelLists[i].getDescriptorLength();
		}
		LogicalChannelDescriptor lcd =new LogicalChannelDescriptor();
		lcd.setChannelLists(channelLists);
		lcd.setDescriptor_length(length);
		return lcd;
	}
	
	/**
	 * A null descriptor leaves the table as it is. Otherwise its lists go to the model's
	 * addChannelLists, and clearText is the method in this class that empties the model.
	 */
	public void setLcd(LogicalChannelDescriptor lcd){
		if(lcd!=null)
			channelListModel.addChannelLists(lcd.getChannelLists());
	}
	
	
	/**
	 * Resets the form for a new entry: the text fields become blank, so their getters return -1 or
	 * ""; the combos are set to no outer FEC, 64 QAM and inner code 15; and the channel-list model
	 * is cleared.
	 */
	public void clearText(){
		jtfTsId.setText("");
		jtfOriginalNetworkId.setText("");
		jtfFrequency.setText("");
		jtfSymbolRate.setText("");
		jcbFecOuter.setSelectedIndex(0);
		jcbModulation.setSelectedIndex(2);
		jcbFecInner.setSelectedIndex(0);
		channelListModel.clear();
	}
	
	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public Vector<NitCableInfo> getNitCableInfos() {
		return nitCableInfos;
	}

	public void setNitCableInfos(Vector<NitCableInfo> nitCableInfos) {
		this.nitCableInfos = nitCableInfos;
	}

	public byte getUiType() {
		return uiType;
	}

	public static void main(String[] args){
		// With a null owner frame, setVisible() skips positioning. The empty title matches neither
		// mode, so uiType stays 0.
		NitCableInfoPane pane=new NitCableInfoPane(null,"");
		pane.setVisible();
	}
	public JTable getChannelListTable() {
		return channelListTable;
	}

	public ChannelListTableModel getChannelListModel() {
		return channelListModel;
	}

}
