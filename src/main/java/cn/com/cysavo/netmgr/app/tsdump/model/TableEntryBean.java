package cn.com.cysavo.netmgr.app.tsdump.model;

/**
 * One row of the PSI/SI tree tables: the field name (Syntax), its value and a note (Info, such as
 * "old value:5"). Descriptor rows also keep the descriptor object they show.
 */
public class TableEntryBean
{
    private String syntax;
    private String value;
    private String info;
    /**
     * The descriptor flag and its object are set only through the five-argument constructor; no
     * setter here changes them.
     */
    private boolean descriptor;
    private Object object;
    
    public TableEntryBean(String syntax, String value, String info)
    {
        // Plain field rows are never descriptors and carry no object.
        this(syntax, value, info, false, null);
    }
    
    public TableEntryBean(String syntax, String value, String info, boolean descriptor, Object object)
    {
        this.syntax = syntax;
        this.value = value;
        this.info = info;
        this.descriptor = descriptor;
        this.object = object;
    }
    
    public String getSyntax()
    {
        return syntax;
    }
    
    public void setSyntax(String syntax)
    {
        this.syntax = syntax;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String getInfo()
    {
        return info;
    }
    
    public void setInfo(String info)
    {
        this.info = info;
    }
    
    /**
     * Gives the field name wherever the bean is shown by its plain text, such as a default node
     * label.
     */
    public String toString()
    {
        return syntax;
    }
}
