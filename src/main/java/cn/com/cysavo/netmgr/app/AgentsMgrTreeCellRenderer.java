/*
 * Renders each node of the agents tree, picking its icon, border, background and tooltip from the
 * node's type and the agent it holds. getTreeCellRendererComponent first resets the font and
 * background colours and lets the Swing superclass set the text. It then branches. The root gets a
 * frame icon. Group nodes get an alarm border and either a static icon or an animated icon cached
 * per group. Agent nodes get a status icon from setIcon4Device, a border and a background based on
 * their IP. String rows under an agent reuse that agent's background.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.group.GrouppedNode;
import cn.com.cysavo.netmgr.app.content.group.RootNode;
import cn.com.cysavo.netmgr.app.content.tools.CreateRandomColor;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentTypes;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.MediaTracker;
import java.util.Enumeration;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.apache.log4j.Logger;

@SuppressWarnings("unused")
public class AgentsMgrTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	protected Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Translates the attribute label used in the tooltip built for a focused agent row.
	 */
	protected PropertySet languageSet = PropertySet.getInstance();

	/*
	 * TM icons
	 */

	protected ImageIcon TMOn = createImageIcon("TMOn.gif");
	protected ImageIcon TMOff = createImageIcon("TMOff.gif");
	protected ImageIcon TMLoad = createImageIcon("TMLoad.jpg");

	/*
	 * MX icons
	 */

	protected ImageIcon MXOn = createImageIcon("MXOn.gif");
	protected ImageIcon MXOff = createImageIcon("MXOff.gif");
	protected ImageIcon MXLoad = createImageIcon("MXLoad.jpg");

	/**
	 *  pbi 4000p icons 
	 *   
	 */

	protected ImageIcon POn = createImageIcon("4000pOn.gif");
	protected ImageIcon POff = createImageIcon("4000pOff.gif");
	protected ImageIcon PLoad = createImageIcon("PLoad.jpg");

	protected ImageIcon ecmxOn = createImageIcon("ECMXOn.jpg");
	protected ImageIcon ecmxOff = createImageIcon("ECMXOff.jpg");
	protected ImageIcon ECMXLoad = createImageIcon("ECMXLoad.jpg");

	protected ImageIcon ecOn = createImageIcon("ECOn.jpg");
	protected ImageIcon ecOff = createImageIcon("ECOff.jpg");
	protected ImageIcon ecLoad = createImageIcon("ECLoad.jpg");

	protected ImageIcon pm4000On = createImageIcon("4000pmOn.jpg");
	protected ImageIcon pm4000Off = createImageIcon("4000pmOff.jpg");
	protected ImageIcon PM4Load = createImageIcon("PMLoad.jpg");

	/* 
	 * 
	 * 动环监控的Icon
	 */
	
	protected ImageIcon dpmOff = createImageIcon("dmOff.jpg");
	protected ImageIcon dpmOn = createImageIcon("dmOn.jpg");
	protected ImageIcon dpmLoad = createImageIcon("DPMLoad.jpg");
	
	
/*
 * 
 * 动环厕所监测控制
 */
	protected ImageIcon dtmOff = createImageIcon("dmOff.jpg");
	protected ImageIcon dtmOn = createImageIcon("dmOn.jpg");
	protected ImageIcon dtmLoad = createImageIcon("DPMLoad.jpg");


	
	protected ImageIcon vdmOn = createImageIcon("vdmOn.jpg");
	protected ImageIcon vdmWrong = createImageIcon("vdmWrong.jpg");
	protected ImageIcon vdmOff = createImageIcon("vdmOff.jpg");
	
	protected ImageIcon frameIcon = createImageIcon("frame.gif");

	/**
	 * Fallback for any device type that setIcon4Device does not list.
	 */
	protected ImageIcon nullType = createImageIcon("Error.gif");
	
	/**
	 * Static icon for a group that is not beating; a beating group shows its own cached icon
	 * instead.
	 */
	private ImageIcon group1 = createImageIcon("groups1.gif");

	/**
	 * The field initializers call this during construction, so each icon above is fetched from
	 * ContentImagesResources once per renderer instance.
	 */
	public ImageIcon createImageIcon(String path) {
		return ContentImagesResources.getImageIcon(path);
	}

	@SuppressWarnings("unchecked")
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// One renderer component paints every row, so the font and both background colours are
		// reset from the look-and-feel on each call. Without this, a background set for an earlier
		// agent row by the IP-colour step would carry over to this row.
		Font font = UIManager.getFont("Tree.Font");
		setFont(font);

		Color c1 = UIManager.getColor("Tree.textBackground");
		setBackgroundNonSelectionColor(c1);
		
		Color c2 = UIManager.getColor("Tree.selectionBackground");
		setBackgroundSelectionColor(c2);

		// The superclass sets the text, the selection state and a default leaf or folder icon; the
		// setIcon and setBorder calls below override these, so they must come after it.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		if (value instanceof DefaultMutableTreeNode) {

			// The root's label is refreshed before painting, and the root never gets an alarm
			// border.
			if (value instanceof RootNode) {
				((RootNode) value).updateName();
				setBorder(BorderFactory.createEmptyBorder());
				setIcon(frameIcon);

			} else {

				if (value instanceof GrouppedNode) {
					// Starts as Color.black. The first agent child whose alarm colour is not
					// Color.black replaces it and ends the scan, so one alarmed agent frames the
					// whole group with a 3-pixel border. Children whose user object is not an
					// AgentDelegate are skipped.
					Color alarmAgentColor = Color.black;
					AgentDelegate child;
					@SuppressWarnings("rawtypes")
					Object obj;
					GrouppedNode groupNode = (GrouppedNode) value;
					Enumeration children = groupNode.children();

					while (children.hasMoreElements()) {
						obj = ((DefaultMutableTreeNode) children.nextElement())
								.getUserObject();
						if (!(obj instanceof AgentDelegate))
							continue;
						child = (AgentDelegate) obj;
						if (child.getAlarmAgentColor() != Color.black) {
							alarmAgentColor = child.getAlarmAgentColor();
							break;
						}
					}
					if (!alarmAgentColor.equals(Color.black))
						setBorder(BorderFactory.createLineBorder(
								alarmAgentColor, 3));
					else
						setBorder(BorderFactory.createEmptyBorder());

					DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
					// CheckerTree marks a group beating while one of its agents is alive without a
					// signal. Such a group gets groups.gif, created on first paint and cached on
					// the node with an observer bound to that node.
					if (groupNode.isBeating()) {
						
						ImageIcon icon = groupNode.getIcon();
						
						if(icon == null) {
							icon = createImageIcon("groups.gif");
							icon.setImageObserver(new NodeImageObserver(node));
							groupNode.setIcon(icon);
						}
						// If the image failed to load, the cached icon is flushed, detached and
						// dropped, and the row shows no icon. The next paint finds the cache empty
						// and loads groups.gif again. CheckerTree's periodic cleanup empties the
						// same cache.
						if(icon.getImageLoadStatus() == MediaTracker.ERRORED){
							icon.getImage().flush();
							groupNode.setIcon(null);
							setIcon(null);
							icon.setImageObserver(null);
							
						} else {
							setIcon(icon);
						}
					}
					else
						setIcon(group1);

				} else {

					if (((DefaultMutableTreeNode) value).getUserObject() instanceof AgentDelegate) {
						AgentDelegate agent = (AgentDelegate) ((DefaultMutableTreeNode) value)
								.getUserObject();

						// Picks the icon from device type and status; for one type this may create
						// and cache an animated icon on the agent.
						setIcon4Device(tree, agent, agent.getStatus(),(DefaultMutableTreeNode)value);

						if (!agent.getAlarmAgentColor().equals(Color.black))
							setBorder(BorderFactory.createLineBorder(
									agent.getAlarmAgentColor(), 3));
						else 
							setBorder(BorderFactory.createEmptyBorder());

						if (!hasFocus) {
							
							Map<Integer,Color> colorMap = CreateRandomColor.getIntance().getColorMap();
							String ip = agent.getIP();
							
							String ips[] = ip.split("\\.");
							int r = Integer.parseInt(ips[2]);
							Color cl = colorMap.get(r);
							
							setBackgroundNonSelectionColor(cl);

						} else {
							// The focused row keeps the default background and instead gets a
							// two-line HTML tooltip: the translated label of attribute 3 with the
							// up-time, then the device type name.
							setToolTipText("<html>"
									+ languageSet.getLanProperty(agent
											.getAttribute(3)) + ":"
									+ agent.getSystem_sysUpTime() + "<br>"+ 
										languageSet.getLanProperty("Device Type")
									+ ":"
									+ AgentTypes.getDeviceType(agent
											.getDeviceType()) + "</html>");
						}
					} else {

						// A text row directly under an agent takes its parent agent's IP-based
						// background, so the agent and its detail rows form one coloured block.
						if (((DefaultMutableTreeNode) value).getUserObject() instanceof  String) {

							Object obj = ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) value)
									.getParent()).getUserObject();
							if( obj instanceof AgentDelegate){
							AgentDelegate agt = (AgentDelegate) ((DefaultMutableTreeNode) ((DefaultMutableTreeNode) value)
									.getParent()).getUserObject();
							String ip = agt.getIP();
							String ips[] = ip.split("\\.");
							ip = ips[2];
							Map<Integer,Color> colorMap = CreateRandomColor.getIntance().getColorMap();
							int r = Integer.parseInt(ip);
							Color cl = colorMap.get(r);
							setBackgroundNonSelectionColor(cl);
							}
						}
					}

				}
			}
		}

		return this;
	}

	/**
	 * Maps the device type to an icon family, then the status to a member of it: 0 gives the on
	 * icon, 1 the off icon and any other value the loading icon. A type found in no list gets the
	 * Error.gif icon whatever its status.
	 */
	protected synchronized void setIcon4Device(JTree tree, AgentDelegate agent,
			byte status,DefaultMutableTreeNode node) {

		int deviceType = agent.getDeviceType();

		if (2222 == deviceType || 2333 == deviceType || 2301 == deviceType) {

			switch (status) {
			case 0:
				setIcon(MXOn);
				break;
			case 1:
				setIcon(MXOff);
				break;
			default:
				setIcon(MXLoad);
			}

		} else if (4444 == deviceType || 4445 == deviceType
				|| 4500 == deviceType || 4510 == deviceType
				|| 5000 == deviceType || 5002 == deviceType
				|| 5003 == deviceType || 3500 == deviceType
				|| 5001 == deviceType) {

			switch (status) {
			case 0:
				setIcon(POn);
				break;
			case 1:
				setIcon(POff);
				break;
			default:
				setIcon(PLoad);
			}

		} else if (1111 == deviceType || 1112 == deviceType
				|| 1113 == deviceType || 1114 == deviceType
				|| 1120 == deviceType || 1121 == deviceType
				|| 1122 == deviceType || 1520 == deviceType
				|| 1530 == deviceType || 1620 == deviceType
				|| 1630 == deviceType || 1700 == deviceType
				|| 1701 == deviceType || 1702 == deviceType
				|| 1750 == deviceType || 1751 == deviceType
				|| 1752 == deviceType || 1753 == deviceType
				|| 1754 == deviceType || 1801 == deviceType
				|| 1811 == deviceType || 1812 == deviceType
				|| 1201 == deviceType || 1211 == deviceType) {

			switch (status) {
			case 0:

				// For type 1201 at status 0, an agent with a signal shows the plain on icon.
				// Without a signal it shows 1.gif, cached on the agent with the same
				// create-on-first-paint, drop-on-error and reload scheme as a beating group.
				if (1201 == deviceType) {

					if( agent.isHasSignal() ) {
						
						setIcon(TMOn);
					}
						
					else  {
						
						ImageIcon icon = agent.getIcon();
						
						if(icon == null) {
							icon = createImageIcon("1.gif");
							icon.setImageObserver(new NodeImageObserver(node));
							agent.setIcon(icon);
						} 
						if(icon.getImageLoadStatus() == MediaTracker.ERRORED){
							icon.getImage().flush();
							agent.setIcon(null);
							setIcon(null);
							icon.setImageObserver(null);
							
						} else {
							setIcon(icon);
						}
					}

				} else {
					setIcon(TMOn);

				}

				break;
			case 1:
				setIcon(TMOff);
				break;
			default:
				setIcon(TMLoad);
			}

		} else if (5551 == deviceType) {

			switch (status) {
			case 0:
				setIcon(ecmxOn);
				break;
			case 1:
				setIcon(ecmxOff);
				break;
			default:
				setIcon(ECMXLoad);
			}

		} else if (5552 == deviceType || 5553 == deviceType
				|| 7771 == deviceType || 7772 == deviceType
				|| 7773 == deviceType || 7776 == deviceType) {

			switch (status) {
			case 0:
				setIcon(ecOn);
				break;
			case 1:
				setIcon(ecOff);
				break;
			default:
				setIcon(ecLoad);
			}

		} else if (4001 == deviceType || 4002 == deviceType) {

			switch (status) {
			case 0:
				setIcon(pm4000On);
				break;
			case 1:
				setIcon(pm4000Off);
				break;
			default:
				setIcon(PM4Load);
			}

		} else if(6501 == deviceType) {
			/*  
			动环监控的Icon 
			*/		  
			  switch(status){
			  case 0:
			  setIcon(dpmOn); break;
			  case 1: setIcon(dpmOff); break;
			  default: setIcon(dpmLoad); }
			 
			

		} else if(6521 == deviceType||6522 == deviceType||6541 == deviceType) {

			  switch(status){
			  case 0:
				  setIcon(dtmOn); break;
			  case 1: 
				  setIcon(dtmOff); break;
			  default: 
				  setIcon(dtmLoad); }
			 
		
		}else {
			setIcon(nullType);
		}

	}

	public Color getColor(int r, int g, int b) {
		return new Color(r,g,b);
	}

}
