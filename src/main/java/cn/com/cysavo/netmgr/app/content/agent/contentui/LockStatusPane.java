/*
 * A panel that wraps a single checkbox, used to show lock state. One of the buildUI methods must
 * be called before setStatusName, setStatus or getJcbStatus, because until then jcbStatus is null.
 * Each build call creates and adds a new checkbox, so calling one twice leaves two on the panel.
 * setStatus sets the selection and swaps between the two icons loaded by the fields.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Add a lock image on the checkbox.
 * 
 */
public class LockStatusPane extends JPanel {
	private static final long serialVersionUID = -5600958932638941043L;

	private JCheckBox jcbStatus;

	/**
	 * Both icons are loaded for each new instance when it is constructed.
	 */
	private ImageIcon lockImage = ContentImagesResources
			.getImageIcon("green.gif");

	private ImageIcon unlockImage = ContentImagesResources
			.getImageIcon("red.gif");

	public void buildUI(String name) {
		this.jcbStatus = new JCheckBox(name);
		this.jcbStatus.setPreferredSize(new Dimension(72, 40));
		this.jcbStatus.setIcon(this.lockImage);
		this.jcbStatus.setSelected(false);
		this.add(this.jcbStatus);
	}

	/**
	 * This variant and the three-argument one set no icon, so the checkbox keeps its default look
	 * until setStatus is called.
	 */
	public void buildUINew(String name) {
		this.jcbStatus = new JCheckBox(name);
		this.jcbStatus.setPreferredSize(new Dimension(72, 20));
		this.jcbStatus.setSelected(true);
		this.add(this.jcbStatus);
	}
	
	public void buildUI(String name, int width, int height) {
		this.jcbStatus = new JCheckBox(name);
		this.jcbStatus.setPreferredSize(new Dimension(width, height));
		this.jcbStatus.setSelected(true);
		this.add(this.jcbStatus);
	}

	public void setStatusName(String name) {
		this.jcbStatus.setText(name);
	}

	public void setStatus(boolean lock) {
		if (lock) {
			this.jcbStatus.setSelected(true);
			this.jcbStatus.setIcon(this.lockImage);
		} else {
			this.jcbStatus.setSelected(false);
			this.jcbStatus.setIcon(this.unlockImage);
		}
	}

	public JCheckBox getJcbStatus() {
		return jcbStatus;
	}
}
