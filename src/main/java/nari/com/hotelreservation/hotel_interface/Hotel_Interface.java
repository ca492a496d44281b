package nari.com.hotelreservation.hotel_interface;

/**
 * Callbacks of the hotel booking screens.
 */
public interface Hotel_Interface {

    /**
     * Result of one server call: the raw reply body, or a message to show.
     */
    interface RequestListener {
        void onLoadSuccess(Object object);

        void onError(String ErrMsg);
    }

    /**
     * Guest rows of an order: viewTag 1 adds a row, 0 removes the row at position.
     */
    interface DingDanDetailListener {
        void RuZhuRen_AddOrDel(int viewTag, int position);
    }

    /**
     * The label and id chosen in a SelectDialog.
     */
    interface SelectDialogListener {
        void onSelect(String type, String typeId);
    }
}
