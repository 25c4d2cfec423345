/*
 * Panel that scrolls lines of text upward in an endless loop. The constructor renders every line
 * once into a tall off-screen image and starts a background thread. Every sleepTime milliseconds
 * that thread moves currOffset one pixel, wrapping at the image height, and asks for a repaint.
 * paint draws two stacked copies shifted by the offset so one follows the other, and stopThread
 * ends the loop by clearing the flag and interrupting the sleep.
 */
package cn.com.cysavo.netmgr.app.tsdump;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JPanel;

/*
 * 滚动字符
 */
public class ScrollText extends JPanel{

	private BufferedImage image; // Background Image
	private Dimension imageSize; // Dimension of background image
	/**
	 * Volatile because the scroll thread writes it while the paint thread reads it.
	 */
	public volatile int currOffset = 0; // Current rendering position of image.
	private Thread localThread;
	/**
	 * Volatile so the scroll thread sees the false written by stopThread.
	 */
	private volatile boolean noStopRequest;
	private long sleepTime;
	/**
	 * Extra image height below the 120-pixel visible area. Example: 9 lines with a first-line
	 * height of 12 give 2*9*12 = 216, so the image is 336 pixels tall.
	 */
	private int verticHeight;
	//@param sleepTime (time interval to sleep)
	public ScrollText(String[] text, long sleepTime) {
		super();
		this.sleepTime=sleepTime;
		buildImage(text);
		// Pinning every size keeps layout managers from resizing the 300x120 viewing area.
		setMaximumSize(imageSize);//设置剪切区域大小.
		setMinimumSize(imageSize);
		setPreferredSize(imageSize);
		setSize(imageSize);
		
		noStopRequest=true;
		Runnable runA=new Runnable(){
			public void run(){
				try{
					runWork();
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		};
		localThread = new Thread(runA, "ScrollText");
		// The thread starts inside the constructor, so scrolling begins even before the panel is
		// shown.
		localThread.start();
	}
	
	  // Call during rendering of component.
	public void paint(Graphics g) {
	    // Restricts drawing to the 300x120 window, so only part of the tall image shows at once.
	    g.setClip(0, 0, imageSize.width, imageSize.height);
	    // Record current position. (this method is called from another thread)
	    int localOffset = currOffset;
	 
	    // Draw two copies so that we can scroll seamlessly.
	    g.drawImage(image, 0, -localOffset, this);
	    // The second copy starts exactly one image height (imageSize.height + verticHeight) below
	    // the first. As the first scrolls off the top, the second fills the gap.
	    g.drawImage(image, 0, imageSize.height+verticHeight - localOffset, this);
	}
	
	//使本线程stop
	public void stopThread(){
		noStopRequest=false;
		localThread.interrupt();
	}
	
	//判断线程是否结束
	public boolean isAlive(){
		return localThread.isAlive();
	}
	
	private void buildImage(String[] text){
		 // Temporary image to get Graphics2D.
		  BufferedImage scratchImage = new BufferedImage(1, 1, 1);
		  Graphics2D scratchG2 = scratchImage.createGraphics();
		  Font font=new Font("serial",Font.PLAIN,12);
		  FontRenderContext frc = scratchG2.getFontRenderContext();
		  TextLayout[] tl=new TextLayout[text.length];
		  // Only text[0] is measured, and its rounded-up height sets the spacing for every line;
		  // an empty array fails at this index.
		  tl[0] = new TextLayout(text[0], font, frc);
		  Rectangle2D temp_textBounds=tl[0].getBounds();
		  int temp_textHeight = (int) Math.ceil(temp_textBounds.getHeight());
		  
		  verticHeight=2*text.length*temp_textHeight;//两个以上用来做循环移动
		
		  // The text rendering routine.
		  int horizPad = 300;
		  int verticPad = 120;
		  imageSize = new Dimension(horizPad, verticPad);
	
		  // Render our big double-image.
		  image = new BufferedImage(imageSize.width, imageSize.height+verticHeight,
		                            BufferedImage.TYPE_INT_RGB);
		  Graphics2D g2 = image.createGraphics();
		  
		  // Clear image.
		  g2.fillRect(0, 0, imageSize.width, imageSize.height+verticHeight);
		  // The color is set after the fill, so only the text is drawn in black.
		  g2.setColor(Color.black);
		  
		  int textHeight=temp_textHeight;
		  for(int i=0;i<text.length;i++){
			  tl[i] = new TextLayout(text[i], font, frc);
			  Rectangle2D textBounds = tl[i].getBounds();
			  int textWidth = (int)Math.ceil(textBounds.getWidth());
			  // Each line is centered in the 300x120 area, then moved down 2*i*textHeight, so
			  // lines sit two line-heights apart starting from mid-panel. Subtracting the bounds'
			  // Y offset turns the glyph top into a baseline position.
			  int baseYOffset = (verticPad - textHeight)/ 2 - (int)textBounds.getY();
			  int baseXOffset = (horizPad - textWidth) / 2 - (int)textBounds.getX();
			  tl[i].draw(g2, baseXOffset, baseYOffset+2*i*textHeight);
		  }
	
		  // Clean up.
		  g2.dispose();		
		  scratchG2.dispose();
		  scratchImage.flush();
	 }
	
	private void runWork(){
		while (noStopRequest) {
			try {
				Thread.sleep(sleepTime);
				// The offset runs from 0 to height-1 and then restarts. At the wrap the second
				// copy reaches y=0, the same place the first copy returns to, so there is no jump.
				currOffset = (currOffset + 1) % image.getHeight();
				repaint();
			} 
			catch (InterruptedException e) {
				// After stopThread the cleared flag ends the loop on the next check.
				Thread.currentThread().interrupt();
				System.out.println("interruptedException "+e.getMessage());
			}
		}
	}
	
	public static void main(String[] args) {
		final String[] text={"贡献者:","张一","李二","王三","赵四","钱五"
,"孙六","周七","吴八"};		final ScrollText st=new ScrollText(text, 50); //The interval of Scroll Text:50ms
		JPanel p=new JPanel(new FlowLayout());
		p.add(st);
		JFrame f=new JFrame("Scroll Text Demo");
		f.setContentPane(p);
		f.setSize(400 , 200);
		f.setVisible(true);
	}

}
