/*
 * Loads image icons from an images folder beside this class on the classpath. It caches them by
 * name in a static map, so repeated lookups of a name return the same ImageIcon instance.
 */
package cn.com.cysavo.si.resource;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class SiImagesResources {
  private static HashMap<String, ImageIcon> imgMap = new HashMap<String, ImageIcon>();
  
  public static Image getImage(String imageName) {
    // Throws NullPointerException when the image is missing, because getImageIcon then returns
    // null.
    return getImageIcon(imageName).getImage();
  }
  
  public static ImageIcon getImageIcon(String imageName) {
    URL url = SiImagesResources.class.getResource("images/" + imageName);
    if (url == null) {
      System.err.println("Couldn't find pictures " + imageName);
      return null;
    } 
    // The resource is looked up before the cache on every call, so a missing image is reported
    // each time and is never cached.
    if(!imgMap.containsKey(imageName)) {
      ImageIcon icon = new ImageIcon(url);
      imgMap.put(imageName, icon);
    }
    return imgMap.get(imageName);
  }
  
  public static void main(String [] args) {
    ImageIcon icon = SiImagesResources.getImageIcon("add.png");
    System.out.println(icon.getIconHeight()+ "  " +icon.getIconWidth());
  }

}
