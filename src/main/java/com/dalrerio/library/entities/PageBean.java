package com.dalrerio.library.entities;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list as the server sends it: the rows of this page and the total number of records.
 */
public class PageBean<T> {

    private List<T> rows;
    private int total;

    public List<T> getRows() {
        return rows == null ? new ArrayList<T>() : rows;
    }

    public int getTotal() {
        return total;
    }
}
