/*
 * Keeps four path strings for a UDI4000MX agent's file input: a CAT file, an SDT folder, a NIT
 * file and a ghost folder. Each change is announced through the inherited property-change call
 * when the inherited ui field is non-null. All paths start null, and the producer is set only by
 * the one-argument constructor.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;

public class UDI4000MXFilesInputInfoBean extends AgentContentBean {

    /**
     * The event names used by the setters match these field names exactly, for example
     * "catFilePath", and listeners have to use the same strings.
     */
    private String catFilePath = null; 

    private String sdtFolderPath = null;   

    private String nitFilePath = null;  

    private String ghostFolderPath = null;

    private UDI4000MXContentBeanProducer producer = null;

    public UDI4000MXFilesInputInfoBean(UDI4000MXContentBeanProducer producer) {
        super();
        this.producer = producer;
    }

    public String getCatFilePath() {
        return catFilePath;
    }

    /**
     * Any string, including null, is stored unchanged, and no check is made that the path exists.
     */
    public void setCatFilePath(String catFilePath) {
        this.catFilePath = catFilePath;
        if(ui != null)
            this.firePropertyChanged(this, "catFilePath", 
                    this.catFilePath, catFilePath);
    }

    public String getGhostFolderPath() {
        return ghostFolderPath;
    }

    public void setGhostFolderPath(String ghostFolderPath) {
        this.ghostFolderPath = ghostFolderPath;
        if(ui != null)
            this.firePropertyChanged(this, "ghostFolderPath", 
                    this.ghostFolderPath, ghostFolderPath);
    }

    public String getNitFilePath() {
        return nitFilePath;
    }

    public void setNitFilePath(String nitFilePath) {
        this.nitFilePath = nitFilePath;
        if(ui != null)
            this.firePropertyChanged(this, "nitFilePath", 
                    this.nitFilePath, nitFilePath);
    }

    public String getSdtFolderPath() {
        return sdtFolderPath;
    }

    public void setSdtFolderPath(String sdtFolderPath) {
        this.sdtFolderPath = sdtFolderPath;
        if(ui != null)
            this.firePropertyChanged(this, "sdtFolderPath", 
                    this.sdtFolderPath, sdtFolderPath);
    }

    public UDI4000MXContentBeanProducer getProducer() {
        return this.producer;
    }

    /**
     * Leaves producer null, so getProducer on a bean made here returns null.
     */
    public UDI4000MXFilesInputInfoBean() {
        super();
    }

}
