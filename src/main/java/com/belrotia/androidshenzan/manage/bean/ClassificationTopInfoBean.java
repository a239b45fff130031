/*
 * Category entry of ClassificationInfoBean type, built from just a name or from an id and a name,
 * whose text form is its name.
 */
package com.belrotia.androidshenzan.manage.bean;

import java.io.Serializable;

public class ClassificationTopInfoBean extends ClassificationInfoBean implements Serializable {

    /**
     * cat_id keeps its inherited default.
     */
    public ClassificationTopInfoBean(String cat_name) {
        this.cat_name = cat_name;
    }

    public ClassificationTopInfoBean(String cat_id, String cat_name) {
        this.cat_id = cat_id;
        this.cat_name = cat_name;
    }

    public ClassificationTopInfoBean() {
    }
    /**
     * Delegates to getCat_name(), so String.valueOf or string concatenation shows the category
     * name.
     */
    @Override
    public String toString() {
        return getCat_name();
    }
}
