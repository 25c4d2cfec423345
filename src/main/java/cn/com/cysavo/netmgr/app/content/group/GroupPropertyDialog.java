/*
 * Edits a group node's remark. The constructor builds a three-row grid (a red warning label, a
 * wrapping text area in a fixed-size scroll pane, and the ok and cancel buttons), loads the node's
 * current remark and shows itself. Ok writes the text back to the node and disposes the dialog;
 * cancel only disposes it.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * group node property dialog.
 */
public class GroupPropertyDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	
	/**
	 * remark textArea.
	 */
	private JTextArea remarkArea;

	private JButton ok;

	private JButton cancle;
	
	/**
	 * group node.
	 */
	private GrouppedNode node;
	
	/**
	 * Supplies the localized title suffix and warning text; the button labels are fixed strings.
	 */
	private PropertySet language;
	
	public GroupPropertyDialog(GrouppedNode node){
		super(AgentsMgrUIFrame2.mainFrame);
		this.node = node;
		this.language = PropertySet.getInstance();
		// buildUI must come before setText, because setText writes into the area that buildUI
		// creates.
		buildUI();
		setText();
		this.setLocation(150, 150);
		pack();
		setVisible(true);
	}
	
	private void buildUI(){
		
		this.setTitle(node.getViewName() + language.getLanProperty("Title Group Remark"));
		setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets=new Insets(5, 5, 5, 5);
		
		c.gridx=0;
		c.gridy=0;
		JLabel label = new JLabel(language.getLanProperty("Remark Warning"));
		label.setForeground(Color.RED);
		this.add(label,c);
		
		c.gridx=0;
		c.gridy=1;
		
		remarkArea = new JTextArea();
		remarkArea.setLineWrap(true);     
		remarkArea.setWrapStyleWord(true);  
		// The document is installed before setText loads the remark, so the loaded text is
		// inserted through it as well.
		remarkArea.setDocument(new RemarkDocument());
		JScrollPane scrol = new JScrollPane(remarkArea);
		scrol.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);  
		scrol.setPreferredSize(new Dimension(300, 200));
		this.add(scrol,c);
		
		c.gridx=0;
		c.gridy=2;
		JPanel panel = new JPanel();
		panel.setLayout(new FlowLayout());
		ok=new JButton("ok");
		ok.addActionListener(this);
		cancle=new JButton("cancel");
		cancle.addActionListener(this);
		// The empty labels only pad the buttons inside the FlowLayout row.
		panel.add(new JLabel());
		panel.add(ok);
		panel.add(new JLabel());
		panel.add(cancle);
		this.add(panel,c);
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if(e.getSource()==ok){
			node.setRemark(getText());
			try {
				dispose();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}else if(e.getSource()==cancle){
			dispose();
		}

	}
	
	private void setText(){
		try {
			remarkArea.setText(node.getRemark());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public String getText() {

		String text=remarkArea.getText();
		// Empty text is replaced by a single space, so the node never receives an empty remark.
		if(text==null||"".equals(text)){
			return " ";
		}
		return remarkArea.getText();
	}

}
