package com.branenia.model;

import java.io.Serializable;

/**
 * One row of the quotes table; travels between screens under the extra "data".
 */
public class Quote implements Serializable {

    /**
     * Public so callers can flip it directly and then pass the quote to the database's
     * updateFavourite to store the change.
     */
    public boolean favourite;
    private String id;
    private String catId;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
