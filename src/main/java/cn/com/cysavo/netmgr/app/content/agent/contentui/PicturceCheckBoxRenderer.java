/*
 * Renders the nodes of a transport-stream tree. Check-box nodes are drawn with one shared
 * TristateCheckBox. All other nodes go through one DefaultTreeCellRenderer, whose icon, text and
 * tooltip are then adjusted according to the node's text and user object. Source nodes get
 * direction icons and, through displayText, extra header text from the bean; program nodes get
 * free or pay icons, their service name and a stream tooltip; the root gets a grandchild count
 * appended.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

public class PicturceCheckBoxRenderer implements TreeCellRenderer {
	private ImageIcon freeProgramIcon = this.createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = this.createImageIcon("payProgram.gif");

	private ImageIcon insIcon = this.createImageIcon("inputs.gif");
	private ImageIcon outputsIcon = this.createImageIcon("outputs.gif");

	private ImageIcon inIcon = this.createImageIcon("in.gif");
	private ImageIcon outIcon = this.createImageIcon("out.gif");
	/**
	 * Checked in order against the node text, and the first one contained wins, so a node naming
	 * both is treated as ASI.
	 */
	private String[] sources = { "ASI", "Tuner" };

	private DefaultTreeCellRenderer defaultRenderer = new DefaultTreeCellRenderer();

	/**
	 * One instance is reused for every check-box row, so its text and selection are reset from the
	 * node on each call.
	 */
	private TristateCheckBox stillPictureRenderer = new TristateCheckBox("");
	
	private AgentContentBean bean;
	
	public PicturceCheckBoxRenderer(){
		
	}
	
	public PicturceCheckBoxRenderer(AgentContentBean bean) {
		this.bean = bean;
	}

	public ImageIcon createImageIcon(String path) {
		return ContentImagesResources.getImageIcon(path);
	}

	public TristateCheckBox getStillPictureRenderer() {
		return stillPictureRenderer;
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {

		Component returnValue = null;
		if ((value instanceof DefaultMutableTreeNode)) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			if (node.toString() != null) {
				if ((node.getUserObject() instanceof CheckBoxNode)) {
					CheckBoxNode stillPictureNode = (CheckBoxNode) node
							.getUserObject();
					stillPictureRenderer.setOpaque(false);
					stillPictureRenderer.setText(stillPictureNode.getText());
					stillPictureRenderer.setSelected(stillPictureNode
							.isSelected());
					returnValue = stillPictureRenderer;
				} else {
					// The casts below hold because DefaultTreeCellRenderer returns itself as the
					// component. For the same reason, displayText writing to defaultRenderer
					// changes the returned component.
					returnValue = this.defaultRenderer
							.getTreeCellRendererComponent(tree, value, sel,
									expanded, leaf, row, hasFocus);
					for (String source : sources) {

						// Program nodes are skipped here even if their text contains a source
						// name. A source node gets a direction icon only if it has both children
						// and a parent: the in icon when the parent's text contains Input, and the
						// out icon otherwise.
						if (!(node.getUserObject() instanceof ProgramListBean)
								&& node.toString().contains(source)) {

							System.err.println(node.toString());
							
							if(node.getChildCount()!=0&&node.getParent()!=null) {
								if (node.getParent().toString().contains("Input")) {
									((DefaultTreeCellRenderer) returnValue)
											.setIcon(inIcon);

								} else {
									((DefaultTreeCellRenderer) returnValue)
											.setIcon(outIcon);
								}
								displayText(node, source);
							}
							
							break;
						}

					}
					// Runs after the source check, so a node matching both gets the group icon.
					if (node.toString().contains("Input TS")) {
						((DefaultTreeCellRenderer) returnValue)
								.setIcon(insIcon);

					} else if (node.toString().contains("Output TS")) {
						((DefaultTreeCellRenderer) returnValue)
								.setIcon(outputsIcon);

					}
					// Non-program rows clear the tooltip; otherwise the shared renderer would keep
					// the tooltip from the last program row.
					if (node.getUserObject() instanceof ProgramListBean) {
						ProgramListBean bean = (ProgramListBean) node
								.getUserObject();
						if (bean.getTag() == 0) {
							((DefaultTreeCellRenderer) returnValue)
									.setIcon(freeProgramIcon);
						} else {
							((DefaultTreeCellRenderer) returnValue)
									.setIcon(payProgramIcon);
						}
						String serviceName = bean.getService_name();
						// A null service name shows as TV; otherwise the name is trimmed.
						if (serviceName == null) {
							((DefaultTreeCellRenderer) returnValue)
									.setText("TV");
						} else {
							((DefaultTreeCellRenderer) returnValue)
									.setText(bean.getService_name().trim());
						}
						Vector<ElementaryPidMapping> elementaryPids = bean
								.getElementaryPids();
						// Adds one line per elementary stream, so type 2 with new PID 256 adds
						// "Stream Type=2:256<br>".
						String s = "<br>";
						if (elementaryPids != null) {
							for (int i = 0; i < elementaryPids.size(); i++) {
								s += "Stream Type="
										+ elementaryPids.get(i).getStreamType()
										+ ":"
										+ elementaryPids.get(i)
												.getNewElementaryPid() + "<br>";
							}
							// With exactly one child, the tooltip shows that child's text, the PMT
							// PID and the stream lines. With two children, the block below sets
							// the tooltip to the two children's text instead. With a null stream
							// list, only that two-child case sets a tooltip.
							if (node.getChildCount() == 1) {// only
															// pmt
															// pid
								((DefaultTreeCellRenderer) returnValue)
										.setToolTipText("<html>"
												+ ((DefaultMutableTreeNode) value)
														.getChildAt(0)
														.toString() + "<br>"
												+ "PMT PID:"
												+ bean.getNew_pmt_pid() + s
												+ "</html>");
							}

						}
						if (node.getChildCount() == 2) {
							((DefaultTreeCellRenderer) returnValue)
									.setToolTipText("<html>"
											+ ((DefaultMutableTreeNode) value)
													.getChildAt(0)
											+ "<br>"
											+ ((DefaultMutableTreeNode) value)
													.getChildAt(1) + "</html>");
						}

					} else {
						((DefaultTreeCellRenderer) returnValue)
								.setToolTipText("");
					}
					// Only the root (level 0) gets a count, which is the sum of its children's
					// child counts: children with 3 and 2 children show "(sum:5)".
					int depth = node.getLevel();

					if (depth == 0) {
						Enumeration e = node.children();
						int num = 0;
						while (e.hasMoreElements()) {
							DefaultMutableTreeNode child = (DefaultMutableTreeNode) e
									.nextElement();
							num += child.getChildCount();
						}
						String text = ((DefaultTreeCellRenderer) returnValue)
								.getText() + " (sum:" + num + ")";
						((DefaultTreeCellRenderer) returnValue).setText(text);

					}

				}
			} else {
				returnValue = this.defaultRenderer
						.getTreeCellRendererComponent(tree, value, sel,
								expanded, leaf, row, hasFocus);
			}
		} else {
			returnValue = this.defaultRenderer.getTreeCellRendererComponent(
					tree, value, sel, expanded, leaf, row, hasFocus);
		}
		return returnValue;
	}

	/**
	 * Appends the text of the first header entry whose channel equals source, ignoring case, or
	 * shows the plain node text when none matches. A null bean or header list leaves the text set
	 * by the default renderer.
	 */
	private void displayText(DefaultMutableTreeNode node, String source) {
		if (bean == null) {
			return;
		}
		if (bean.getInfo() != null) {
			boolean b =false;			
			for (TSTableheaderInfo in : bean.getInfo()) {
				if (source.equalsIgnoreCase(in.getChannel())) {
					defaultRenderer
							.setText(node.toString() + in.toString());
					b = true;
					break;
				}
			}
			if (!b) {
				defaultRenderer.setText(node.toString());
			}

		} else {
			return;
		}

	}

	public AgentContentBean getBean() {
		return bean;
	}

	public void setBean(AgentContentBean bean) {
		this.bean = bean;
	}
}
