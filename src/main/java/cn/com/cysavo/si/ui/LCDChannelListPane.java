/*
 * Edits one channel list from a logical channel descriptor tree node: show copies the node's
 * ChannelList into three text fields and a services table, and changeToTree writes the edited
 * values back into that same object. Services are added or changed through a
 * ServiceMappingViewPane, centred over the owning SiEditPane, which exchanges data with this pane
 * through a DataTransferBean. One LcdInputVerifier checks the ID and country-code fields and also
 * selects a field's text when it gains focus. show must run before changeToTree, because
 * channelList is only set there.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.EventDelegate;
import cn.com.cysavo.si.ShowTreeNodeObjectIF;
import cn.com.cysavo.si.ui.model.DataTransferBean;
import cn.com.cysavo.si.ui.model.ServicesTableModel;

import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.ServiceMapping;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.InputVerifier;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class LCDChannelListPane extends JPanel implements ShowTreeNodeObjectIF {
	
	private static final long serialVersionUID = 1L;
	
	private JLabel listIdLb, listNameLb, countryCodeLb;
	
	private JTextField listIdJtf, listNameJtf, countryCodeJtf;
	
	private DefaultMutableTreeNode selectedNode;
	private JButton newBtn, editBtn, removeBtn, generateBtn;
	
	private ChannelList channelList;
	private ServicesTableModel model;
	private JTable table;
	private SiEditPane siPane;
	private ServiceMappingViewPane serviceMappingPane;
	/**
	 * Shared by all three text fields: it verifies the ID and country code and acts as focus
	 * listener for every field.
	 */
	private LcdInputVerifier verifier = new LcdInputVerifier();
	
	public LCDChannelListPane (SiEditPane siPane) {
		this.siPane = siPane;
		
		// The model must exist before createGUI, because createServiceTablePane builds the JTable
		// on it.
		initModel();
		
		createGUI();
	}
	
	/**
	 * Centres the service mapping pane over siPane in screen coordinates. For example, siPane at
	 * (100, 50) sized 800x600 with a 400x300 pane gives x = 100 + (400 - 200) = 300 and y = 50 +
	 * (300 - 150) = 200. siPane must be showing on screen, or getLocationOnScreen throws.
	 */
	private void setServiceMappingPaneLocation() {
		int width = serviceMappingPane.getWidth();
		int height = serviceMappingPane.getHeight();
		Point p = siPane.getLocationOnScreen();
		
		serviceMappingPane.setLocation(
				p.x + (siPane.getWidth ()/2 - width/2),
				p.y + (siPane.getHeight()/2 - height/2));
	}
	
	private void createGUI() {
		
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		
		JPanel titlePane = createTitlePane();
		c.gridx = 0;
		c.gridy = 0;
		add(titlePane, c);
		
		// The title row keeps weight 1.0 and the table row gets 0.5, so spare height is shared two
		// to one.
		c.weighty = 0.5;
		JPanel servicePane = createServiceTablePane();
		c.gridy = 1;
		add(servicePane, c);
	}
	
	private void initModel() {
		model = new ServicesTableModel();
	}
	
	private JPanel createTitlePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
	    c.insets = new Insets(5,5,5,5);
	    
		listIdLb = new JLabel("Channel List ID");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(listIdLb, c);
		
		listIdJtf = new JTextField(10);
		listIdJtf.setToolTipText("0 - 255");
		// Swing keeps focus in this field while verify rejects its text, that is, while it is not
		// a whole number from 0 to 255.
		listIdJtf.setInputVerifier(verifier);
		listIdJtf.addFocusListener(verifier);
		c.gridx = 1;
		pane.add(listIdJtf, c);
		
		listNameLb = new JLabel("Channel List Name");
		c.gridx = 0;
		c.gridy = 1;
		pane.add(listNameLb, c);
		
		listNameJtf = new JTextField();
		listNameJtf.addFocusListener(verifier);
		c.gridx = 1;
		pane.add(listNameJtf, c);
		
		countryCodeLb = new JLabel("Country Code");
		c.gridx = 0;
		c.gridy = 2;
		pane.add(countryCodeLb, c);
		
		countryCodeJtf = new JTextField();
		countryCodeJtf.setInputVerifier(verifier);
		countryCodeJtf.addFocusListener(verifier);
		setCountryCode("CHN");
		c.gridx = 1;
		pane.add(countryCodeJtf, c);
		
		return pane;
	}
	
	private JPanel createServiceTablePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		
		JLabel title = new JLabel("Services List");
		title.setPreferredSize(new Dimension(300, 30));
		c.gridwidth = 5;
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(title, c);
		
		table = new JTable(model);
		JScrollPane sp = new JScrollPane(table);
		sp.setPreferredSize(new Dimension(300, 200));
		c.gridwidth = 5;
		c.gridheight = 5;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(sp, c);
		
		JPanel buttonPane = createButtonPane();
		c.gridwidth = 1;
		c.gridheight = 3;
		c.gridx = 5;
		c.gridy = 1;
		pane.add(buttonPane, c);
		
		return pane;
	}
	
	private JPanel createButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(0, 1));
		
		newBtn = new JButton("New..");
		newBtn.addActionListener(new EventDelegate(this, "handleNewEvent"));
		pane.add(newBtn);
		
		editBtn = new JButton("Edit..");
		editBtn.addActionListener(new EventDelegate(this, "handleEditEvent"));
		pane.add(editBtn);
		
		removeBtn = new JButton("Remove");
		removeBtn.addActionListener(new EventDelegate(this, "handleRemoveEvent"));
		pane.add(removeBtn);
		
		generateBtn = new JButton("Generate..");
		generateBtn.addActionListener(new EventDelegate(this, "handleGenerateEvent"));
		generateBtn.setEnabled(false);
		
		return pane;
	}
	
	/**
	 * The bean carries the program IDs in and the new mapping out. Whatever mapping it holds once
	 * setVisible returns is appended as a row, and nothing is added if it is still null.
	 */
	public void handleNewEvent(ActionEvent e) {
		DataTransferBean bean = new DataTransferBean();
		bean.setProgramIds(siPane.getProgramIds());
		serviceMappingPane = new ServiceMappingViewPane(bean);
		showServiceMappingPane();

		if  (bean.getServiceMapping() != null) {
			addNewService(bean.getServiceMapping());
		}
	}
	
	public void handleEditEvent(ActionEvent e) {
		// getSelectedRow returns -1 when nothing is selected, so Edit does nothing then.
		if (table.getSelectedRow() >= 0) {
			DataTransferBean bean = new DataTransferBean();
			bean.setProgramIds(siPane.getProgramIds());
			// The row's current mapping is preloaded so showService can fill the dialog with it.
			bean.setServiceMapping(model.getRowData(table.getSelectedRow()));
			serviceMappingPane = new ServiceMappingViewPane(bean);
			serviceMappingPane.showService();
			showServiceMappingPane();
			
			if  (bean.getServiceMapping() != null) {
				// The mapping is written back to whichever row is selected at this moment, not to
				// a stored index.
				updateServiece(bean.getServiceMapping());
			}
		}
	}
	
	private void showServiceMappingPane() {
		setServiceMappingPaneLocation();
		serviceMappingPane.setVisible(true);
	}
	
	public void handleRemoveEvent(ActionEvent e) {
		if (table.getSelectedRow() >= 0)
			model.removeRow (table.getSelectedRow());
	}
	public void handleGenerateEvent(ActionEvent e) {
	}
	
	private void setChannelListId (int listId) {
		listIdJtf.setText(String.valueOf(listId));
	}
	
	/**
	 * Returns -1 when the text is empty or not an integer, and changeToTree stores that -1 as is.
	 */
	private int getChannelListId () {
		try {
			return Integer.parseInt (listIdJtf.getText());
		}catch(Exception e) {
			return -1;
		}
	}
	
	private void setChannelListName (String listName) {
		listNameJtf.setText(listName);
	}
	
	private String getChannelListName () {
		return listNameJtf.getText();
	}
	
	private void setCountryCode (String countryCode) {
		countryCodeJtf.setText(countryCode);
	}
	
	private String getCountryCode () {
		return countryCodeJtf.getText();
	}
	
	/**
	 * Copies the three fields and every table row into channelList and returns that instance. The
	 * country code becomes the bytes of the field text in the platform default charset.
	 */
	@Override
	public Object changeToTree() {
		channelList.setChannelListId(getChannelListId());
		
		channelList.setChannelListName(getChannelListName());
		
		channelList.setCountryCode(getCountryCode().getBytes());
		
		channelList.setServiceMaps(model.getAllService());
		return channelList;
	}

	@Override
	public void show ( TreeNode node) {
		selectedNode = (DefaultMutableTreeNode)node;
		channelList = (ChannelList)selectedNode.getUserObject();
		
		// Each field is loaded in its own try, so one failing getter does not stop the others.
		try {
			setChannelListId(channelList.getChannelListId());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if (channelList.getChannelListName() != null) {
				setChannelListName(channelList.getChannelListName());
			}else {
				// A null name is shown as the placeholder "name", which changeToTree would then
				// save.
				setChannelListName("name");
			} 
		} catch (Exception e) {
			setChannelListName("name");
			e.printStackTrace();
		}
		
		// If the code cannot be read, the field keeps its previous text, such as the default "CHN"
		// or the last list's code.
		try {
			setCountryCode(new String (channelList.getCountryCode()));
		} catch (Exception e) {
		}
		
		// Clearing first stops rows from a previously shown node from staying in the table.
		model.clear();
		if (channelList.getServiceMaps() != null)
			model.fillTableModel(channelList.getServiceMaps());
	}

	public void addNewService(ServiceMapping service) {
		model.insertRow(service);
	}
	
	public void updateServiece(ServiceMapping service) {
		model.upDataRow(service, table.getSelectedRow());
	}
	
	/**
	 * verify returns false only when the ID or country-code field holds bad text, painting that
	 * text red. Otherwise it paints the text black and returns true, and Swing lets focus leave.
	 */
	class LcdInputVerifier extends InputVerifier implements FocusListener {
		
		public boolean verify (JComponent comp) {
			if (comp.equals(listIdJtf)) {
				try {
					int id = Integer.parseInt(listIdJtf.getText());
					if (id < 0 || id > 255) {
						listIdJtf.setForeground(Color.red);
						
						return false;
					}
				} catch (Exception e) {
					listIdJtf.setForeground(Color.red);
					
					return false;
				}
				listIdJtf.setForeground(Color.black);
			}
			
			if (comp.equals(countryCodeJtf)) {
				try {
					String code = countryCodeJtf.getText();
					// A valid code is exactly three characters with no space, e.g. "CHN"; "CN" or
					// "C N" is rejected.
					if (code.length() != 3 || code.contains(" ")) {
						countryCodeJtf.setForeground(Color.red);
						return false;
					}
				}catch(Exception e) {
					countryCodeJtf.setForeground(Color.red);
					
					return false;
				}
				countryCodeJtf.setForeground(Color.black);
			}
			
			return true;
		}
		public boolean shouldYieldFocus (JComponent input) {
			return super.shouldYieldFocus(input);
		}
		/**
		 * The cast holds because this listener is only added to the three JTextFields. Selecting
		 * all lets typed input replace the old value.
		 */
		@Override
		public void focusGained(FocusEvent e) {
			((JTextField)e.getComponent()).selectAll();
		}
		@Override
		public void focusLost(FocusEvent e) {}
	}
}
