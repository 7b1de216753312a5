/*
 * Pairs one price with its date and time text, as an entry of the Prices list in
 * SingleProductDetailsModel; both stay unparsed strings.
 */
package com.obvitec.bukankhodro.models.productdetails;

@SuppressWarnings("unused")
public class SingleProductDetailsPriceModel {
    private String DateTime;
    private String Price;

    public String getDateTime() {
        return DateTime;
    }

    public String getPrice() {
        return Price;
    }

    public void setDateTime(String dateTime) {
        DateTime = dateTime;
    }

    public void setPrice(String price) {
        Price = price;
    }
}
