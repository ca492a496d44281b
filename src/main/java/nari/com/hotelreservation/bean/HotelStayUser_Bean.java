package nari.com.hotelreservation.bean;

import java.util.List;

/**
 * Guests found for a staff number or name.
 */
public class HotelStayUser_Bean {

    private List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> resultValue;

    public List<ShengChengDingDan_Request_Bean.HotelStayUserListBean> getResultValue() {
        return resultValue;
    }
}
