/*
 * Builds tree-table rows from table fields. Each addNode overload turns one field into text, and
 * appendNode wraps that text with its syntax label in a TableEntryBean and adds it as the last
 * child of the given parent. Ints become decimal, string arrays are joined with underscores, and
 * bytes become lowercase hex. The two-value overloads pass the old value in the third bean slot,
 * prefixed with "old value:".
 */
package cn.com.cysavo.netmgr.app.tsdump.model;

import com.obrinia.tsdump.tables.descriptors.Descriptor;

import javax.swing.tree.DefaultMutableTreeNode;

public class NodeEditor
{
    public static void addNode(String syntax, int oldValue, int newValue, 
            DefaultMutableTreeNode aRoot)
    {
        appendNode(syntax, new Integer(newValue).toString(), "old value:" + 
                new Integer(oldValue).toString(), aRoot);
    }
    
    public static void addNode(String syntax, String oldValue, 
            String newValue, DefaultMutableTreeNode aRoot)
    {
        appendNode(syntax, newValue, "old value:" + oldValue, aRoot);
    }
    
    public static void addNode(String syntax, int value, DefaultMutableTreeNode aRoot)
    {
        appendNode(syntax, new Integer(value).toString(), "", aRoot);
    }
    
    public static void addNode(String syntax, String[] s, DefaultMutableTreeNode aRoot)
    {
        String str = "";
        // Puts "_" only between elements, so {"a","b","c"} gives "a_b_c" and an empty array gives
        // an empty value.
        for(int i = 0; i < s.length; i++)
        {
            if(i == s.length - 1)
            {
                str += s[i];
            }
            else
            {
                str += s[i] + "_";
            }
        }
        appendNode(syntax, str, "", aRoot);
    }
    
    public static void addNode(String syntax, String value, 
            DefaultMutableTreeNode aRoot)
    {
        appendNode(syntax, value, "", aRoot);
    }
    
    /**
     * Each byte is written as two hex digits with zero padding, so {0x0A, 0xFF} gives "0aff".
     */
    public static void addNode(String syntax, byte[] bytes, 
            DefaultMutableTreeNode aRoot)
    {
        StringBuffer buffer = new StringBuffer();
        for(int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xFF reads the byte as 0 to 255, so -1 becomes ff instead of the
            // sign-extended ffffffff.
            if((bytes[i] & 0xFF) < 0x10)
            {
                buffer.append('0');
            }
            buffer.append(Integer.toHexString(bytes[i] & 0xFF));
        }
        appendNode(syntax, buffer.toString(), "", aRoot);
    }
    
    private static void appendNode(String syntax, String newValue, 
            String oldValue, DefaultMutableTreeNode aRoot)
    {
        TableEntryBean entry = new TableEntryBean(syntax, newValue, oldValue);
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(entry);
        
        aRoot.add(child);
    }

    public static void addUnparsedDesNode(Descriptor des, DefaultMutableTreeNode root)
    {
       // The descriptor itself is attached to the bean, and its tag and length rows are added
       // beneath it before the node joins root.
       TableEntryBean entry = new TableEntryBean("OtherDescriptor", "", "", true, des);
       DefaultMutableTreeNode desNode = new DefaultMutableTreeNode(entry);
       addNode("descriptor_tag", des.getDescriptor_tag(), desNode);
       addNode("descriptor_length", des.getDescriptor_length(), desNode);
       root.add(desNode);
    }
}
