/*
 * Loads Swing icons from an "images/" folder resolved relative to this class's package on the
 * classpath. Each ImageIcon is cached in a static map keyed by its file name, so repeated requests
 * for one name return the same instance.
 */
package cn.com.cysavo.netmgr.app.resource;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

@SuppressWarnings("all")
public class ContentImagesResources {	

	//存放图片的HashMap
	private static HashMap<String,ImageIcon> imgMap = new HashMap<String,ImageIcon>();
	
	//返回Image
	public static Image getImage(String imageName){
		// A name with no matching resource makes getImageIcon return null, so this call then
		// throws NullPointerException.
		return getImageIcon(imageName).getImage();
	}
	
	//返回ImageIcon
	public static ImageIcon getImageIcon(String imageName){		
		// The URL is resolved before the cache is checked, so a missing file returns null on every
		// call and is never stored in the map.
		URL url = ContentImagesResources.class.getResource("images/"+imageName);
		if(url==null){
			System.err.println("Couldn't find pictures "+imageName);
			return null;
		}else{
			if(!imgMap.containsKey(imageName)){
				ImageIcon icon = new ImageIcon(url);
			
				imgMap.put(imageName, icon);
			}
			return imgMap.get(imageName);
		}		
	}
	
	public static void main(String args[]){
		ImageIcon d = ContentImagesResources.getImageIcon("add.png");
		System.out.println(d.getIconHeight()+"  "+d.getIconWidth());
	}
	
}
