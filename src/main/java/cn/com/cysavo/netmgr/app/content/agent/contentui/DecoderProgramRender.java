/*
 * Loads audio, video and note icons into protected fields when created. It overrides no rendering
 * method, so list cells are drawn exactly as DefaultListCellRenderer draws them.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.resource.ContentImagesResources;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;

public class DecoderProgramRender extends DefaultListCellRenderer {
	protected ImageIcon audio = createImageIcon("audio.gif");
	protected ImageIcon video = createImageIcon("chanel.gif");
	protected ImageIcon note = createImageIcon("note.gif");

	public DecoderProgramRender() {
		super();
	}
	public ImageIcon createImageIcon(String path) {
		return ContentImagesResources.getImageIcon(path);
	}


}
