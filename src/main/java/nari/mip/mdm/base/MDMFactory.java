/*
 * Hands out one lazily created MDM back end per type constant, MY_MDM for MyMDM and FH_MDM for
 * FHMDM, and keeps each in a static field for reuse.
 */
package nari.mip.mdm.base;

public class MDMFactory {
    public static final int MY_MDM = 0;
    public static final int FH_MDM = 1;

    private static MyMDM my;

    private static FHMDM fh;

    private MDMFactory() {

    }

    /**
     * For example, calling getMDM(1) twice returns the same FHMDM object; any type other than 0 or
     * 1 returns null.
     */
    public static MDM getMDM(int mdmType) {
        MDM mdm = null;
        switch (mdmType) {
            case MY_MDM:
                if (my == null) {
                    my = new MyMDM();
                }
                mdm = my;
                break;

            case FH_MDM:
                if (fh == null) {
                    fh = new FHMDM();
                }
                mdm = fh;
                break;

            default:
                break;
        }
        return mdm;
    }
}
