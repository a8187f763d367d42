/*
 * Lists six search filter kinds. Gson's SerializedName ties each one to the exact string it
 * matches in JSON, and each carries a fixed int returned by getValue.
 */
package de.taltenex.model.apimodel.search;

import com.google.gson.annotations.SerializedName;

public enum SearchFilterType {
    @SerializedName("ParentCatalogGroup") CATEGORY(0),
    @SerializedName("OfferPrice_EUR") PRICE(1),
    @SerializedName("Größe") SIZE(2),
    @SerializedName("Farbe") COLOR(3),
    @SerializedName("Marke") BRAND(4),
    @SerializedName("Aktionen") ACTION(5);

    /**
     * The values now match declaration order, CATEGORY 0 through ACTION 5, but they are set
     * explicitly, so reordering the constants does not change them.
     */
    private final int mValue;

    public int getValue(){
        return mValue;
    }

    SearchFilterType(int value){
        this.mValue = value;
    }
}
