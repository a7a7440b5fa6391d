/*
 * Response body of Clients.getCategoryRegionDialog; the JSON array under the key "categories" is
 * read into the list of category models.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.CategoryRegionDialogModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryRegionDialogResponse {
    @SerializedName("categories")
    ArrayList<CategoryRegionDialogModel> categories;

    public ArrayList<CategoryRegionDialogModel> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryRegionDialogModel> categories) {
        this.categories = categories;
    }
}
