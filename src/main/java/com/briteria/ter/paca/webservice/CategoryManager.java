/*
 * Process-wide holder for the category list, created lazily by the first getInstance call, without
 * synchronization.
 */
package com.briteria.ter.paca.webservice;

import com.briteria.ter.paca.model.CategoryRegionDialogModel;

import java.util.ArrayList;

public class CategoryManager {
    private static CategoryManager instance;
    ArrayList<CategoryRegionDialogModel> categoryRegionDialogModels;

    public static CategoryManager getInstance() {
        if(instance == null){
            instance = new CategoryManager();
        }
        return instance;
    }

    public ArrayList<CategoryRegionDialogModel> getCategoryRegionDialogModels() {
        return categoryRegionDialogModels;
    }

    public void setCategoryRegionDialogModels(ArrayList<CategoryRegionDialogModel> categoryRegionDialogModels) {
        this.categoryRegionDialogModels = categoryRegionDialogModels;
    }

    /**
     * Linear search returning the first matching name, or an empty string when no id matches; if
     * the list was never set, the loop throws NullPointerException.
     */
    public String getCategoryForId(int id){
        for(CategoryRegionDialogModel mCategory : categoryRegionDialogModels){
            if(mCategory.getId() == id){
                return mCategory.getName();
            }
        }
        return "";
    }
}
