/*
 * Keeps an array of Teletexts entries with a count and the inherited descriptor_length, both
 * recomputed by setTeletextInfos. clone copies the array and each entry, then passes them through
 * that setter to rebuild both values.
 */
package com.obrinia.tsdump.tables.descriptors;

public class VBITeletextDescriptor extends Descriptor {

    private int              loopScalar;
    private Teletexts      teletextInfos[];

    public VBITeletextDescriptor()
    {
        this.descriptor_tag=(byte) 0x46;
    }

    public int getLoopScalar() {
        return loopScalar;
    }

    /**
     * Setting loopScalar directly can leave it out of step with the array length until
     * setTeletextInfos next runs.
     */
    public void setLoopScalar(int loopScalar) {
        this.loopScalar = loopScalar;
    }

    /**
     * @return the teletextInfos
     */
    public Teletexts[] getTeletextInfos() {
        return teletextInfos;
    }
    /**
     * @param teletextInfos the teletextInfos to set
     */
    public void setTeletextInfos(Teletexts[] teletextInfos) {
        this.teletextInfos = teletextInfos;
        // each teletext entry takes 5 bytes in the descriptor
        this.loopScalar=teletextInfos.length;
        this.descriptor_length=loopScalar*5;
    }

    public Object clone() {

        VBITeletextDescriptor another = null;

        try {
            another = (VBITeletextDescriptor) super.clone();

            Teletexts tempTeletextInfos[] = null;
            if(teletextInfos != null) {
                tempTeletextInfos = teletextInfos.clone();

                for(int i=0;i<teletextInfos.length;i++) {
                    tempTeletextInfos[i] = (Teletexts)teletextInfos[i].clone();
                }
            }
            else {
                // A null source array becomes empty, so the copy gets loopScalar 0 and
                // descriptor_length 0 whatever the original held.
                tempTeletextInfos = new Teletexts[0];
            }
            another.setTeletextInfos(tempTeletextInfos);

        } catch (Exception e) {

            e.printStackTrace();
        }

        return another;
    }
}
