/*
 * Carries a customer's loyalty state: lists of collected, redeemed and remaining items, plus a
 * reward price, a loyalty PLU, an order count and a scheme number. Two helpers read only the
 * collected list. One counts its non-null entries, and the other joins their ids into a single
 * underscore-separated string. Both treat a null list as empty, and neither changes any field.
 */
package store.dpos.com.model;

import java.util.List;

public class Loyalty {
    private int customer_id;
    private List<CollectedItem> collected_items;
    /**
     * Held as a double, so it carries whatever fraction the value was set with.
     */
    private double reward_price;
    private String loyalty_plu;
    private int number_of_orders;
    private int loyalty_scheme;
    private List<RedeemedItem> redeemed_items;
    private List<RemainingToken> remaining_token;

    public int getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(int customer_id) {
        this.customer_id = customer_id;
    }

    public List<CollectedItem> getCollected_items() {
        return collected_items;
    }

    public void setCollected_items(List<CollectedItem> collected_items) {
        this.collected_items = collected_items;
    }

    public double getReward_price() {
        return reward_price;
    }

    public void setReward_price(double reward_price) {
        this.reward_price = reward_price;
    }

    public String getLoyalty_plu() {
        return loyalty_plu;
    }

    public void setLoyalty_plu(String loyalty_plu) {
        this.loyalty_plu = loyalty_plu;
    }

    public int getNumber_of_orders() {
        return number_of_orders;
    }

    public void setNumber_of_orders(int number_of_orders) {
        this.number_of_orders = number_of_orders;
    }

    public int getLoyalty_scheme() {
        return loyalty_scheme;
    }

    public void setLoyalty_scheme(int loyalty_scheme) {
        this.loyalty_scheme = loyalty_scheme;
    }

    public List<RedeemedItem> getRedeemed_items() {
        return redeemed_items;
    }

    public void setRedeemed_items(List<RedeemedItem> redeemed_items) {
        this.redeemed_items = redeemed_items;
    }

    public List<RemainingToken> getRemaining_token() {
        return remaining_token;
    }

    public void setRemaining_token(List<RemainingToken> remaining_token) {
        this.remaining_token = remaining_token;
    }

    /**
     * Counts only non-null entries, so a list of [a, null, b] gives 2 rather than its size of 3,
     * and a null list gives 0.
     */
    public int getCollectedItemsSize(){
        int ctr = 0;
        if(this.collected_items != null){
            for(CollectedItem item: this.collected_items){
                if(item != null){
                    ctr++;
                }
            }
        }
        return ctr;

    }

    /**
     * Joins the ids of non-null collected items with "_", adding a separator unless the current
     * index is the last. For ids [3, null, 5] it builds "3_" at index 0, skips index 1 and appends
     * "5" at index 2, giving "3_5". A null list returns the empty string.
     */
    public String buildIds(){
        String id = "";
        if(this.getCollected_items() != null){
            int totalSize = this.getCollected_items().size();
            for(int x =0; x < totalSize; x++){
                if(this.getCollected_items().get(x)!= null){
                    id = id.concat(Integer.toString(this.getCollected_items().get(x).getId()));
                    if(x+1 != totalSize){
                        id = id.concat("_");
                    }
                }
            }
        }

        return id;

    }
}
