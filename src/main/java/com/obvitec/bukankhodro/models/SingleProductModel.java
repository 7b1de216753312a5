/*
 * Product record with public fields that Android can pass between components as a Parcelable.
 * writeToParcel and the Parcel constructor move the seven fields in one fixed order, and CREATOR
 * uses that constructor to rebuild instances; the getters for image, status and slug derive their
 * result.
 */
package com.obvitec.bukankhodro.models;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleProductModel implements Parcelable {

    public int Id;
    public String Name;
    public String Price;
    public String Discount;
    public String Image;
    public String ProductStatus;
    public String SlugUrl;

    public SingleProductModel() {

    }

    public String getDiscount() {
        return Discount;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        if(Image == null)
            return "";
        else
            return Image;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return Price;
    }

    public String getProductStatus() {
        // Replaces one exact status text with another on read, leaving the field untouched; any
        // other value, including null, is returned as is.
        if (ProductStatus != null && ProductStatus.equals("ناموجود"))
            return "فروخته شده";
        else
            return ProductStatus;
    }

    public String getSlugUrl() {
        // Prefixes the stored slug with the product id, e.g. id 7 and slug wheel give
        // /product/7/wheel.
        return "/product/" + getId() + "/" + SlugUrl;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setProductStatus(String productStatus) {
        ProductStatus = productStatus;
    }

    public void setSlugUrl(String slugUrl) {
        SlugUrl = slugUrl;
    }

    public static final Creator<SingleProductModel> CREATOR
            = new Creator<SingleProductModel>() {
        @Override
        public SingleProductModel createFromParcel(Parcel source) {
            return new SingleProductModel(source);  //using parcelable constructor
        }

        @Override
        public SingleProductModel[] newArray(int size) {
            return new SingleProductModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Order matters: these writes must stay in step with the reads in the Parcel constructor,
        // or fields land in the wrong slots.
        dest.writeInt(this.Id);
        dest.writeString(this.Name);
        dest.writeString(this.Price);
        dest.writeString(this.Discount);
        dest.writeString(this.Image);
        dest.writeString(this.ProductStatus);
        dest.writeString(this.SlugUrl);
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them.
     */
    public SingleProductModel(Parcel in) {
        this.Id = in.readInt();
        this.Name = in.readString();
        this.Price = in.readString();
        this.Discount = in.readString();
        this.Image = in.readString();
        this.ProductStatus = in.readString();
        this.SlugUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
