/*
 * Declares one method per server operation: lists of hotels, rooms, guests, bookings, stays and
 * messages, plus checks and actions on single orders. Every call returns void and answers only
 * through its listener, so a caller must handle both onLoadSuccess and onError to learn the
 * outcome.
 */
package nari.com.hotelreservation.model;

import nari.com.hotelreservation.hotel_interface.Hotel_Interface;

/**
 * Server calls of the hotel booking app. Each takes the JSON body to post and reports the reply
 * to the listener.
 */
public interface HotelRequest_Model {

    /**
     * The only call without a request body; it takes just the listener.
     */
    void getHomePage(Hotel_Interface.RequestListener requestListener);

    /**
     * The body is named jsonString here and jsonObj elsewhere, but it is a String in every method.
     */
    void getTotalHotel(String jsonString, Hotel_Interface.RequestListener requestListener);

    void getTotalRoom(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getHotelStayUser(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void reserveHotel(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getMyReservationList(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getMyCheckOutList(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getDisposeAffirmList(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getDisposeCheckInList(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getDisposeCheckOutList(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void checkInDetailInfo(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void isOrNotRoom(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void isOrderCancel(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void isOrderDelete(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void deleteOrder(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void cancelOrder(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void checkInOrder(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void checkOutOrder(String jsonObj, Hotel_Interface.RequestListener requestListener);

    /**
     * Takes the same kind of string body as reserveHotel; the interface fixes no fields for
     * either.
     */
    void addOrderByHand(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void bookDetailInfo(String jsonObj, Hotel_Interface.RequestListener requestListener);

    void getHotelNews(String jsonObj, Hotel_Interface.RequestListener requestListener);
}
