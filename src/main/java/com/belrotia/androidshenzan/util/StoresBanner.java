/*
 * Plain holder for a banner's image string and title, with getters and setters and no checks.
 */
package com.belrotia.androidshenzan.util;

public class StoresBanner {

    private String imge;
    private String title;

    public String getImge() {
        return imge;
    }

    public void setImge(String imge) {
        this.imge = imge;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
