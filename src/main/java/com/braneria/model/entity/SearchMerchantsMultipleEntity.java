/*
 * Tags a list of merchant strings with one of three section types: recent 1, hot 2, search result
 * 3. type is set by the constructor and may be changed by setType, while merchants stays null
 * until set.
 */
package com.braneria.model.entity;

import java.util.List;

public class SearchMerchantsMultipleEntity {
    public static final int TYPE_RECENT_MERCHANTS = 1 ;
    public static final int TYPE_HOT_MERCHANTS = 2 ;
    public static final int TYPE_SEARCH_RESULT = 3 ;

    private List<String> merchants ;

    private int type ;

    public SearchMerchantsMultipleEntity(int type) {
        this.type = type;
    }

    public List<String> getMerchants() {
        return merchants;
    }

    public int getType() {
        return type;
    }

    public void setMerchants(List<String> merchants) {
        this.merchants = merchants;
    }

    public void setType(int type) {
        this.type = type;
    }
}
