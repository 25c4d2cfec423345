/*
 * Shows one agent as a small bordered tile: a checkbox whose icon marks the agent's status, then
 * labels with its IP and name. The constructor only stores the agent, so buildUI must run before
 * any other method, because the icon and labels are null until then. Callers later switch the
 * status icon through setOnLine, setOffLine and setPreparing, and refresh the labels through
 * setIP_Name.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeviceViewPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private AgentDelegate agent;
	/**
	 * Each panel loads its own three status icons when it is created.
	 */
	private final ImageIcon online = ContentImagesResources
			.getImageIcon("GreenCircle.gif");
	private final ImageIcon offline = ContentImagesResources
			.getImageIcon("RedCircle.gif");
	private final ImageIcon getdata = ContentImagesResources
			.getImageIcon("yellow.gif");
	private JLabel ip;
	private JLabel name;
	private JCheckBox icon = null;

	public DeviceViewPanel(AgentDelegate agent) {
		this.agent = agent;
	}

	public void buildUI() {

		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// first line
		c.gridx = 0;
		c.gridy = 0;
		// A live agent shows green; otherwise status 2 shows yellow and any other status shows
		// red.
		if (agent.isAlive()) {
			icon = new JCheckBox(online);
		} else {
			if (agent.getStatus() == AgentDelegate.DEAD) {
				icon = new JCheckBox(offline);
			} else if (agent.getStatus() == AgentDelegate.PROMOTIONAL) {
				icon = new JCheckBox(getdata);
			} else {
				icon = new JCheckBox(offline);
			}
		}
		// The checkbox carries the agent ID as its name, which getName returns.
		icon.setName(agent.getId());
		this.add(icon, c);

		// second line
		c.gridx = 0;
		c.gridy = 1;
		ip = new JLabel("IP: " + agent.getIP());
		ip.setPreferredSize(new Dimension(100, 20));
		this.add(ip, c);
		// third line
		c.gridx = 0;
		c.gridy = 2;
		name = new JLabel("Name: " + agent.toString());
		name.setPreferredSize(new Dimension(100, 20));
		// The tooltip repeats the full text because the 100-pixel label can cut it off.
		name.setToolTipText(name.getText());
		this.add(name, c);
		this.setBorder(BorderFactory.createTitledBorder(""));
	}

	/**
	 * Updates only the labels from the given agent; the stored agent and the status icon stay
	 * unchanged.
	 */
	public void setIP_Name(AgentDelegate agent) {
		this.ip.setText("IP: " + agent.getIP());
		this.name.setText("Name " + agent.toString());
		name.setToolTipText(name.getText());
		this.updateUI();
	}

	public AgentDelegate getAgent() {
		return agent;
	}

	public void setAgent(AgentDelegate agent) {
		this.agent = agent;
	}

	public void setOffLine() {
		// The icon changes at once, while the repaint through updateUI is queued on the event
		// dispatch thread.
		icon.setIcon(offline);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				DeviceViewPanel.this.updateUI();
			}
		});
	}

	public void setOnLine() {
		icon.setIcon(online);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				DeviceViewPanel.this.updateUI();
			}
		});
	}

	public void setPreparing() {
		icon.setIcon(getdata);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				DeviceViewPanel.this.updateUI();
			}
		});
	}

	public JLabel getNameLabel() {
		return name;
	}

	@Override
	public String getName() {
		return icon.getName();
	}

	public JLabel getIp() {
		return ip;
	}

	public void setIp(JLabel ip) {
		this.ip = ip;
	}

}
