package com.brivitro.android.storage;

/**
 * A favoured store as kept in the favorite_store table: the store id, the id the API gave the
 * favourite, the count of offers new since the last visit and when it was visited and checked
 * (formatted dates).
 */
public class FavoriteStore {

    private final long id;
    private String apiId;
    private long newOffersCount;
    private String visitedAt;
    private String checkedAt;

    public FavoriteStore(long storeId) {
        this.id = storeId;
    }

    public long getId() {
        return id;
    }

    public String getApiId() {
        return apiId;
    }

    public void setApiId(String apiId) {
        this.apiId = apiId;
    }

    public long getNewOffersCount() {
        return newOffersCount;
    }

    public void setNewOffersCount(long newOffersCount) {
        this.newOffersCount = newOffersCount;
    }

    public String getVisitedAt() {
        return visitedAt;
    }

    public void setVisitedAt(String visitedAt) {
        this.visitedAt = visitedAt;
    }

    public String getCheckedAt() {
        return checkedAt;
    }

    public void setCheckedAt(String checkedAt) {
        this.checkedAt = checkedAt;
    }
}
