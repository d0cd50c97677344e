/*
 * Holds one balance entry; getDate returns the time field unchanged.
 */
package app.api.model;

public class Transaction {

    public String title, time, amount;

    public String getDate() {
        return time;
    }
}
