/*
 * Renders each node of a JTree as a label whose icon and text depend on the node's user object.
 * The superclass call first fills in the default text, colors and icon. The method then overrides
 * them for transport-stream group strings, source-name strings, program entries, descriptors and
 * PMT stream entries, and leaves any other node with the defaults. One StringBuilder is shared
 * across calls, so it is cleared before each label is built.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

class TreeViewCellRenderer1 extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 1L;

	// icons
	private ImageIcon freeProgramIcon = createImageIcon("freeProgram.gif");
	private ImageIcon payProgramIcon = createImageIcon("payProgram.gif");
	private ImageIcon insIcon = createImageIcon("inputs.gif");
	private ImageIcon outputsIcon = createImageIcon("outputs.gif");
	private ImageIcon inIcon = createImageIcon("in.gif");
	private ImageIcon outIcon = createImageIcon("out.gif");
	private ImageIcon audioIcon = createImageIcon("audio.gif");
	private ImageIcon videoIcon = createImageIcon("video.gif");
	private ImageIcon unknowIcon = createImageIcon("unknow.gif");

	/**
	 * Reused for every label this renderer builds, so its old contents must be removed before each
	 * use.
	 */
	private StringBuilder sb = new StringBuilder();

	/**
	 * Source names are compared case-insensitively against a node's whole string, not by
	 * substring.
	 */
	private String[] sources = { "ASI", "ASI-1", "ASI-2", "ASI-3", "ASI-4",
			"ASI-5", "ASI-6", "ASI-7", "ASI-8", "BISS", "CI", "CI-A", "CI-B",
			"DS3", "Encoder", "IP", "Remux", "SPI", "Transcoder", "Tuner" };

	public TreeViewCellRenderer1() {
	}

	/**
	 * Static so the field initializers above can call it while the instance is being built.
	 */
	private static ImageIcon createImageIcon(String path) {
		return ContentImagesResources.getImageIcon(path);
	}

	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		// Must run first, because it sets the default text (the node's string form), colors and
		// folder or leaf icon that the branches below override.
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);

		if (value instanceof DefaultMutableTreeNode) {
			// get the node
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
			// get the user object
			Object userObject = node.getUserObject();

			if (userObject instanceof String) {

				String value2 = (String) userObject;

				// Input TS
				if (value2.contains("Input TS")) {
					setIcon(insIcon);
					return this;
				}

				// Output TS
				if (value2.contains("Output TS")) {
					setIcon(outputsIcon);
					return this;
				}

				// sources
				for (String source : sources) {
					if (value2.equalsIgnoreCase(source)) {

						// A source node with no children, or with no parent, keeps the icon set by
						// the superclass; it still returns here without trying later sources.
						if (node.getChildCount() != 0) {

							if (node.getParent() != null) {
								// contains input sources
								if (node.getParent().toString()
										.contains("Input TS")) {
									setIcon(inIcon);
								} else {
									setIcon(outIcon);
								}

							}

						}

						return this;
					}
				}

			} else if (userObject instanceof ProgramListBean) {

				ProgramListBean programInfo = (ProgramListBean) userObject;

				// A tag of 1 selects the pay icon; any other value selects the free icon.
				int accessLevel = programInfo.getTag();

				if (accessLevel == 1) {
					setIcon(payProgramIcon);
				} else {
					setIcon(freeProgramIcon);
				}

				int newProgNum = programInfo.getOld_programNumber();
				int pmtPid = programInfo.getOld_pmt_pid();
				String serviceName = programInfo.getService_name();

				// if serviceName is null ,set it to TV
				if (serviceName == null) {
					serviceName = "TV";
				}

				// Clearing is needed because the builder still holds the previous row's text.
				// Example: null name, program number 1 and PMT PID 256 give "TV(PN:1 PMT
				// PID:256)".
				sb.delete(0, sb.length());
				sb.append(serviceName).append("(PN:").append(
						String.valueOf(newProgNum)).append(" ");
				sb.append("PMT PID:").append(String.valueOf(pmtPid))
						.append(")");
				sb.trimToSize();

				setText(sb.toString());

			} else if (userObject instanceof Descriptor) {

				// The icon stays the superclass default; only the text becomes the descriptor's
				// class name.
				setText(userObject.getClass().getSimpleName());

			} else if (userObject instanceof Pmt) {

				Pmt pmtStream = (Pmt) userObject;

				int type = pmtStream.getStream_type();
				int pid = pmtStream.getElementary_PID();

				String str = "";

				// Stream types 1, 2 and 27 are shown as video, 3 and 4 as audio, and any other as
				// data. Example: type 27 with PID 256 gives "Video(Stream Type = 27 Elementary PID
				// = 256)".
				switch (type) {
				// video stream types
				case 1:
				case 2:
				case 27:

					sb.delete(0, sb.length());
					sb.append("Video").append("(Stream Type = ").append(
							String.valueOf(type)).append(" ");
					sb.append("Elementary PID = ").append(String.valueOf(pid))
							.append(")");
					sb.trimToSize();
					str = sb.toString();
					setIcon(videoIcon);

					break;

				// audio stream types
				case 3:
				case 4:

					sb.delete(0, sb.length());
					sb.append("Audio").append("(Stream Type = ").append(
							String.valueOf(type)).append(" ");
					sb.append("Elementary PID = ").append(String.valueOf(pid))
							.append(")");
					sb.trimToSize();
					str = sb.toString();
					setIcon(audioIcon);

					break;

				default:

					sb.delete(0, sb.length());
					sb.append("Data").append("(Stream Type = ").append(
							String.valueOf(type)).append(" ");
					sb.append("Elementary PID = ").append(String.valueOf(pid))
							.append(")");
					sb.trimToSize();
					str = sb.toString();
					setIcon(unknowIcon);

					break;
				}

				setText(str);

			}
		}

		// Nodes that match no branch return with the superclass text and icon unchanged.
		return this;
	}

}
