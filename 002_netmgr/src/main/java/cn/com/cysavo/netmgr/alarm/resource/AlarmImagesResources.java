/*
 * Loads icon files from an images folder next to this class on the classpath, as Swing icons or
 * plain AWT images.
 */
package cn.com.cysavo.netmgr.alarm.resource;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class AlarmImagesResources {

	public static Image getImage(String iconName) {
		return getImageIcon(iconName).getImage();
	}

	public static ImageIcon getImageIcon(String iconName) {
		// A relative name resolves against this class's package directory, not the classpath root.
		java.net.URL url = AlarmImagesResources.class
				.getResource("images/" + iconName);
		if (url == null) {
			System.err.println("Couldn't find pictures " + iconName);
		}
		return new ImageIcon(url);
	}

	public static void main(String[] args) {
		// Loads add.png and prints its height and width.
		ImageIcon icon = getImageIcon("add.png");
		System.out.println(icon.getIconHeight() + "  " + icon.getIconWidth());
	}
}
