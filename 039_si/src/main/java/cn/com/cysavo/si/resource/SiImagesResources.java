/*
 * Loads images from an "images" folder beside this class on the classpath. getImageIcon prints an
 * error and returns null when the resource is missing, and getImage unwraps the icon's Image.
 */
package cn.com.cysavo.si.resource;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class SiImagesResources {

	public static Image getImage(String imageName) {
		ImageIcon icon = getImageIcon(imageName);
		return icon.getImage();
	}

	public static ImageIcon getImageIcon(String imageName) {
		URL url = SiImagesResources.class.getResource("images/" + imageName);
		if (null == url) {
			System.err.println("Couldn't find pictures " + imageName);
			return null;
		}
		System.out.println(url);
		return new ImageIcon(url);
	}
	public static void main(String[] args) {
		ImageIcon icon = SiImagesResources.getImageIcon("add.png");
		System.out.println(icon.getIconHeight() + "  " + icon.getIconWidth());
	}
}
