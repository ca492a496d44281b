package nari.com.hotelreservation.view.bean;

/**
 * One month of the booking calendar.
 */
public class MonthTimeEntity {

    private int year;
    private int month;

    public MonthTimeEntity(int year, int month) {
        this.year = year;
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
