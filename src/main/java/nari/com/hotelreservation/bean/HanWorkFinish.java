/*
 * Declares an empty class with no fields, methods or state.
 */
package nari.com.hotelreservation.bean;

public class HanWorkFinish {
}
