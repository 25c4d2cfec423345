/*
 * Edits a MAC address as six separate JMacNumberField parts laid out in one row inside a text
 * field, with colon labels between them. setMacAddress splits a colon-separated string into the
 * parts, and getMacAddress, which getText also returns, joins them back and fills empty parts with
 * "00". Arrow keys move between parts in two steps: a key listener fires a custom property change
 * on the part whose caret is at an edge, and that part's LRTransListener moves focus to the
 * neighbouring part.
 */
package cn.com.cysavo.netmgr.app.ui;

import cn.com.cysavo.netmgr.app.content.tools.JMacNumberField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

public class JMacAddressField extends JTextField {

	JMacNumberField mac1;
	JMacNumberField mac2;
	JMacNumberField mac3;
	JMacNumberField mac4;
	JMacNumberField mac5;
	JMacNumberField mac6;
	public JMacAddressField() {
		this("00:00:00:00:00:00");
	}

	public JMacAddressField(String macAddress) {
			
			setPreferredSize(new Dimension(235, 25));
			// Thirteen columns hold the six parts, the five colon labels and one blank label at
			// each end.
			setLayout(new GridLayout(1, 13, 0, 0));

			this.mac1 = new JMacNumberField();
			this.mac1.setBorder(null);
			this.mac2 = new JMacNumberField();
			this.mac2.setBorder(null);
			this.mac3 = new JMacNumberField();
			this.mac3.setBorder(null);
			this.mac4 = new JMacNumberField();
			this.mac4.setBorder(null);
			this.mac5 = new JMacNumberField();
			this.mac5.setBorder(null);
			this.mac6 = new JMacNumberField();
			this.mac6.setBorder(null);
	
			add(createDot(""));
			add(mac1);
	
			add(createDot(":"));
			add(mac2);
	
			add(createDot(":"));
			add(mac3);
	
			add(createDot(":"));
			add(mac4);
	
			add(createDot(":"));
			add(mac5);
	
			add(createDot(":"));
			add(mac6);
	
			add(createDot(""));
	
			// The outer field itself does not take focus, so focus can only go to the six parts.
			setFocusable(false);					
			// This must run after all six parts exist. A malformed address makes the constructor
			// throw.
			setMacAddress(macAddress);

			/**
			 * 增加左右方向键的处理功能
			 */
			LeftRightKeyListener lrKey = new LeftRightKeyListener();
			mac1.addKeyListener(lrKey);
			mac2.addKeyListener(lrKey);
			mac3.addKeyListener(lrKey);
			mac4.addKeyListener(lrKey);
			mac5.addKeyListener(lrKey);
			mac6.addKeyListener(lrKey);
			// The first part has no left neighbour and the last has no right one, so an arrow key
			// at either end leaves focus where it is.
			mac1.addPropertyChangeListener(new LRTransListener(null, mac2));
			mac2.addPropertyChangeListener(new LRTransListener(mac1, mac3));
			mac3.addPropertyChangeListener(new LRTransListener(mac2, mac4));
			mac4.addPropertyChangeListener(new LRTransListener(mac3, mac5));
			mac5.addPropertyChangeListener(new LRTransListener(mac4, mac6));
			mac6.addPropertyChangeListener(new LRTransListener(mac5, null));
	}
	

	
	
	public void setEditable(boolean isEditable){
		super.setEditable(isEditable);
		// The parts are updated only when all six exist; otherwise only the outer field changes.
		if(mac1!=null&&mac2!=null&&mac3!=null&&mac4!=null&&mac5!=null&&mac6!=null){
			mac1.setEditable(isEditable);
			mac2.setEditable(isEditable);
			mac3.setEditable(isEditable);
			mac4.setEditable(isEditable);
			mac5.setEditable(isEditable);
			mac6.setEditable(isEditable);
		}
	}

	private JLabel createDot(String dot) {
		JLabel lb = new JLabel(dot);
		lb.setOpaque(false);
		lb.setPreferredSize(new Dimension(2, 20));
		return lb;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame("KKK");
		 frame.getContentPane().setLayout(new FlowLayout());
		 JMacAddressField maxField = new JMacAddressField();
		 maxField.setEditable(false);
		 frame.getContentPane().add(maxField);
		 
		 maxField = new JMacAddressField("18:17:31:92:78:43");
		 frame.getContentPane().add(maxField);
		 maxField.setEditable(true);
		 
		 frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		 frame.pack();
		 frame.setVisible(true); 
	}

	public void setMacAddress(String strMacAddress) {
		// An empty string clears every part. A null string is not caught here, so it falls through
		// to the check below and throws.
		if(strMacAddress!=null&&strMacAddress.equals("")){
			this.mac1.setText("");
			this.mac2.setText("");
			this.mac3.setText("");
			this.mac4.setText("");
			this.mac5.setText("");
			this.mac6.setText("");
		}
		else if (!(strMacAddress != null && strMacAddress.indexOf(":") != -1 && strMacAddress.split(":").length == 6)) {
			throw new UnsupportedOperationException("Invalid Mac Address = " + strMacAddress);
		} else {
			String[] strMac = strMacAddress.split(":");
			this.mac1.setText(strMac[0]);
			this.mac2.setText(strMac[1]);
			this.mac3.setText(strMac[2]);
			this.mac4.setText(strMac[3]);
			this.mac5.setText(strMac[4]);
			this.mac6.setText(strMac[5]);
		}
	}

	public String getMacAddress() {
		String strMac1 = mac1.getText().trim();
		String strMac2 = mac2.getText().trim();
		String strMac3 = mac3.getText().trim();
		String strMac4 = mac4.getText().trim();
		String strMac5 = mac5.getText().trim();
		String strMac6 = mac6.getText().trim();
		// A blank part becomes "00", so fully cleared parts return "00:00:00:00:00:00".
		return ((strMac1.equals("")) ? "00" : strMac1) + ":" + ((strMac2.equals("")) ? "00" : strMac2) + ":" + ((strMac3.equals("")) ? "00" : strMac3) + ":"
				+ ((strMac4.equals("")) ? "00" : strMac4) + ":" + ((strMac5.equals("")) ? "00" : strMac5) + ":" + ((strMac6.equals("")) ? "00" : strMac6);
	}
	/**
	 * Callers that read the outer field get the joined address instead of the outer field's own
	 * document text.
	 */
	public String getText(){
		return getMacAddress();
	}

	/**
	 * 左右键事件的监听器
	 */
	class LeftRightKeyListener extends KeyAdapter {

		public static final String LEFT_TRAN = "LEFT_TRAN";
		public static final String RIGHT_TRAN = "RIGHT_TRAN";

		/**
		 * The old and new values 0 and 1 differ, so the change event fires on every qualifying key
		 * press. The '.' key moves right the same way the right arrow does.
		 */
		public void keyPressed(KeyEvent e) {
			JTextComponent txt = (JTextComponent) e.getComponent();
			if (e.getKeyCode() == KeyEvent.VK_LEFT) {
				if (txt.getCaretPosition() == 0) {
					txt.firePropertyChange(LEFT_TRAN, 0, 1);
				}
			} else if (e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyChar() == '.') {
				if (txt.getCaretPosition() == txt.getText().length()) {
					txt.firePropertyChange(RIGHT_TRAN, 0, 1);
				}
			}
		}
	}

	/**
	 * 在左右键监听器的基础上构建，用于处理左右键对焦点的切换
	 *  
	 */
	class LRTransListener implements PropertyChangeListener {

		private Component leftComponent;

		private Component rightComponent;

		public LRTransListener(Component leftComponent, Component rightComponent) {
			this.leftComponent = leftComponent;
			this.rightComponent = rightComponent;
		}

		public void propertyChange(PropertyChangeEvent evt) {
			// The identity check matches because the property name passed to firePropertyChange is
			// this same constant.
			if (evt.getPropertyName() == LeftRightKeyListener.LEFT_TRAN) {
				if (leftComponent != null)
					leftComponent.requestFocus();
			} else if (evt.getPropertyName() == LeftRightKeyListener.RIGHT_TRAN) {
				if (rightComponent != null)
					rightComponent.requestFocus();
			}
		}

	}
}
