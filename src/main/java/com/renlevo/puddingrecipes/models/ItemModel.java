/*
 * Plain holder returned by DataBaseHelper's queries. The id is a string that ItemDetailActivity
 * parses to an int to step between recipes. Fields stay null or false until set.
 */
package com.renlevo.puddingrecipes.models;

/**
 * One recipe row: its id, title, description and whether it is a favourite.
 */
public class ItemModel {
    private String id;
    private String title;
    private String description;
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
