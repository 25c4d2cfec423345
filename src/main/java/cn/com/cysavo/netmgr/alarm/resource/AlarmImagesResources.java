/*
 * Loads icons from an "images" folder next to this class on the classpath and caches each
 * ImageIcon by name in a static map, so later lookups of the same name return the same instance.
 */
package cn.com.cysavo.netmgr.alarm.resource;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class AlarmImagesResources {

	private static HashMap<String, ImageIcon> imgMap = new HashMap<String, ImageIcon>();

	/**
	 * The named image must exist, because getImageIcon returns null for a missing one and calling
	 * getImage on that throws NullPointerException.
	 */
	public static Image getImage(String imageName) {
		return getImageIcon(imageName).getImage();
	}

	/**
	 * 根据图片名得到图片，找不到时返回 null
	 */
	public static ImageIcon getImageIcon(String imageName) {
		URL url = AlarmImagesResources.class.getResource("images/" + imageName);
		if (url == null) {
			System.err.println("Couldn't find pictures " + imageName);
			return null;
		} else {
			// The resource lookup still runs on every call, and only the ImageIcon creation is
			// skipped for names already cached.
			if (!imgMap.containsKey(imageName)) {
				ImageIcon icon = new ImageIcon(url);
				imgMap.put(imageName, icon);
			}
			return imgMap.get(imageName);
		}
	}

	public static void main(String[] args) {
		ImageIcon icon = getImageIcon("add.png");
		System.out.println(icon.getIconHeight() + "  " + icon.getIconWidth());
	}
}
