package store.dpos.com.model;

/**
 * A card saved for the customer, as listed by get_credit_card.php.
 */
public class OOCreditCard {
    private String card_token;
    private String card_type;
    /**
     * Kept as text, so a value like 0042 keeps its leading zeros.
     */
    private String card_last4;
    private String card_image;

    public String getCard_token() {
        return card_token;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_last4() {
        return card_last4;
    }

    public String getCard_image() {
        return card_image;
    }
}
