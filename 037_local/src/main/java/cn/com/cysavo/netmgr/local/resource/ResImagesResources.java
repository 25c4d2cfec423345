/*
 * Loads images from an images folder beside this class on the classpath, as Swing icons or AWT
 * images; a missing file yields null and a message on standard error.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public class ResImagesResources {

	public static Image getImage(String imageName) {
		ImageIcon icon = getImageIcon(imageName);
		// Delegates to getImageIcon, so a missing file also gives null here.
		return icon == null ? null : icon.getImage();
	}

	public static ImageIcon getImageIcon(String imageName) {
		// The path is relative, so it resolves against this class's package folder,
		// cn/com/cysavo/netmgr/local/resource/images/, on the classpath.
		URL url = ResImagesResources.class.getResource("images/" + imageName);
		if (url == null) {
			System.err.println("Couldn't find pictures " + imageName);
			return null;
		} else {
			return new ImageIcon(url);
		}
	}

	public static void main(String[] args) {
		ImageIcon ii = ResImagesResources.getImageIcon("star_20x20.gif");
		System.out.println(ii.getIconHeight() + "  " + ii.getIconWidth());
	}

}
