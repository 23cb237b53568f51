/*
 * Holds a flat set of twenty-six string values, one private field per key, with a getter and a
 * setter for each and no other logic. Every setter stores its argument as given and every getter
 * returns the stored reference, so nothing is parsed, trimmed or checked, and a field reads null
 * until it is set. Fields are grouped by a shared prefix, and suffixes such as _ZZ, _FZ, _TZ and
 * _KQ repeat across the groups.
 */
package com.talnelio.jsglzn.Bean;

public class ChickenStatusBean {

    /**
     * Field names are kept exactly as declared, upper case and underscores included, and each
     * accessor pair repeats that spelling, so any code that maps values onto this class by name
     * must use these exact forms.
     */
    private String SD_APP;
    /**
     * JD, like PW and BGD further down, carries only a _KQ and a _TZ value, with no _ZZ or _FZ.
     */
    private String JD_KQ;
    private String JD_TZ;
    private String MS_APP;
    /**
     * FPJ, QJL, FJ and SC each carry the same three suffixes: _ZZ, _FZ and _TZ.
     */
    private String FPJ_ZZ;
    private String FPJ_FZ;
    private String FPJ_TZ;
    private String QJL_ZZ;
    private String QJL_FZ;
    private String QJL_TZ;
    /**
     * The two HJM values are followed by HJL_TZ, whose prefix is HJL rather than HJM; its
     * accessors are getHJL_TZ and setHJL_TZ, so a lookup by the HJM prefix alone finds only two of
     * the three.
     */
    private String HJM_ZZ;
    private String HJM_FZ;
    private String HJL_TZ;
    private String FJ_ZZ;
    private String FJ_FZ;
    private String FJ_TZ;
    private String SC_ZZ;
    private String SC_FZ;
    private String SC_TZ;
    private String PW_KQ;
    private String PW_TZ;
    private String BGD_KQ;
    private String BGD_TZ;
    /**
     * YY carries _FJ and _HJ in place of the _ZZ and _FZ pair used by the other three-value
     * groups, plus its own _TZ.
     */
    private String YY_FJ;
    private String YY_HJ;
    private String YY_TZ;

    /**
     * Getters return null for any value never set, so callers that need a default must handle null
     * themselves.
     */
    public String getSD_APP() {
        return SD_APP;
    }

    public void setSD_APP(String SD_APP) {
        this.SD_APP = SD_APP;
    }

    public String getJD_KQ() {
        return JD_KQ;
    }

    public void setJD_KQ(String JD_KQ) {
        this.JD_KQ = JD_KQ;
    }

    public String getJD_TZ() {
        return JD_TZ;
    }

    public void setJD_TZ(String JD_TZ) {
        this.JD_TZ = JD_TZ;
    }

    public String getMS_APP() {
        return MS_APP;
    }

    public void setMS_APP(String MS_APP) {
        this.MS_APP = MS_APP;
    }

    public String getFPJ_ZZ() {
        return FPJ_ZZ;
    }

    public void setFPJ_ZZ(String FPJ_ZZ) {
        this.FPJ_ZZ = FPJ_ZZ;
    }

    public String getFPJ_FZ() {
        return FPJ_FZ;
    }

    public void setFPJ_FZ(String FPJ_FZ) {
        this.FPJ_FZ = FPJ_FZ;
    }

    public String getFPJ_TZ() {
        return FPJ_TZ;
    }

    public void setFPJ_TZ(String FPJ_TZ) {
        this.FPJ_TZ = FPJ_TZ;
    }

    public String getQJL_ZZ() {
        return QJL_ZZ;
    }

    public void setQJL_ZZ(String QJL_ZZ) {
        this.QJL_ZZ = QJL_ZZ;
    }

    public String getQJL_FZ() {
        return QJL_FZ;
    }

    public void setQJL_FZ(String QJL_FZ) {
        this.QJL_FZ = QJL_FZ;
    }

    public String getQJL_TZ() {
        return QJL_TZ;
    }

    public void setQJL_TZ(String QJL_TZ) {
        this.QJL_TZ = QJL_TZ;
    }

    public String getHJM_ZZ() {
        return HJM_ZZ;
    }

    public void setHJM_ZZ(String HJM_ZZ) {
        this.HJM_ZZ = HJM_ZZ;
    }

    public String getHJM_FZ() {
        return HJM_FZ;
    }

    public void setHJM_FZ(String HJM_FZ) {
        this.HJM_FZ = HJM_FZ;
    }

    public String getHJL_TZ() {
        return HJL_TZ;
    }

    public void setHJL_TZ(String HJL_TZ) {
        this.HJL_TZ = HJL_TZ;
    }

    public String getFJ_ZZ() {
        return FJ_ZZ;
    }

    public void setFJ_ZZ(String FJ_ZZ) {
        this.FJ_ZZ = FJ_ZZ;
    }

    public String getFJ_FZ() {
        return FJ_FZ;
    }

    public void setFJ_FZ(String FJ_FZ) {
        this.FJ_FZ = FJ_FZ;
    }

    public String getFJ_TZ() {
        return FJ_TZ;
    }

    public void setFJ_TZ(String FJ_TZ) {
        this.FJ_TZ = FJ_TZ;
    }

    public String getSC_ZZ() {
        return SC_ZZ;
    }

    public void setSC_ZZ(String SC_ZZ) {
        this.SC_ZZ = SC_ZZ;
    }

    public String getSC_FZ() {
        return SC_FZ;
    }

    public void setSC_FZ(String SC_FZ) {
        this.SC_FZ = SC_FZ;
    }

    public String getSC_TZ() {
        return SC_TZ;
    }

    public void setSC_TZ(String SC_TZ) {
        this.SC_TZ = SC_TZ;
    }

    public String getPW_KQ() {
        return PW_KQ;
    }

    public void setPW_KQ(String PW_KQ) {
        this.PW_KQ = PW_KQ;
    }

    public String getPW_TZ() {
        return PW_TZ;
    }

    public void setPW_TZ(String PW_TZ) {
        this.PW_TZ = PW_TZ;
    }

    public String getBGD_KQ() {
        return BGD_KQ;
    }

    public void setBGD_KQ(String BGD_KQ) {
        this.BGD_KQ = BGD_KQ;
    }

    public String getBGD_TZ() {
        return BGD_TZ;
    }

    public void setBGD_TZ(String BGD_TZ) {
        this.BGD_TZ = BGD_TZ;
    }

    public String getYY_FJ() {
        return YY_FJ;
    }

    public void setYY_FJ(String YY_FJ) {
        this.YY_FJ = YY_FJ;
    }

    public String getYY_HJ() {
        return YY_HJ;
    }

    public void setYY_HJ(String YY_HJ) {
        this.YY_HJ = YY_HJ;
    }

    public String getYY_TZ() {
        return YY_TZ;
    }

    public void setYY_TZ(String YY_TZ) {
        this.YY_TZ = YY_TZ;
    }
}
