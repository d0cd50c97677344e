/*
 * Holds one offer and is Serializable, so it can travel whole as an Intent extra; getLogoUrl
 * returns the logo field.
 */
package app.api.model;

import java.io.Serializable;

public class AppOffer implements Serializable {

    public String name, amount, description, logo, packageName, url, offerDetail;

    public String getAmount() {
        return amount;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoUrl() {
        return logo;
    }
}
