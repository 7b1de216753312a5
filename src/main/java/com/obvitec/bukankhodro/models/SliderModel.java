/*
 * Slider entry built once through its six-argument constructor; there are no setters, though all
 * fields but Id are public and can be written directly.
 */
package com.obvitec.bukankhodro.models;

public class SliderModel {


    public SliderModel(int Id, String Title, String Description, String Image, String Link, int Order) {
        this.Id = Id;
        this.Title = Title;
        this.Description = Description;
        this.Image = Image;
        this.Link = Link;
        this.Order = Order;
    }

    public String Title;
    public String Description;
    public String Image;
    public String Link;
    public int Order;
    /**
     * Package-private with no setter, so outside the package it is fixed after construction.
     */
    int Id;

    public String getDescription() {
        return Description;
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getLink() {
        return Link;
    }

    public int getOrder() {
        return Order;
    }

    public String getTitle() {
        return Title;
    }
}
