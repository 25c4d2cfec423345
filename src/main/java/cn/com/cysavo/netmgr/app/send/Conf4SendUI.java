/*
 * Modal dialog for editing the send parameters. The constructor wires one shared listener, fills
 * five combo boxes from the bean, and lays them out in a titled grid with a Default button
 * beneath, followed by OK and Close. It then packs and shows itself, and because a modal
 * setVisible(true) blocks, the constructor returns only after the dialog closes. Each setter
 * selects a matching item or inserts the value at the front, and each getter returns the current
 * selection cast to the type the bean holds.
 */
package cn.com.cysavo.netmgr.app.send;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * 此类用于Configure for Send
 */
public class Conf4SendUI extends JDialog{
	
	//各个组件
	JComboBox cobIP;
	JComboBox cobStyle;
	JComboBox cobRetries;
	JComboBox cobTime;
	JComboBox cobVersion;
	
	Conf4SendBean bean;
	Conf4SendListener cl;
	
	public JFrame frame;
	
	/**
	 * Scratch storage shared by the setters for itemExists's result; each setter overwrites it.
	 */
	int index=0;
	
	public Conf4SendUI(Conf4SendBean b,Conf4SendHandle handle){
		bean=b;
		// The listener must exist before buildCenter and buildBottom register it on the buttons.
		cl=new Conf4SendListener(this,bean,handle);
		// Modality has to be set before buildFrame calls setVisible, or the constructor would not
		// block.
		setModal(true);
		buildComboBox();
		buildContentPane();
		buildFrame();
		
	}
	
	private void buildComboBox(){		
		cobIP=new JComboBox();
		cobStyle=new JComboBox();
		cobRetries=new JComboBox();
		cobTime=new JComboBox();
		cobVersion=new JComboBox();
		
		// On an empty box itemExists returns -1, so each editable box starts with a single item,
		// the stored value, already selected.
		setIP(bean.getIp());
		cobIP.setEditable(true);
		
		setStyle(bean.getStyle());
		cobStyle.setEditable(true);
		
		setRetries(bean.getRetries());
		cobRetries.setEditable(true);
		
		setTime(bean.getTime());
		cobTime.setEditable(true);
		
		// Version is not editable; its list is the stored version followed by v2 and v3. A stored
		// "v2" therefore appears at index 0 and index 1, and setVersion, searching from the end,
		// selects index 1.
		cobVersion.addItem(bean.getVersion());
		cobVersion.addItem("v2");
		cobVersion.addItem("v3");
	}
	
	private void buildContentPane(){
		JPanel content=buildContent();
		JPanel bottom=buildBottom();
		Container contentPane=getContentPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(content,BorderLayout.CENTER);
		contentPane.add(bottom,BorderLayout.SOUTH);
	}
	
	private JPanel buildContent(){
		JPanel content=new JPanel();
		JPanel top=buildTop();
		JPanel center=buildCenter();
		content.setLayout(new BorderLayout());
		content.add(top, BorderLayout.CENTER);
		content.add(center, BorderLayout.PAGE_END);
		
		content.setBorder(BorderFactory.createTitledBorder("Send Parameter"));
		return content;
	}
	
	private void buildFrame(){
		pack();
		setLocationRelativeTo ( null );
		setTitle("Send");
		setResizable(false);
		setVisible(true);
	}
	
	private JPanel buildTop(){
		JPanel top=new JPanel();
		// Five rows of three cells with 10-pixel gaps: a label, the combo box and a gray type
		// hint. The Version row adds no hint, so its last cell stays empty.
		top.setLayout(new GridLayout(5,3,10,10));
		top.add(new JLabel("TargetAddress",SwingConstants.CENTER));
		top.add(cobIP);
		JLabel l1 = new JLabel("(String)");
		l1.setForeground(Color.GRAY);
		top.add(l1);		
		top.add(new JLabel("Community",SwingConstants.CENTER));
		top.add(cobStyle);
		JLabel l2 = new JLabel("(String)");
		l2.setForeground(Color.GRAY);
		top.add(l2);
		top.add(new JLabel("Retries",SwingConstants.CENTER));
		top.add(cobRetries);
		JLabel l3 = new JLabel("(int)");
		l3.setForeground(Color.GRAY);
		top.add(l3);
		top.add(new JLabel("TimeOut",SwingConstants.CENTER));
		top.add(cobTime);
		JLabel l4 = new JLabel("(int)");
		l4.setForeground(Color.GRAY);
		top.add(l4);
		top.add(new JLabel("Version",SwingConstants.CENTER));
		top.add(cobVersion);
		return top;
	}
		
	private JPanel buildCenter(){
		JButton b1=new JButton("Default");
		b1.setToolTipText("恢复为默认值");
		b1.setActionCommand("Default");
		b1.addActionListener(cl);
		JPanel center=new JPanel();
		center.setLayout(new BorderLayout());
		center.add(b1, BorderLayout.EAST);
		return center;
	}
	
	private JPanel buildBottom(){		
		JButton b2=new JButton("OK");
		b2.setActionCommand("OK");
		b2.addActionListener(cl);
		JButton b3=new JButton("Close");
		b3.setActionCommand("Close");
		b3.addActionListener(cl);
		JPanel bottom=new JPanel();
		bottom.add(b2);
		bottom.add(b3);
		
		return bottom;
	}
	
	public String getIP(){
		return (String) cobIP.getSelectedItem();
	}
	
	public void setIP(String ip){
		if((index=itemExists(cobIP,ip))==-1){
			cobIP.insertItemAt(ip, 0);
			cobIP.setSelectedIndex(0);
		}else{
			cobIP.setSelectedIndex(index);
		}
	}
	
	public int getRetries(){
		// The selection must be an Integer item, such as one inserted by setRetries, for this cast
		// to succeed.
		return (Integer)cobRetries.getSelectedItem();
	}
	
	public void setRetries(int retries){
		if((index=itemExists(cobRetries,retries))==-1){
			// The int is autoboxed to Integer, so itemExists compares Integer values with equals;
			// an Integer 3 does not match a String "3".
			cobRetries.insertItemAt(retries, 0);
			cobRetries.setSelectedIndex(0);
		}else{
			cobRetries.setSelectedIndex(index);
		}
	}
	
	public String getStyle(){
		return (String) cobStyle.getSelectedItem();
	}
	
	public void setStyle(String style){
		if((index=itemExists(cobStyle,style))==-1){
			cobStyle.insertItemAt(style, 0);
			cobStyle.setSelectedIndex(0);
		}else{
			cobStyle.setSelectedIndex(index);
		}
	}
	
	public int getTime(){
		return (Integer) cobTime.getSelectedItem();
	}
	
	public void setTime(int time){
		if((index=itemExists(cobTime,time))==-1){
			cobTime.insertItemAt(time, 0);
			cobTime.setSelectedIndex(0);
		}else{
			cobTime.setSelectedIndex(index);
		}
	}
	
	public String getVersion(){
		return (String) cobVersion.getSelectedItem();
	}
	
	public void setVersion(String version){
		int i=0;
		// When no item matches, the selection stays as it was; unlike the other setters, nothing
		// is inserted.
		for(i=cobVersion.getItemCount()-1;i>=0;i--){
			if(cobVersion.getItemAt(i).equals(version)){
				cobVersion.setSelectedIndex(i);
				break;
			}
		}
	}
	
	// 判断在下拉框中是否存在Object,若存在,返回index,否则返回-1.
	private int itemExists(JComboBox cbo, Object o) {
		// Scans from the last index downward, so with duplicate items it returns the highest
		// matching index.
		int i = 0;
		// 判断在下拉框中是否存在,若存在,直接返回index.
		for (i = cbo.getItemCount() - 1; i >= 0; i--) {
			if (cbo.getItemAt(i).equals(o)) {
				return i;
			}
		}
		// 不存在
		return -1;
	}
}
