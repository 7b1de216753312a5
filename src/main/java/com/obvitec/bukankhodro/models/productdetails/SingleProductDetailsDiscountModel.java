/*
 * Describes one discount on a product, an entry of the Discounts list in
 * SingleProductDetailsModel; the amount and both dates stay text exactly as received, with no
 * parsing or range check.
 */
package com.obvitec.bukankhodro.models.productdetails;

@SuppressWarnings("unused")
public class SingleProductDetailsDiscountModel {
    private String Discount;
    private String EndDate;
    private String StartDate;

    public String getDiscount() {
        return Discount;
    }

    public String getEndDate() {
        return EndDate;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setDiscount(String discount) {
        Discount = discount;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }
}
