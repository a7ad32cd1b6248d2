/*
 * Holds one inventory task's header data, all eight values as Strings, and implements Parcelable
 * so an instance can be carried in an Android Bundle or Intent. writeToParcel and the Parcel
 * constructor form a pair: a Parcel stores values by position, not by name, so the constructor
 * must read the fields in exactly the order they were written. CREATOR is what the platform calls
 * to rebuild instances from a Parcel.
 */
package com.telvebex.hs.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class InventoryRespBean implements Parcelable {

    private String oidInventoryTaskId;
    private String inventoryTaskNo;
    private String warehouseNo;
    private String warehouseName;
    private String inventoryTaskPlanDate;
    private String inventoryTaskDate;
    private String hasAdjusted;
    private String updDate;

    public String getOidInventoryTaskId() {
        return oidInventoryTaskId;
    }

    public void setOidInventoryTaskId(String oidInventoryTaskId) {
        this.oidInventoryTaskId = oidInventoryTaskId;
    }

    public String getInventoryTaskNo() {
        return inventoryTaskNo;
    }

    public void setInventoryTaskNo(String inventoryTaskNo) {
        this.inventoryTaskNo = inventoryTaskNo;
    }

    public String getWarehouseNo() {
        return warehouseNo;
    }

    public void setWarehouseNo(String warehouseNo) {
        this.warehouseNo = warehouseNo;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getInventoryTaskPlanDate() {
        return inventoryTaskPlanDate;
    }

    public void setInventoryTaskPlanDate(String inventoryTaskPlanDate) {
        this.inventoryTaskPlanDate = inventoryTaskPlanDate;
    }

    public String getInventoryTaskDate() {
        return inventoryTaskDate;
    }

    public void setInventoryTaskDate(String inventoryTaskDate) {
        this.inventoryTaskDate = inventoryTaskDate;
    }

    public String getHasAdjusted() {
        return hasAdjusted;
    }

    public void setHasAdjusted(String hasAdjusted) {
        this.hasAdjusted = hasAdjusted;
    }

    public String getUpdDate() {
        return updDate;
    }

    public void setUpdDate(String updDate) {
        this.updDate = updDate;
    }

    /**
     * Needed because declaring the Parcel constructor stops Java from supplying an implicit
     * no-argument one, and callers that build the object field by field rely on it.
     */
    public InventoryRespBean() {
    }

    /**
     * Returns 0 because no field is a file descriptor; all eight are Strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }



    /**
     * Writes the eight Strings in declaration order; writeString accepts null, so unset fields
     * come back as null after the round trip. Adding a field means adding a write here and a read
     * at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.oidInventoryTaskId);
        dest.writeString(this.inventoryTaskNo);
        dest.writeString(this.warehouseNo);
        dest.writeString(this.warehouseName);
        dest.writeString(this.inventoryTaskPlanDate);
        dest.writeString(this.inventoryTaskDate);
        dest.writeString(this.hasAdjusted);
        dest.writeString(this.updDate);
    }

    /**
     * Reads the values in the same order writeToParcel wrote them; since every value is a String,
     * swapping two reads raises no error but would, for example, put the warehouse name into
     * warehouseNo.
     */
    protected InventoryRespBean(Parcel in) {
        this.oidInventoryTaskId = in.readString();
        this.inventoryTaskNo = in.readString();
        this.warehouseNo = in.readString();
        this.warehouseName = in.readString();
        this.inventoryTaskPlanDate = in.readString();
        this.inventoryTaskDate = in.readString();
        this.hasAdjusted = in.readString();
        this.updDate = in.readString();
    }

    /**
     * The Parcelable contract looks up this static field by the name CREATOR; createFromParcel
     * delegates to the protected constructor, and newArray only allocates an array of the given
     * size whose slots are all null.
     */
    public static final Creator<InventoryRespBean> CREATOR = new Creator<InventoryRespBean>() {
        @Override
        public InventoryRespBean createFromParcel(Parcel source) {
            return new InventoryRespBean(source);
        }

        @Override
        public InventoryRespBean[] newArray(int size) {
            return new InventoryRespBean[size];
        }
    };
}
