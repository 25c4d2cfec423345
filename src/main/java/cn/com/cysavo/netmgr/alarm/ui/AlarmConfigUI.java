/*
 * Builds a modal settings dialog owned by the main frame, with a left-hand icon list of four
 * localized entries and a right-hand card panel holding one settings panel per entry, plus OK and
 * Cancel buttons. Selecting a list entry shows the card registered under the same localized text,
 * so list labels and card names must stay identical. The list background is a color sampled from
 * the screen inside the main frame. The OK and Cancel listeners receive the dialog, and the
 * getters expose its panels, list and layout.
 */
package cn.com.cysavo.netmgr.alarm.ui;

import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetAudioUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMailUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetMessageUi;
import cn.com.cysavo.netmgr.alarm.email.mailconfigGUI.SetTrapFilterUi;
import cn.com.cysavo.netmgr.alarm.resource.AlarmImagesResources;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.CancelAlarmConfigListener;
import cn.com.cysavo.netmgr.alarm.ui.uilistener.OkAlarmConfigListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

@SuppressWarnings({ "serial", "unused", "rawtypes", "unchecked" })
public class AlarmConfigUI extends JDialog
{
    // Icons shown by LableCellRenderer, chosen by row index rather than by entry text.
    private final ImageIcon mailImage = AlarmImagesResources.getImageIcon("youxiang.png");
    private final ImageIcon shezhiImage = AlarmImagesResources.getImageIcon("shezhi.png");
    private final ImageIcon audioImage = AlarmImagesResources.getImageIcon("shengyin.png");
    private final ImageIcon duanxinImage = AlarmImagesResources.getImageIcon("t.png");

    private SetMailUi mailUi = null;
    private SetMessageUi messageUi = null;
    private SetTrapFilterUi trapFilterUi = null;
    private SetAudioUi audioUi = null;
    
    // Renders each entry as a bordered label with its icon above centered text. The icon follows
    // the index order of the constructor's array: 0 gets shezhiImage, 1 audioImage, 2 mailImage,
    // any other duanxinImage. The same label instance is reconfigured and returned for every cell.
    public class LableCellRenderer extends JLabel implements ListCellRenderer
    {
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
        {
            String s = value.toString();
            setText(s);
            if (index == 0)
            {
                setIcon(shezhiImage);
            }
            else if (index == 1)
            {
                setIcon(audioImage);
            }
            else if (index == 2)
            {
                setIcon(mailImage);
            }
            else
            {
                setIcon(duanxinImage);
            }
            if (isSelected)
            {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            }
            else
            {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setEnabled(list.isEnabled());
            setHorizontalTextPosition(SwingConstants.CENTER);
            setVerticalTextPosition(SwingConstants.BOTTOM);
            setFont(list.getFont());
            setOpaque(true);
            setBorder(BorderFactory.createTitledBorder(""));
            setHorizontalAlignment(SwingConstants.CENTER);
            return this;
        }
    }

    private JList list;
    private CardLayout cardLayout;

    public void initModel()
    {

    }
    
    /*
     * 获得指定图片坐标的颜色/rgb
     */
    public int[] getRGB(BufferedImage image,int x,int y)
    {
        int[] rgb = new int[3];
        int pixel = image.getRGB(x, y);
        // Masks each channel out of the packed ARGB value before shifting and drops alpha, so
        // 0xFF336699 gives 51, 102, 153.
        rgb[0] = (pixel & 0xff0000) >> 16;
        rgb[1] = (pixel & 0xff00) >> 8;
        rgb[2] = (pixel & 0xff);    
        return rgb;
    }
    
    /*
     * 获得相对于主窗口左上角指定坐标的屏幕颜色
     */
    public Color getXYColor(int x,int y)
    {
        Robot rbt = null;
        Color color = null;
        try
        {
            // Captures the main frame's whole on-screen area, so x and y are relative to its
            // top-left corner and must fall inside its width and height or getRGB throws. The main
            // frame must be showing for getLocationOnScreen. Returns null when the Robot cannot be
            // created.
            rbt = new Robot();
            Point point = AgentsMgrUIFrame2.mainFrame.getLocationOnScreen();
            BufferedImage image = rbt.createScreenCapture(new Rectangle(point.x, point.y, AgentsMgrUIFrame2.mainFrame.getWidth(), AgentsMgrUIFrame2.mainFrame.getHeight()));
            int[] rgb = getRGB(image, x, y);
            color = new Color(rgb[0],rgb[1], rgb[2]);
            
        }
        catch (AWTException e)
        {
            e.printStackTrace();
        }
        
        return color;
    }

    public AlarmConfigUI(String title)
    {
        super(AgentsMgrUIFrame2.mainFrame,title);
        // Sampled before this dialog is built, at 300 pixels in and 5 down from the main frame's
        // corner, then used below as the list background.
        Color color = this.getXYColor(300, 5);
        setModal(true);
        // Order matters: LableCellRenderer assigns icons by this index, and each string must equal
        // a card name added to content below.
        list = new JList(new String[]
        {
                PropertySet.getInstance().getLanProperty("TrapFilter"),
                PropertySet.getInstance().getLanProperty("Audio Setting"),
                PropertySet.getInstance().getLanProperty("Email Config"),
                PropertySet.getInstance().getLanProperty("SMS Config")
        });
        // Index 0 is selected before the selection listener exists, so no event fires. CardLayout
        // shows its first added card, trapFilterUi, which matches that entry.
        list.setSelectedIndex(0);
        list.setBackground(color);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new LableCellRenderer());
        
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        final JPanel content = new JPanel();
        this.cardLayout = new CardLayout();
        
        content.setLayout(cardLayout);
        
        mailUi = new SetMailUi();
        messageUi = new SetMessageUi();
        this.trapFilterUi = new SetTrapFilterUi();
        this.audioUi = new SetAudioUi();
        content.add(trapFilterUi, PropertySet.getInstance().getLanProperty("TrapFilter"));
        content.add(audioUi, PropertySet.getInstance().getLanProperty("Audio Setting"));
        content.add(mailUi, PropertySet.getInstance().getLanProperty("Email Config"));
        content.add(messageUi, PropertySet.getInstance().getLanProperty("SMS Config"));
        
        panel.add(content);
        JPanel okAndCanPane = new JPanel();
        JButton ok = new JButton(PropertySet.getInstance().getLanProperty("Ok"));
        ok.addActionListener(new OkAlarmConfigListener(this));
        
        JButton cancel = new JButton(PropertySet.getInstance().getLanProperty("Cancel"));

        cancel.addActionListener(new CancelAlarmConfigListener(this));
        okAndCanPane.add(ok);
        okAndCanPane.add(cancel);
        panel.add(okAndCanPane,BorderLayout.SOUTH);
        
        this.getContentPane().add(list, BorderLayout.WEST);
        this.getContentPane().add(panel, BorderLayout.EAST);
        list.addListSelectionListener(new ListSelectionListener()
        {

            public void valueChanged(ListSelectionEvent e)
            {
                // Reads the list and cardLayout fields when the event fires, while content is the
                // panel captured at construction.
                cardLayout.show(content, list.getSelectedValue().toString());
            }
        });
        pack();
    }

    public SetMailUi getMailUi()
    {
        return mailUi;
    }

    // Setters for the sub-panels replace only the field; the panel already added as a card in
    // content stays displayed.
    public void setMailUi(SetMailUi mailUi)
    {
        this.mailUi = mailUi;
    }

    public SetMessageUi getMessageUi()
    {
        return messageUi;
    }

    public void setMessageUi(SetMessageUi messageUi)
    {
        this.messageUi = messageUi;
    }

    public SetTrapFilterUi getTrapFilterUi()
    {
        return trapFilterUi;
    }

    public void setTrapFilterUi(SetTrapFilterUi trapFilterUi)
    {
        this.trapFilterUi = trapFilterUi;
    }

    
    public SetAudioUi getAudioUi()
    {
        return audioUi;
    }

  
    public void setAudioUi(SetAudioUi audioUi)
    {
        this.audioUi = audioUi;
    }

  
    public JList getList()
    {
        return list;
    }

 
    // Replaces only the field: the displayed list keeps its renderer and listener, and that
    // listener then reads the selection from whatever list this field holds.
    public void setList(JList list)
    {
        this.list = list;
    }

 
    public CardLayout getCardLayout()
    {
        return cardLayout;
    }

 
    // CardLayout.show only accepts the layout installed on the content panel, so any replacement
    // stored here must be that same instance.
    public void setCardLayout(CardLayout cardLayout)
    {
        this.cardLayout = cardLayout;
    }
  
    // Standalone launch; the main frame must already be showing for the color sampling. setVisible
    // blocks on a modal dialog, so the close operation is set only after it closes.
    public static void main(String args[])
    {
        AlarmConfigUI jframe = new AlarmConfigUI("1q");
        jframe.setVisible(true);
        jframe.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    }

}
