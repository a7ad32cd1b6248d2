/*
 * Holds a product's number, name and type and implements Parcelable so instances can be passed
 * between Android components; writeToParcel and the Parcel constructor must handle the three
 * Strings in the same order, as a Parcel reads values back by position.
 */
package com.telvebex.hs.network.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductRespBean implements Parcelable {
    private String productNo;
    private String productName;
    private String productType;

    public String getProductNo() {
        return productNo;
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.productNo);
        dest.writeString(this.productName);
        dest.writeString(this.productType);
    }

    /**
     * Needed because the Parcel constructor stops Java from supplying a default no-argument one.
     */
    public ProductRespBean() {
    }

    protected ProductRespBean(Parcel in) {
        this.productNo = in.readString();
        this.productName = in.readString();
        this.productType = in.readString();
    }

    /**
     * createFromParcel rebuilds each instance through the protected Parcel constructor; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<ProductRespBean> CREATOR = new Parcelable.Creator<ProductRespBean>() {
        @Override
        public ProductRespBean createFromParcel(Parcel source) {
            return new ProductRespBean(source);
        }

        @Override
        public ProductRespBean[] newArray(int size) {
            return new ProductRespBean[size];
        }
    };
}
