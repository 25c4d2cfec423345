/*
 * Renders nodes of a grouped agent tree. Group nodes get one of three icons, chosen from their
 * children's device types and liveness. Agent leaves get a device icon, plus either an IP-derived
 * background colour when unfocused or an uptime and device-type tooltip when focused.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.AgentsMgrTreeCellRenderer;
import cn.com.cysavo.netmgr.local.content.AgentTypes;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.Color;
import java.awt.Component;
import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

public class GrouppedAgentsTreeCellRenderer extends AgentsMgrTreeCellRenderer {
	private static final long serialVersionUID = 1L;
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		Color c = Color.WHITE;
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row,
				hasFocus);
		if (value instanceof DefaultMutableTreeNode) {
			if (value instanceof GrouppedNode) {
				// An unknown device type on any child outranks liveness, so a group with an
				// unknown child shows vdmWrong even if every child is alive.
				if (!isAllType((GrouppedNode) value)) {
					setIcon(vdmWrong);
				} else if (!isAllOn((GrouppedNode) value)) {
					setIcon(vdmOff);
				} else {
					setIcon(vdmOn);
				}
			} else {
				if (((DefaultMutableTreeNode) value).getUserObject() instanceof AgentDelegate) {
					AgentDelegate agent = (AgentDelegate) ((DefaultMutableTreeNode) value).getUserObject();
					setIcon4Device(tree, agent, agent.getStatus(), (DefaultMutableTreeNode) value);
					if (!hasFocus) {
						String ip = agent.getIP();
						StringTokenizer st = new StringTokenizer(ip, ".");
						int g = StrictMath.abs(128 - Integer.parseInt(st
								.nextToken()));
						int b = StrictMath.abs(128 - Integer.parseInt(st
								.nextToken()));
						int r = Integer.parseInt(st.nextToken());
						c = getColor(r, g, b);
						setBackgroundNonSelectionColor(c);
					} else {
						setToolTipText("<html>"
										+ languageSet.getLanProperty(agent.getAttribute(3))
										+ ":"
										+ agent.getSystem_sysUpTime()
										+ "<br>"
										+ languageSet.getLanProperty("Device Type")
										+ ":"
										+ AgentTypes.getDeviceType(agent.getDeviceType())
										+ "</html>");

					}
				}
			}
			// Any label containing "[" overrides the icon chosen above and clears the tooltip, for
			// group and agent nodes alike.
			if (((DefaultMutableTreeNode) value).toString().contains("["))
				{setIcon(frameIcon);
				setToolTipText(null);}
		}

		return this;
	}

	private boolean isAllType(GrouppedNode parent) {
		boolean res = true;
		for (int i = 0; i < parent.getChildCount(); i++) {
			// Assumes every child's user object is an AgentDelegate. An empty group passes both
			// checks.
			AgentDelegate ag = (AgentDelegate) ((DefaultMutableTreeNode) parent
					.getChildAt(i)).getUserObject();
			String type = AgentTypes.getDeviceType(ag.getDeviceType());
			if (type.equals("")) {
				return false;
			}

		}
		return res;
	}

	private boolean isAllOn(GrouppedNode parent) {
		boolean res = true;
		for (int i = 0; i < parent.getChildCount(); i++) {
			AgentDelegate ag = (AgentDelegate) ((DefaultMutableTreeNode) parent
					.getChildAt(i)).getUserObject();
			res = res && ag.isAlive();
		}
		return res;
	}
}
