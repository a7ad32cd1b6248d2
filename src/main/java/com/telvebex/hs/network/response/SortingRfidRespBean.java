/*
 * Holds one RFID scan row: a scan-result id, the RFID string and a damage status, all as Strings.
 */
package com.telvebex.hs.network.response;

import com.telvebex.hs.network.request.BaseReqBean;

/**
 * Extends BaseReqBean although it sits in the response package, so whatever that base class holds
 * comes with every row placed in SortingInputReqBean's list.
 */
public class SortingRfidRespBean extends BaseReqBean {


    private String oidBizPhoneScanResultId;
    private String rfid;
    private String damageStatus;

    public String getOidBizPhoneScanResultId() {
        return oidBizPhoneScanResultId;
    }

    public void setOidBizPhoneScanResultId(String oidBizPhoneScanResultId) {
        this.oidBizPhoneScanResultId = oidBizPhoneScanResultId;
    }

    public String getRfid() {
        return rfid;
    }

    public void setRfid(String rfid) {
        this.rfid = rfid;
    }

    public String getDamageStatus() {
        return damageStatus;
    }

    public void setDamageStatus(String damageStatus) {
        this.damageStatus = damageStatus;
    }
}
