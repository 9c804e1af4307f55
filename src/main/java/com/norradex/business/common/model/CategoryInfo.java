/*
 * Plain category record with an id and a name; @Keep stops the shrinker from renaming these
 * members, so name-based serialization still matches.
 */
package com.norradex.business.common.model;

import android.support.annotation.Keep;

@Keep
public class CategoryInfo {
    private int category_id;
    private String name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
