/*
 * Mutable bean with plain getter and setter pairs for every field. Values pass through unchanged,
 * with no checks or derived data.
 */
package com.ixrivo.szlife.model;

import java.util.ArrayList;

/**
 * A top comment with its replies: size holds the text, color the id, brand the time, name the
 * author, code the user id (avatar), quantity the reply count, items the replies.
 */
public class Product {

    /**
     * stock and price are ints that default to 0 when never set; no range or sign check is made.
     */
    private int stock;

    private int price;

    /**
     * model defaults to null when never set.
     */
    private String model;

    private String code;
    private String size;
    private String color;
    private String brand;
    private String name;
    private int quantity;
    /**
     * Typed as a list of CommentChld, unlike the raw lists elsewhere, so the getter needs no cast.
     */
    private ArrayList<CommentChld> items;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * quantity is stored on its own and never computed from items, so the two can differ.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public ArrayList<CommentChld> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list show through getItems.
     */
    public void setItems(ArrayList<CommentChld> items) {
        this.items = items;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
