/*
 * Groups a PID with a vector of subtitle language entries, exposed through plain getters and
 * setters.
 */
package com.obrinia.tsdump.program;

import java.util.Vector;

public class EBUSubTitleLangInfo {

    private int ebuPid;

    private Vector<EBUSubtitleLang> cbuVector;

    /**
     * Hands back the stored vector itself; null before setCbuVector runs.
     */
    public Vector<EBUSubtitleLang> getCbuVector() {
        return cbuVector;
    }

    public void setCbuVector(Vector<EBUSubtitleLang> cbuVector) {
        this.cbuVector = cbuVector;
    }

    public int getEbuPid() {
        return ebuPid;
    }

    public void setEbuPid(int ebuPid) {
        this.ebuPid = ebuPid;
    }

}
