/*
 * Holds one redeem record; getDate returns the time field.
 */
package app.api.model;

public class RedeemHistory {

    public String title, time, amount, status;

    public String getDate() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
