/*
 * Loads icons from the images folder next to this class and caches them by name in a static map,
 * so later lookups of the same name return the same ImageIcon.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class ResImagesResources
{
	private static HashMap<String,ImageIcon> imgMap = new HashMap<String,ImageIcon>();
	
	public static Image getImage(String imageName) {
		return (getImageIcon(imageName)).getImage();
	}
	
	public static ImageIcon getImageIcon(String imageName) {
		URL url = ResImagesResources.class.getResource("images/" + imageName);
		// A missing resource returns null before the cache is touched, and getImage then throws
		// NullPointerException on that null icon.
		if (url == null)
		{
			System.err.println("Couldn't find pictures " + imageName);
			return null;
		}
		if(imgMap.containsKey(imageName)==false){
			ImageIcon icon = new ImageIcon(url);
			imgMap.put(imageName, icon);
		}
		return imgMap.get(imageName);
	}
	
	public static void main(String[] args)
	{
		ImageIcon icon = ResImagesResources.getImageIcon("star_20x20.gif");
		System.out.println(icon.getIconHeight()+"  "+icon.getIconWidth());
	}
}
