// Backend replacement for tests and the start: the payment stand-in; it answers unpaid unless test code sets paid.
package backend;

public class Billing {

    /** Whether the payment service reports orders as paid. Only test code sets it. */
    public static volatile boolean paid = false;
}
