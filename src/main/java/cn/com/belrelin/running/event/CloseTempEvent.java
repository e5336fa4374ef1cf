/*
 * Declares an empty class with no fields or methods; an instance carries no data at all.
 */
package cn.com.belrelin.running.event;

public class CloseTempEvent {
}
