/*
 * Declares an empty class with no fields or methods.
 */
package nari.com.hotelreservation.view.bean;

public class UpdataCalendar {
}
