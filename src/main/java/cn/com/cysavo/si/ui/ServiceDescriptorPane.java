/*
 * Edits a DVB service descriptor. show loads the service type, provider and name of the selected
 * node into the fields. changeToTree writes the edited values back into both the node's
 * ProgramListBean and its ServiceDescriptor, and recomputes the name buffers and lengths. show
 * must run before changeToTree, because only show sets selectedNode. For device types 1, 4 and 5
 * the name and provider fields cannot be edited.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;

public class ServiceDescriptorPane extends JPanel implements ShowTreeNodeObjectIF{
	private static final long serialVersionUID = 1L;
	private ServiceTypeComboxBox type;
	private JTextField nameField;
	private JTextField providerField;
	/**
	 * Set by show and read by changeToTree; null until show has run.
	 */
	private MyDefaultMutableTreeNode selectedNode;
	
	private SiEditPane siPane;
	
	public ServiceDescriptorPane(SiEditPane siPane){
		this.siPane = siPane;	
		this.setLayout(new BorderLayout());
		this.add(createMainPane(), BorderLayout.PAGE_START);
	}

	private JPanel createMainPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5,5,5,5);
		
		JLabel typeLabel = new JLabel("Service Type");
		c.gridy = 0;
		pane.add(typeLabel , c);	
		type = new ServiceTypeComboxBox();
		pane.add(type, c);
		
		c.gridy++;
		JLabel nameLabel = new JLabel("Service Name");
		pane.add(nameLabel, c);
		nameField = new JTextField(10);
		if ((siPane.deviceType == 1) || (siPane.deviceType == 5) || (siPane.deviceType == 4)) {
			nameField.setEditable(false);
		}
		pane.add(nameField, c);		

		c.gridy++;
		
		JLabel providerLable = new JLabel("Service Provider");
		pane.add(providerLable, c);
		providerField = new JTextField(10);
		if ((siPane.deviceType == 1) || (siPane.deviceType == 5)
				|| (siPane.deviceType == 4)) {
			providerField.setEditable(false);
		}
		pane.add(providerField, c);
		
		return pane;
		
	}

	@Override
	public Object changeToTree() {
		int serviceType = getServiceType();
		String serviceProviderName = getServiceProviderName();
		String serviceName = getServiceName();
		ProgramListBean progInfo = selectedNode.getProgramInfo();
		
		// Type, name and provider are copied into the program info too, so the program list
		// matches the descriptor.
		progInfo.setService_type(serviceType);
		//two side to update Program name
		progInfo.setService_name(serviceName);
		progInfo.setService_provider_name(serviceProviderName);
		
		ServiceDescriptor serviceDes = (ServiceDescriptor) selectedNode.getUserObject();
		
		serviceDes.setServiceType(serviceType);

		byte[] buff = serviceProviderName.getBytes();
		int providerLen = buff.length;
		serviceDes.setServiceProviderName(serviceProviderName);
		serviceDes.setServiceProviderNameBuffer(buff);
		serviceDes.setServiceProviderNameLength(providerLen);
		
		buff = serviceName.getBytes();
		int nameLen = buff.length;
		serviceDes.setServiceName(serviceName);
		serviceDes.setServiceNameBuffer(buff);
		serviceDes.setServiceNameLength(nameLen);
		
		// The descriptor body is one service type byte, one length byte before each name, and the
		// two name byte strings. For example, provider "ABC" (3 bytes) and name "News" (4 bytes)
		// give 3 + 4 + 3 = 10.
		int descLen = providerLen + nameLen + 3;
		serviceDes.setDescriptor_length(descLen);
		
		return serviceDes;
	}

	@Override
	public void show(TreeNode node) {
		selectedNode = (MyDefaultMutableTreeNode) node;
			
		ServiceDescriptor serviceDes = (ServiceDescriptor) selectedNode.getUserObject();
		
		setServiceType(serviceDes.getServiceType()); 
		setServiceProviderName(serviceDes.getServiceProviderName());
		setServiceName(serviceDes.getServiceName());
		
	}
	
	private void setServiceType(int i){
		type.setServiceType(i);
	}
	
	private int getServiceType(){
		return type.getServcieType();
	}
	
	private void setServiceProviderName(String name){
		providerField.setText(name);
	}
	
	private String getServiceProviderName(){
		return providerField.getText().trim();		
	}

	private void setServiceName(String name) {
		nameField.setText(name);

	}

	private String getServiceName() {
		return nameField.getText().trim();
	}

	/**
	 * Opens an empty frame only; this pane is never constructed here.
	 */
	public static void main(String[] args) {
		 SwingUtilities.invokeLater(new Runnable () {
	         public void run () {
	             JFrame f = new JFrame ();
	             f.setDefaultCloseOperation (JFrame.EXIT_ON_CLOSE);
	             f.pack();
	             f.setVisible(true);
	         }
	     });
		
	}
	
}
