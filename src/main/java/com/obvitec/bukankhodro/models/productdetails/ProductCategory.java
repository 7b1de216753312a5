package com.obvitec.bukankhodro.models.productdetails;

/**
 * A product category as the API sends it: its id and name.
 */
public class ProductCategory {

    /**
     * Public and named as the API names them; the getters return them unchanged.
     */
    public int Id;
    public String Name;

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
