package com.branenia.model;

import java.io.Serializable;

/**
 * One row of the categories table; travels between screens under the extra "data".
 */
public class Category implements Serializable {

    private String id;
    private String name;
    /**
     * Stored as text like the other fields. It can be set, but nothing here reads it back.
     */
    private String count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
